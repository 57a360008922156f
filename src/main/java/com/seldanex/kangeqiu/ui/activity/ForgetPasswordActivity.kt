/*
 * Lets a user reset a forgotten password by requesting an SMS code and sending it with a new
 * password, while an injected ForgetPasswordPresenter does the network work. initView wires the
 * widgets: edits to the code or password fields recompute whether submit is enabled, the get-code
 * button passes the stored country code and mobile to the presenter, and submit checks both fields
 * again before calling resetPassword. The presenter answers through the view callbacks.
 * onVerifyCodeSent disables the get-code button and starts a 60-second countdown that re-enables
 * it, and onPasswordModified returns RESULT_OK and closes the screen. onDestroy cancels the
 * countdown.
 */
package com.seldanex.kangeqiu.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.client.main.mvp.presenter.ForgetPasswordPresenter
import app.client.main.mvp.view.ForgetPasswordView
import app.client.main.ui.ext.onTextChanged
import com.renleria.base.helper.PhoneHelper
import com.renleria.base.helper.SPHelper
import com.renleria.base.helper.UIHelper
import com.seldanex.kangeqiu.base.BaseMVPActivity
import com.seldanex.kangeqiu.widget.PinEntryEditText
import com.seldanex.kangeqiu11.R
import com.qqc.kangeqiu.R as AppR

/**
 * 忘记密码页面
 */
