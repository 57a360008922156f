/*
 * Binds a new phone number. The user picks a country code, enters a number, requests an SMS code
 * and submits the four-digit code. The presenter sends the code and does the binding, then reports
 * back through onVerifyCodeSent, onBindSuccess or showToast. The country code is read from
 * preferences at start and saved again whenever the country picker returns one.
 */
package com.seldanex.kangeqiu.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.core.main.mvp.presenter.BindNewPhonePresenter
import app.core.main.mvp.view.BindNewPhoneView
import app.core.main.util.ext.afterTextChanged
import com.renleria.base.helper.PhoneHelper
import com.renleria.base.helper.SPHelper
import com.renleria.base.helper.UIHelper
import com.seldanex.kangeqiu.base.BaseMVPActivity
import com.seldanex.kangeqiu.widget.PinEntryEditText
import com.seldanex.kangeqiu11.R

/**
 * 绑定新手机：extra `sign` 来自旧手机的验证（未绑定过时为空）；新手机凭短信验证码绑定
 */
class BindNewPhoneActivity : BaseMVPActivity<BindNewPhonePresenter>(), BindNewPhoneView {
    /**
     * The current country code, 86 unless preferences hold another; it is sent on both the code
     * request and the bind request.
     */
    private var code = ""

    /**
     * Ticks once a second for 60 seconds, showing the whole seconds left on the send button:
     * 42,300 ms left shows 42. onFinish re-enables the button, and the ?. calls skip the update
     * when the view isn't found.
     */
    private val countDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.getVerifyCode)?.text = getString(R.string.reacquire, millisUntilFinished / 1000)
        }

        override fun onFinish() {
            findViewById<TextView>(R.id.getVerifyCode)?.isEnabled = true
            findViewById<TextView>(R.id.getVerifyCode)?.text = getString(R.string.again_get)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_bind_new_phone

    override fun injectDependencies() {
        createComponent().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initToolbar(getString(R.string.bind_new_phone))
        initNavigationIcon(R.mipmap.ic_nav_back)
        val phone = findViewById<EditText>(R.id.phone)
        val verifyCode = findViewById<PinEntryEditText>(R.id.verifyCode)
        val next = findViewById<Button>(R.id.next)
        code = SPHelper.getString(mActivity, "countryCode", "86")
        findViewById<TextView>(R.id.countryCode).text = getString(R.string.symbol_plus, code)
        findViewById<TextView>(R.id.countryCode).setOnClickListener {
            startActivityForResult(Intent(mActivity, CountryCodeActivity::class.java), 1)
        }
        phone.afterTextChanged {
            findViewById<ImageView>(R.id.clearPhone).visibility = if (it.isNotBlank()) View.VISIBLE else View.GONE
            updateNext()
        }
        verifyCode.afterTextChanged { updateNext() }
        findViewById<ImageView>(R.id.clearPhone).setOnClickListener { phone.text.clear() }
        findViewById<TextView>(R.id.getVerifyCode).setOnClickListener {
            // An invalid number stops here with a toast and never reaches the presenter; after
            // sending, focus moves to the code box.
            if (!PhoneHelper.isPhoneValid(mActivity, phone.text.toString())) {
                toast(getString(R.string.input_correct_mobile))
                return@setOnClickListener
            }
            presenter.sendVerifyCode(code, phone.text.toString())
            verifyCode.requestFocus()
        }
        next.setOnClickListener {
            // A missing sign extra is sent as an empty string.
            presenter.bindPhone(intent.getStringExtra("sign") ?: "", code, phone.text.toString(), verifyCode.text.toString())
            UIHelper.hideSoftKeyboard(mActivity)
        }
    }

    override fun initData() {
    }

    private fun updateNext() {
        // Next is enabled only when the number passes PhoneHelper's check and the code box holds
        // exactly four characters; three digits keep it disabled.
        findViewById<Button>(R.id.next).isEnabled = PhoneHelper.isPhoneValid(mActivity, findViewById<EditText>(R.id.phone).text.toString()) &&
                findViewById<PinEntryEditText>(R.id.verifyCode).text.toString().length == 4
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the country picker, and a cancelled pick keeps the old code. A result
        // with no code extra sets the code to empty and saves that.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            code = data?.getStringExtra("code") ?: ""
            findViewById<TextView>(R.id.countryCode).text = getString(R.string.symbol_plus, code)
            SPHelper.saveString(mActivity, "countryCode", code)
        }
    }

    override fun showToast(msg: String) {
        toast(msg)
    }

    override fun onVerifyCodeSent() {
        toast(getString(R.string.verify_send_success))
        findViewById<TextView>(R.id.getVerifyCode).isEnabled = false
        // The button stays disabled until the countdown's onFinish, so no second request can start
        // within the 60 seconds.
        countDownTimer.start()
    }

    /** RESULT_OK closes the verify screens that opened this one. */
    override fun onBindSuccess() {
        toast(getString(R.string.bind_phone_success))
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        // Cancelled here so no tick runs against a destroyed activity.
        countDownTimer.cancel()
        super.onDestroy()
    }
}
