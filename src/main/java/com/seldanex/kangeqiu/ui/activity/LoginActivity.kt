/*
 * Runs the login screen, which switches between password login and SMS-code login and also offers
 * a quick login when a stored member is shown. Which mode is active is never stored in a field:
 * every handler reads the password field's visibility, so VISIBLE means password mode and GONE
 * means code mode. Text listeners and the mode toggle call updateLoginButtonState, and submitLogin
 * checks input before calling the presenter. The presenter reports back through the LoginView
 * callbacks, such as onVerifyCodeSent (starts the resend countdown), onLoginSuccess (finishes with
 * RESULT_OK) and navigateToEditProfile (returns here with request code 10).
 */
package com.seldanex.kangeqiu.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.renleria.base.helper.PhoneHelper
import com.renleria.base.helper.SPHelper
import com.renleria.base.helper.UIHelper
import com.seldanex.kangeqiu.base.BaseMVPActivity
import com.seldanex.kangeqiu.bean.MemberDetail
import com.seldanex.kangeqiu.widget.AvatarView
import com.seldanex.kangeqiu.widget.PinEntryEditText
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.qqc.kangeqiu.R

import app.common.core.event.LoginSuccessEvent
import app.common.core.mvp.presenter.LoginPresenter
import app.common.core.mvp.view.LoginView
import app.client.main.ui.ext.onTextChanged

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * 这个是登录
 */
class LoginActivity : BaseMVPActivity<LoginPresenter>(),LoginView{
    /**
     * Dialling prefix sent with every code request and login. It is loaded from SPHelper in
     * initView and replaced by the picker result in onActivityResult.
     */
    private var countryCode: String = ""

    /**
     * Resend countdown for the code button: it runs 60 seconds and ticks once per second. It is
     * started only from onVerifyCodeSent, and onDestroy cancels it so callbacks do not reach a
     * destroyed activity.
     */
    private val countDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
        // Also called directly by the phone listener to reset the button on demand, not only when
        // the countdown ends.
        override fun onFinish() {
            findViewById<TextView>(R.id.getVerifyCode)?.isEnabled = true
            findViewById<TextView>(R.id.getVerifyCode)?.text = getString(com.seldanex.kangeqiu11.R.string.get_verification_code)
        }

