/*
 * Verifies the user's bound phone by having the presenter send a four-digit code and then
 * submitting what the user typed. The code is sent through presenter.sendVerifyCode, and
 * onVerifyCodeSent then starts a 60-second countdown that keeps the resend button disabled. A
 * successful submission comes back through navigateToBindNewPhone. That call, and the "not
 * received" link, start follow-up screens with request code 10. When either of them returns
 * RESULT_OK, this screen also finishes with RESULT_OK.
 */
package com.seldanex.kangeqiu.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import com.renleria.base.helper.SPHelper
import com.renleria.base.helper.UIHelper
import com.seldanex.kangeqiu.base.BaseMVPActivity
import com.qqc.kangeqiu.R
import app.core.main.mvp.presenter.VerifyBindPhonePresenter
import app.core.main.mvp.view.VerifyBindPhoneView
import app.core.main.util.ext.afterTextChanged
import kotlinx.android.synthetic.main.activity_verify_bind_phone.*

class VerifyBindPhoneActivity : BaseMVPActivity<VerifyBindPhonePresenter>(), VerifyBindPhoneView {

    // Runs for 60000 ms and ticks every 1000 ms, showing the remaining whole seconds: at 59500 ms
    // left it shows 59. It is started only by onVerifyCodeSent and cancelled in onDestroy.
    private val countDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            getVerifyCode?.text = getString(R.string.reacquire, millisUntilFinished / 1000)
        }

        override fun onFinish() {
            // Re-enables the button that onVerifyCodeSent disabled, so the user can request a new
            // code.
            getVerifyCode?.isEnabled = true
            getVerifyCode?.text = getString(R.string.again_get)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_verify_bind_phone
    }

    override fun injectDependencies() {
        createComponent().inject(this)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        back.setOnClickListener {
            onBackPressed()
        }
        close.setOnClickListener {
            // Closing returns RESULT_OK, the same result this screen itself reacts to from its
            // follow-up screens.
            setResult(Activity.RESULT_OK)
            finish()
        }
        // The masked number is read from shared preferences under "hideMobile".
        phone.text = SPHelper.getString(mActivity, "hideMobile")
        prompt.visibility = View.VISIBLE
        // The code is complete once four digits are entered
        verifyCode.afterTextChanged {
            next.isEnabled = verifyCode.text.toString().length == 4
        }
        getVerifyCode.setOnClickListener {
            // The keyboard opens right away, but the button is disabled only once the presenter
            // confirms through onVerifyCodeSent.
            presenter.sendVerifyCode()
            UIHelper.showKeyboard(verifyCode)
        }
        next.setOnClickListener {
            if (TextUtils.isEmpty(verifyCode.text.toString())) {
                toast(getString(R.string.input_correct_verification_code))
                return@setOnClickListener
            }
            presenter.submitVerifyCode(verifyCode.text.toString())
            UIHelper.hideSoftKeyboard(mActivity)
        }

        notReceiverSms.text = getString(R.string.not_receive_sms, "?")
        notReceiverSms.setOnClickListener {
            // Uses request code 10, the same as navigateToBindNewPhone, so onActivityResult
            // handles both follow-up screens the same way.
            startActivityForResult(
                Intent(
                    mActivity,
                    VerifyCompletePhoneActivity::class.java
                ), 10
            )
        }
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A follow-up screen finished the flow, so close this one as well
        if (resultCode == Activity.RESULT_OK) {
            // Other request codes and results that are not OK are ignored, so backing out of a
            // follow-up screen leaves this one open.
            when (requestCode) {
                10 -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun showToast(msg: String) {
        toast(msg)
    }

    override fun onDestroy() {
        // Cancelling stops further ticks from updating the button after the screen is destroyed.
        countDownTimer.cancel()
        super.onDestroy()
    }

    override fun onVerifyCodeSent() {
        toast(getString(R.string.verify_send_success))
        // The button stays disabled until the countdown's onFinish.
        getVerifyCode.isEnabled = false
        countDownTimer.start()
    }

    // The presenter supplies the sign, which is passed on as the "sign" extra.
    override fun navigateToBindNewPhone(sign:String) {
        startActivityForResult(
            Intent(mActivity,BindNewPhoneActivity::class.java).apply {
                putExtra("sign",sign)
            },
            10)
    }
}
