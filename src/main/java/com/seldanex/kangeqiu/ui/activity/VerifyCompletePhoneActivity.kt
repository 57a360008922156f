/*
 * Collects a phone number with a country code in one of two modes, chosen by the "type" extra:
 * bound-phone verification or forgotten password. The country code is loaded from preferences and
 * can be changed through CountryCodeActivity with request code 1, which also saves it back. Next
 * is enabled only while PhoneHelper accepts the number. Pressing it hands the code and number to
 * one of two presenter calls. The presenter then opens BindNewPhoneActivity or
 * ForgetPasswordActivity with request code 10, and a RESULT_OK from either closes this screen with
 * RESULT_OK.
 */
package com.seldanex.kangeqiu.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.renleria.base.helper.PhoneHelper
import com.renleria.base.helper.SPHelper
import com.renleria.base.helper.UIHelper
import com.seldanex.kangeqiu.base.BaseMVPActivity
import com.qqc.kangeqiu.R
import app.core.main.mvp.presenter.VerifyCompletePhonePresenter
import app.core.main.mvp.view.VerifyCompletePhoneView
import app.core.main.util.ext.afterTextChanged
import kotlinx.android.synthetic.main.activity_verify_complete_phone.*

class VerifyCompletePhoneActivity : BaseMVPActivity<VerifyCompletePhonePresenter>(),
    VerifyCompletePhoneView {

    // Holds the dial code without the plus sign, as sent to the presenter and saved in
    // preferences.
    private var code = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_verify_complete_phone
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
        // 0: verify the bound phone, otherwise: forgotten password
        val type = intent.getIntExtra("type", 0)
        // Type 0 shows the masked bound number and the close button. Any other value hides close
        // and shows the password prompt.
        if (type == 0) {
            close.visibility = View.VISIBLE
            bindPhone.text = SPHelper.getString(mActivity, "hideMobile")
            bindPrompt.visibility = View.VISIBLE
            titles.text = getString(R.string.bind_verify_mobile)
        }else{
            close.visibility = View.GONE
            passwordPrompt.visibility = View.VISIBLE
            // The empty string fills the title's format argument.
            titles.text = getString(R.string.forget_password,"")
        }
        back.setOnClickListener {
            onBackPressed()
        }
        close.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        // Falls back to "86" when no country code has been saved yet.
        code = SPHelper.getString(mActivity, "countryCode", "86")
        countryCode.text = getString(R.string.symbol_plus, code)
        countryCode.setOnClickListener {
            startActivityForResult(
                Intent(mActivity, CountryCodeActivity::class.java),
                1
            )
        }
        phone.afterTextChanged {
            // The clear button shows only while the text is not blank. Next tracks the validity of
            // the current text on every edit.
            clearPhone.visibility = if (phone.text.isNotBlank()) View.VISIBLE else View.GONE
            next.isEnabled = PhoneHelper.isPhoneValid(mActivity, phone.text.toString())
        }
        next.setOnClickListener {
            // The type captured at start decides which presenter call runs. Both get the current
            // code and the raw phone text.
            if (type == 0){
                presenter.submitBindPhone(code,phone.text.toString())
            }else{
                presenter.submitForgetPhone(code,phone.text.toString())
            }
            UIHelper.hideSoftKeyboard(mActivity)
        }
        clearPhone.setOnClickListener {
            phone.text.clear()
        }
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode){
                1 ->{
                    // Missing data or a missing extra gives an empty code, which is then shown and
                    // saved like any other value.
                    this.code = data?.getStringExtra("code") ?: ""
                    countryCode.text = getString(R.string.symbol_plus, code)
                    SPHelper.saveString(mActivity,"countryCode",code)
                }
                10 -> {
                    // A finished follow-up screen ends the flow, so the OK result is passed on to
                    // this screen's caller.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

        }
    }

    override fun showToast(msg: String) {
        toast(msg)
    }

    override fun navigateToBindNewPhone(sign: String) {
        startActivityForResult(Intent(mActivity,BindNewPhoneActivity::class.java).apply {
            putExtra("sign",sign)
        }, 10)
    }

    // The phone number is passed on as the "phone" extra.
    override fun navigateToForgetPassword(phone: String) {
        startActivityForResult(Intent(mActivity,ForgetPasswordActivity::class.java).apply {
            putExtra("phone",phone)
        }, 10)
    }


}