        // Integer division gives whole seconds, so 59400 ms remaining shows as 59.
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.getVerifyCode)?.text = "重新获取(" + millisUntilFinished / 1000 + ")"
        }
    }

    override fun initData() {

    }

    /**
     * Wires every control. The handlers depend on each other only through view state, mainly the
     * password field's visibility.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initToolbar("")
        initToolbarColor(ContextCompat.getColor(this, com.dueeeke.videoplayer.R.color.white), ContextCompat.getColor(this, com.seldanex.kangeqiu11.R.color.colorText))
        initNavigationIcon(com.seldanex.kangeqiu11.R.mipmap.ic_nav_close)
        // Hides the keyboard before going back, so it does not stay on screen over the previous
        // activity.
        mToolbar.setNavigationOnClickListener {
            UIHelper.hideSoftKeyboard(this)
            onBackPressed()
        }

        // Switches between the two modes. Each branch swaps the title, toggle label, help-link
        // text and input fields as one set, so they all stay in the same mode.
        findViewById<TextView>(R.id.loginMethod).setOnClickListener {
            if (findViewById<EditText>(R.id.password).visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.titleTips).text = getString(com.seldanex.kangeqiu11.R.string.verification_code_login)
                findViewById<TextView>(R.id.loginMethod).text = getString(com.seldanex.kangeqiu11.R.string.account_password_login)
                findViewById<TextView>(R.id.forgetPassword).text = getString(com.seldanex.kangeqiu11.R.string.not_receive_sms,"?")
                findViewById<EditText>(R.id.password).visibility = View.GONE
                findViewById<PinEntryEditText>(R.id.verifyCode).visibility = View.VISIBLE
                findViewById<TextView>(R.id.getVerifyCode).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.clearPassword).visibility = View.GONE
                findViewById<ImageView>(R.id.showPassword).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.titleTips).text = getString(com.seldanex.kangeqiu11.R.string.account_password_login)
                findViewById<TextView>(R.id.loginMethod).text = getString(com.seldanex.kangeqiu11.R.string.verification_code_login)
                findViewById<TextView>(R.id.forgetPassword).text = getString(com.seldanex.kangeqiu11.R.string.forget_password,"?")
                findViewById<EditText>(R.id.password).visibility = View.VISIBLE
                findViewById<PinEntryEditText>(R.id.verifyCode).visibility = View.GONE
                findViewById<TextView>(R.id.getVerifyCode).visibility = View.GONE
                // When returning to password mode, the clear and show icons appear only if a
                // password is already typed. The code branch always hides them.
                findViewById<ImageView>(R.id.clearPassword).visibility = if (!findViewById<EditText>(R.id.password).text.isNullOrBlank()) View.VISIBLE else View.GONE
                findViewById<ImageView>(R.id.showPassword).visibility = if (!findViewById<EditText>(R.id.password).text.isNullOrBlank()) View.VISIBLE else View.GONE
            }
            // Needed because the button's rule depends on the mode, so switching can enable or
            // disable it with no text change.
            updateLoginButtonState()
        }

        // Falls back to 86 when nothing has been saved yet.
        countryCode = SPHelper.getString(mActivity,"countryCode", "86")
        findViewById<TextView>(R.id.countryCode).text = getString(com.seldanex.kangeqiu11.R.string.symbol_plus,countryCode)
        findViewById<TextView>(R.id.countryCode).setOnClickListener {
            // Request code 1 is handled in onActivityResult, which stores the chosen prefix.
            startActivityForResult(Intent(mActivity, CountryCodeActivity::class.java),1)
        }

        findViewById<TextView>(R.id.getVerifyCode).setOnClickListener {
            // An invalid number stops the request before the presenter is called, so no countdown
            // starts.
            if (!PhoneHelper.isPhoneValid(mActivity, findViewById<EditText>(R.id.phone).text.toString())) {
                toast(getString(com.seldanex.kangeqiu11.R.string.input_correct_mobile))
                return@setOnClickListener
            }
            // The button is not disabled here. It is disabled only once onVerifyCodeSent confirms
            // the send.
            presenter.sendVerifyCode(countryCode, findViewById<EditText>(R.id.phone).text.toString())
            findViewById<PinEntryEditText>(R.id.verifyCode).requestFocus()
        }

        findViewById<ImageView>(R.id.showPassword).setOnClickListener {
            val editText = findViewById<EditText>(R.id.password)
            // Compares against the shared singleton instance, so any other transformation counts
            // as visible and the next tap masks the password again.
            if (editText.transformationMethod == PasswordTransformationMethod.getInstance()) {
                editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.showPassword).setImageResource(com.seldanex.kangeqiu11.R.mipmap.ic_password_show)
            } else {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.showPassword).setImageResource(com.seldanex.kangeqiu11.R.mipmap.ic_password_hide)
            }
            // 将光标移到文本末尾
            editText.setSelection(editText.text.length)
        }

        findViewById<ImageView>(R.id.clearPhone).setOnClickListener {
            findViewById<EditText>(R.id.phone).text.clear()
        }

        findViewById<ImageView>(R.id.clearPassword).setOnClickListener {
            findViewById<EditText>(R.id.password).text.clear()
        }

        findViewById<Button>(R.id.login).setOnClickListener {
            submitLogin()
        }

        // Editing the phone number in code mode drops any running countdown. The code button is
        // then enabled for any non-empty number, even one that does not pass isPhoneValid.
        findViewById<EditText>(R.id.phone).onTextChanged {
            findViewById<ImageView>(R.id.clearPhone).visibility = if (!findViewById<EditText>(R.id.phone).text.isNullOrBlank()) View.VISIBLE else View.GONE
            updateLoginButtonState()
            //填写手机验证码登录
            if (findViewById<EditText>(R.id.password).visibility == View.GONE){
                // cancel stops further ticks, and the direct onFinish call restores the button
                // label at once instead of leaving the old count on screen.
                countDownTimer.cancel()
                countDownTimer.onFinish()
                // Overrides the isEnabled = true set by onFinish just above, so an empty phone
                // field keeps the button disabled.
                findViewById<TextView>(R.id.getVerifyCode).isEnabled = findViewById<EditText>(R.id.phone).text.toString().isNotEmpty()
            }
        }

        findViewById<PinEntryEditText>(R.id.verifyCode).onTextChanged {
            updateLoginButtonState()
        }

        findViewById<EditText>(R.id.password).onTextChanged {
            // The visibility check keeps these icons hidden if the text changes while in code
            // mode.
            findViewById<ImageView>(R.id.clearPassword).visibility = if (findViewById<EditText>(R.id.password).visibility == View.VISIBLE && !it.isNullOrBlank()) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.showPassword).visibility = if (findViewById<EditText>(R.id.password).visibility == View.VISIBLE && !it.isNullOrBlank()) View.VISIBLE else View.GONE
            updateLoginButtonState()
        }

        // Returning false leaves the action unconsumed, so the default IME handling still runs
        // after submitLogin.
        findViewById<EditText>(R.id.password).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitLogin()
            }
            return@setOnEditorActionListener false
        }
        // The help link starts with the code-mode text no matter which mode the layout shows
        // first.
        findViewById<TextView>(R.id.forgetPassword).text=getString(com.seldanex.kangeqiu11.R.string.not_receive_sms,"?")
        findViewById<TextView>(R.id.forgetPassword).setOnClickListener {
            val intent = Intent()
            // Password mode opens VerifyCompletePhoneActivity with type 1. Code mode opens
            // NotReceiverSmsActivity with no extras.
            if (findViewById<EditText>(R.id.password).visibility == View.VISIBLE) {
                intent.setClass(mActivity, VerifyCompletePhoneActivity::class.java)
                intent.putExtra("type",1)
            } else {
                intent.setClass(mActivity, NotReceiverSmsActivity::class.java)
            }
            startActivity(intent)
        }
        findViewById<Button>(R.id.quickLogin).setOnClickListener {
            presenter.quickLogin()
        }

        // Leaves the quick-login panel for the account form without logging in.
        findViewById<TextView>(R.id.otherLogin).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.quickLoginLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.accountLoginLayout).visibility = View.VISIBLE
        }
    }

    /**
     * Any result other than RESULT_OK is ignored for both request codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1 -> {
                // If the picker returns no code extra, an empty prefix is shown and also saved,
                // replacing the earlier value.
                countryCode = data?.getStringExtra("code")?:""
                findViewById<TextView>(R.id.countryCode).text = getString(com.seldanex.kangeqiu11.R.string.symbol_plus,countryCode)
                SPHelper.saveString(mActivity,"countryCode", countryCode)
                updateLoginButtonState()
            }
            // Returning from FirstEditProfileActivity closes this screen with RESULT_OK, in the
            // same way as onLoginSuccess.
            10 -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Checks run in order (phone, then password or code), and each shows a toast and returns on
     * the first failure. The keyboard is hidden only after a login call has been sent.
     */
    private fun submitLogin() {
        if (!PhoneHelper.isPhoneValid(mActivity, findViewById<EditText>(R.id.phone).text.toString())) {
            toast(getString(com.seldanex.kangeqiu11.R.string.input_correct_mobile))
            return
        }
        if (findViewById<EditText>(R.id.password).visibility == View.VISIBLE) {
            if (!PhoneHelper.isPasswordValid(findViewById<EditText>(R.id.password).text.toString())) {
                toast(getString(com.seldanex.kangeqiu11.R.string.invalid_password))
                return
            }
            // Password mode passes 2 with an empty verification code. The code branch passes 1
            // with an empty password.
            presenter.login(2, countryCode, findViewById<EditText>(R.id.phone).text.toString(), "", findViewById<EditText>(R.id.password).text.toString())
        } else {
            val verifyCode = findViewById<PinEntryEditText>(R.id.verifyCode).text.toString()
            // Only exactly four characters are accepted. This matches the length check in
            // updateLoginButtonState.
            if (verifyCode.length != 4) {
                toast(getString(com.seldanex.kangeqiu11.R.string.input_correct_verification_code))
                return
            }
            presenter.login(1, countryCode, findViewById<EditText>(R.id.phone).text.toString(), verifyCode, "")
        }
        UIHelper.hideSoftKeyboard(this)
    }

    /**
     * The button stays disabled until the countdown's onFinish runs, whether the countdown ends or
     * the phone listener triggers it.
     */
    override fun onVerifyCodeSent() {
        toast(getString(com.seldanex.kangeqiu11.R.string.verify_send_success))
        findViewById<TextView>(R.id.getVerifyCode).isEnabled = false
        countDownTimer.start()
    }

    /**
     * The button is enabled only when the phone number is valid and the active mode's credential
     * passes. For example, a valid phone with the three-character code 123 leaves it disabled.
     */
    private fun updateLoginButtonState() {
        findViewById<Button>(R.id.login).isEnabled = if (PhoneHelper.isPhoneValid(mActivity, findViewById<EditText>(R.id.phone).text.toString())) {
            if (findViewById<EditText>(R.id.password).visibility == View.VISIBLE) {
                PhoneHelper.isPasswordValid(findViewById<EditText>(R.id.password).text.toString())
            } else {
                findViewById<PinEntryEditText>(R.id.verifyCode).text.toString().length == 4
            }
        } else {
            false
        }
    }

    /**
     * The result is set before finish so the caller receives RESULT_OK.
     */
    override fun onLoginSuccess() {
        setResult(Activity.RESULT_OK)
        // The event is posted on GlobalScope after 500 ms, which is after this activity has
        // started finishing. It is not tied to the activity's lifecycle.
        GlobalScope.launch {
            delay(500)
            EventBus.getDefault().post(LoginSuccessEvent())
        }
        finish()
    }

    /**
     * Request code 10 makes onActivityResult finish this screen once the profile step reports
     * RESULT_OK.
     */
    override fun navigateToEditProfile() {
        startActivityForResult(Intent(mActivity, FirstEditProfileActivity::class.java), 10)
    }

    /**
     * A null detail or a null or empty member_id shows the account form. Otherwise the quick-login
     * panel shows the avatar, using the default image both while loading and on error, together
     * with the nickname.
     */
    override fun showMemberDetail(memberDetail: MemberDetail?) {
        if (memberDetail == null || memberDetail.member_id.isNullOrEmpty()){
            findViewById<ConstraintLayout>(R.id.quickLoginLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.accountLoginLayout).visibility = View.VISIBLE
        }else{
            Glide.with(mActivity)
                    .load(memberDetail.avatar)
                    .apply(RequestOptions()
                            .placeholder(com.seldanex.kangeqiu11.R.mipmap.ic_default_avatar)
                            .error(com.seldanex.kangeqiu11.R.mipmap.ic_default_avatar))
                    .into(findViewById<AvatarView>(R.id.avatar))
            findViewById<TextView>(R.id.nickname).text = memberDetail.nickname
            findViewById<ConstraintLayout>(R.id.accountLoginLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.quickLoginLayout).visibility = View.VISIBLE
        }
    }

    override fun showToast(message: String) {
        toast(message)
    }

    override fun injectDependencies() {
        createComponent().inject(this)
    }

    /**
     * Cancels before super.onDestroy so no tick runs findViewById on a destroyed activity.
     */
    override fun onDestroy() {
        countDownTimer.cancel()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return com.seldanex.kangeqiu11.R.layout.activity_login
    }
}