class ForgetPasswordActivity : BaseMVPActivity<ForgetPasswordPresenter>(),
    ForgetPasswordView {
    /**
     * Fills this activity's injected members through the component returned by createComponent.
     */
    override fun injectDependencies() {
        createComponent().inject(this)
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {

        initToolbar(
            getString(R.string.forget_password, "")
        )
        initToolbarColor(
            ContextCompat.getColor(this, com.dueeeke.videoplayer.R.color.white),
            ContextCompat.getColor(this, R.color.colorText)
        )
        initNavigationIcon(R.mipmap.ic_nav_back)


        // The intent's phone is used only for display; both presenter calls read the country code
        // and mobile from SPHelper instead.
        val phone: String? = intent?.getStringExtra("phone")
        phone.let {
            findViewById<TextView>(AppR.id.phone).text = when {
                // A non-empty extra is masked with PhoneHelper.hideMobile; a null or empty one
                // falls back to the string stored under the hideMobile key.
                phone?.isNotEmpty() == true -> PhoneHelper.hideMobile(phone)
                else -> {
                    SPHelper.getString(mActivity, "hideMobile")
                }
            }
        }

        findViewById<PinEntryEditText>(AppR.id.verifyCode).onTextChanged {
            updateSubmitEnabled()
        }

        // The clear and show-password icons are visible only while the password has non-whitespace
        // text, since isBlank treats a field of only spaces as empty.
        findViewById<EditText>(AppR.id.password).onTextChanged {
            findViewById<ImageView>(AppR.id.clearPassword).visibility =
                if (findViewById<EditText>(AppR.id.password).text.isBlank()) View.GONE else View.VISIBLE
            findViewById<ImageView>(AppR.id.showPassword).visibility =
                if (findViewById<EditText>(AppR.id.password).text.isBlank()) View.GONE else View.VISIBLE

            updateSubmitEnabled()
        }

        // 没收到验证码
        findViewById<TextView>(AppR.id.notReceiverSms).text = getString(R.string.not_receive_sms, "?")
        findViewById<TextView>(AppR.id.notReceiverSms).setOnClickListener {
            startActivity(Intent(mActivity, NotReceiverSmsActivity::class.java))
        }

        // 获取验证码
        findViewById<TextView>(AppR.id.getVerifyCode).setOnClickListener {
            val countryCode = SPHelper.getString(mActivity, "countryCode")
            val phone = SPHelper.getString(mActivity, "mobile")
            // The button stays enabled until onVerifyCodeSent reports success, so each tap before
            // then sends another request.
            presenter.sendVerifyCode(countryCode, phone)

            // 获取验证码后自动弹出软键盘
            findViewById<PinEntryEditText>(AppR.id.verifyCode).requestFocus()
            // requestFocus runs first, so the field the keyboard opens for already holds focus.
            UIHelper.showKeyboard(findViewById<PinEntryEditText>(AppR.id.verifyCode))
        }

        // 清除输入的密码
        findViewById<ImageView>(AppR.id.clearPassword).setOnClickListener {
            findViewById<EditText>(AppR.id.password).text.clear()
        }

        // 显隐密码
        findViewById<ImageView>(AppR.id.showPassword).setOnClickListener {
            findViewById<EditText>(AppR.id.password).let {
                // The check compares against the shared instance, so any other transformation,
                // including none, counts as visible and the tap switches back to masked.
                if (it.transformationMethod == PasswordTransformationMethod.getInstance()) {// 显示密码
                    it.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    findViewById<ImageView>(AppR.id.showPassword).setImageResource(R.mipmap.ic_password_show)
                } else {
                    it.transformationMethod = PasswordTransformationMethod.getInstance()
                    findViewById<ImageView>(AppR.id.showPassword).setImageResource(R.mipmap.ic_password_hide)
                }
                // Puts the cursor back at the end of the text after the switch.
                it.setSelection(it.text.length)
            }
        }

        // 提交
        findViewById<Button>(AppR.id.save).setOnClickListener {
            // 校验验证码
            if (findViewById<PinEntryEditText>(AppR.id.verifyCode).text.toString().length != 4) {
                // Submit is normally disabled until both checks pass, as set in
                // updateSubmitEnabled, so these toasts repeat the same rules as a second guard.
                toast(getString(R.string.input_correct_verification_code))
                return@setOnClickListener
            }

            // 校验密码合法性
            if (!PhoneHelper.isPasswordValid(findViewById<EditText>(AppR.id.password).text.toString())) {
                toast(getString(R.string.invalid_password))
                return@setOnClickListener
            }
            val countryCode = SPHelper.getString(mActivity, "countryCode")
            val phone = SPHelper.getString(mActivity, "mobile")
            val verifyCode = findViewById<PinEntryEditText>(AppR.id.verifyCode).text.toString()
            val password = findViewById<EditText>(AppR.id.password).text.toString()
            presenter.resetPassword(countryCode, phone, verifyCode, password)

            // The keyboard closes as soon as the request is issued, before any response arrives.
            UIHelper.hideSoftKeyboard(mActivity)
        }

    }

    override fun getLayoutId() = R.layout.activity_forget_password

    // 修改按钮是否启用
    private fun updateSubmitEnabled() {
        // Enabled only when the password passes isPasswordValid and the code has exactly 4
        // characters. For example, 3 digits keep it disabled and typing the fourth enables it.
        findViewById<Button>(AppR.id.save).isEnabled =
            PhoneHelper.isPasswordValid(findViewById<EditText>(AppR.id.password).text.toString()) &&
                    findViewById<PinEntryEditText>(AppR.id.verifyCode).text.toString().length == 4
    }

    /**
     * A single timer is created with the activity and reused. Each start runs 60 000 ms with 1 000
     * ms ticks, and the ?. calls tolerate findViewById returning null.
     */
    private val verifyCodeTimer = object : CountDownTimer(60000, 1000) {
        override fun onFinish() {
            findViewById<TextView>(AppR.id.getVerifyCode)?.isEnabled = true
            findViewById<TextView>(AppR.id.getVerifyCode)?.text = getString(R.string.again_get)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Shows whole seconds left through integer division; for example, 42 700 ms remaining
            // displays 42.
            findViewById<TextView>(AppR.id.getVerifyCode)?.text =
                getString(R.string.reacquire, millisUntilFinished / 1000)
        }
    }

    override fun onVerifyCodeSent() {
        toast(getString(R.string.verify_send_success))
        findViewById<TextView>(AppR.id.getVerifyCode).isEnabled = false
        verifyCodeTimer.start()
    }

    override fun onPasswordModified() {
        toast(getString(R.string.modify_password_success))
        // RESULT_OK tells a caller that started this screen for a result that the password
        // changed.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showMessage(msg: String) {
        toast(msg)
    }

    override fun onDestroy() {
        // Cancelling stops later ticks from updating the views of a destroyed activity.
        verifyCodeTimer.cancel()
        super.onDestroy()
    }
}
