/*
 * Screen for changing the account password. A stored "isSetPassword" flag decides whether the
 * old-password row and the forgot-password link are shown, and whether the save button needs both
 * fields or only the new one to pass PhoneHelper.isPasswordValid. Text watchers on each field
 * toggle its clear and show icons and recompute the save button. Save hands both texts to the
 * presenter, and the view callbacks onModifySuccess and showMessage close the screen or show a
 * toast. Forgot-password opens another activity with request code 10, and a successful result
 * there closes this screen too.
 */
package com.seldanex.kangeqiu.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.renleria.base.helper.PhoneHelper
import com.renleria.base.helper.SPHelper
import com.renleria.base.helper.UIHelper
import com.seldanex.kangeqiu.base.BaseMVPActivity
import com.seldanex.kangeqiu11.R
import com.seldanex.kangeqiu.mvp.presenter.ModifyPasswordPresenter
import com.seldanex.kangeqiu.mvp.view.ModifyPasswordView
import com.seldanex.kangeqiu.util.ext.addWatcher
import kotlinx.android.synthetic.main.activity_modify_password.*

/**
 * 修改密码
 */
class ModifyPasswordActivity : BaseMVPActivity<ModifyPasswordPresenter>(), ModifyPasswordView {

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_password
    }

    override fun injectDependencies() {
        createComponent().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initToolbar(getString(R.string.modify_password))
        initToolbarColor(
            ContextCompat.getColor(mActivity, com.dueeeke.videoplayer.R.color.white),
            ContextCompat.getColor(mActivity, R.color.colorText)
        )
        initNavigationIcon(R.mipmap.ic_nav_back)

        forgetPassword.text = getString(R.string.forget_password, "?")

        // 是否设置密码
        val isSetPassword = SPHelper.getInt(mActivity, "isSetPassword", 0)
        // Only the value 1 reveals the old-password controls; any other value, including the
        // default 0 for a missing key, leaves these views as the layout declares them.
        if (1 == isSetPassword) {
            old.visibility = View.VISIBLE
            oldPassword.visibility = View.VISIBLE
            showOldPassword.visibility = View.VISIBLE
            forgetPassword.visibility = View.VISIBLE
        }

        oldPassword.addWatcher {
            clearOldPassword.visibility = if (it.isBlank()) View.GONE else View.VISIBLE
            showOldPassword.visibility = if (it.isBlank()) View.GONE else View.VISIBLE
            // The flag was read once above, so the save rule stays fixed even if the stored value
            // changes while the screen is open.
            updateSaveButton(isSetPassword)
        }
        clearOldPassword.setOnClickListener { oldPassword.text = null }
        showOldPassword.setOnClickListener {
            // Visibility is decided by comparing against the shared PasswordTransformationMethod
            // instance; any other method, including none, counts as shown, so the next tap masks
            // the text.
            if (oldPassword.transformationMethod == PasswordTransformationMethod.getInstance()) {
                oldPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                showOldPassword.setImageResource(R.mipmap.ic_password_show)
            } else {
                oldPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                showOldPassword.setImageResource(R.mipmap.ic_password_hide)
            }
            // Puts the cursor after the last character so that typing after a toggle appends to
            // the text.
            oldPassword.setSelection(oldPassword.text.length)
        }

        freshPassword.addWatcher {
            clearFreshPassword.visibility = if (it.isBlank()) View.GONE else View.VISIBLE
            showFreshPassword.visibility = if (it.isBlank()) View.GONE else View.VISIBLE
            updateSaveButton(isSetPassword)
        }
        clearFreshPassword.setOnClickListener { freshPassword.text = null }
        showFreshPassword.setOnClickListener {
            if (freshPassword.transformationMethod == PasswordTransformationMethod.getInstance()) {
                freshPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                showFreshPassword.setImageResource(R.mipmap.ic_password_show)
            } else {
                freshPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                showFreshPassword.setImageResource(R.mipmap.ic_password_hide)
            }
            freshPassword.setSelection(freshPassword.text.length)
        }

        // When the old-password field is hidden, its text is still passed, and the user cannot
        // type into it.
        save.setOnClickListener { presenter.modifyPassword(oldPassword.text.toString(), freshPassword.text.toString()) }
        forgetPassword.setOnClickListener {
            startActivityForResult(Intent(mActivity, ForgetPasswordActivity::class.java), 10)
        }
    }

    override fun initData() {

    }

    // For example, with the flag at 1, a valid new password alone keeps save disabled until the
    // old password is also valid; with the flag at 0, the old field is ignored.
    fun updateSaveButton(isSetPassword: Int) {
        if (1 == isSetPassword) {
            save.isEnabled =
                PhoneHelper.isPasswordValid(oldPassword.text.toString()) && PhoneHelper.isPasswordValid(freshPassword.text.toString())
        } else {
            save.isEnabled = PhoneHelper.isPasswordValid(freshPassword.text.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 10 matches the forgot-password launch; after a successful reset this screen closes
        // without setting its own result.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            finish()
        }
    }

    override fun onModifySuccess() {
        // RESULT_OK tells the calling screen that the change went through.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showMessage(msg: String) {
        toast(msg)
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden whenever the screen loses the foreground, including when it
        // finishes.
        UIHelper.hideSoftKeyboard(mActivity)
    }
}
