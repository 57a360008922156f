/*
 * Runs a first-login step where the user enters a nickname and may pick an avatar image, then
 * sends both through the injected ProfilePresenter. Tapping the avatar first checks permissions
 * and then opens the image picker. The picker's result comes back in onActivityResult under
 * request code 200 and is stored in avatarPath. avatarPath and the nickname field together decide
 * whether Done is enabled, and this is rechecked after each text change and each picked image. The
 * presenter replies through onUpdateSuccess, which closes the screen with RESULT_OK, or through
 * showError, which only shows a toast.
 */
package com.seldanex.kangeqiu.ui.activity

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.client.core.mvp.contract.ProfileView
import app.client.core.mvp.presenter.ProfilePresenter
import app.client.core.ui.ext.EditTextWatchers
import com.renleria.base.helper.RxPermissions
import com.renleria.base.helper.UIHelper
import com.seldanex.kangeqiu.base.BaseMVPActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.qqc.kangeqiu.R
import com.yuyh.library.imgsel.config.ISListConfig
import com.yuyh.library.imgsel.ISNav
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 首次登录引导页 - 填写昵称 & 选择头像
 *
 * 交互逻辑：
 * - 昵称 + 头像 至少填写一项即可点击"完成"
 * - 点击"完成"时昵称为空则提示填写昵称
 * - 更新成功后提示并关闭页面
 * - 关闭或跳过按钮可直接结束引导页
 */
class FirstEditProfileActivity : BaseMVPActivity<ProfilePresenter>(), ProfileView {

    /**
     * Created in initView and made non-cancellable there; hideProgress dismisses it only while it
     * is showing.
     */
    private var progressDialog: ProgressDialog? = null
    // 当前已选择的头像本地路径
    private var avatarPath: String = ""

    override fun getLayoutId(): Int {
        return com.seldanex.kangeqiu11.R.layout.activity_first_edit_profile
    }

    override fun injectDependencies() {
        createComponent().inject(this)
    }

    override fun initData() {
        // 无需初始化数据
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 关闭按钮
        findViewById<ImageView>(R.id.close).setOnClickListener {
            // Close and skip both return RESULT_OK, the same code as a successful update in
            // onUpdateSuccess, so the result code alone does not show which path ended the screen.
            setResult(Activity.RESULT_OK)
            finish()
        }

        // 跳过按钮
        findViewById<TextView>(R.id.skip).setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }

        // 点击头像选择图片
        findViewById<ImageView>(R.id.avatar).setOnClickListener {
            requestPermissionsAndPickImage()
        }

        // 清除昵称
        findViewById<ImageView>(R.id.clear).setOnClickListener {
            findViewById<EditText>(R.id.nickname).text.clear()
        }

        // 完成按钮
        findViewById<Button>(R.id.done).setOnClickListener {
            val nickname = findViewById<EditText>(R.id.nickname).text
            // Done can be enabled with only an avatar, but a blank nickname still stops here with
            // a prompt, so every update carries a non-blank nickname.
            if (nickname.isBlank()) {
                toast(getString(com.seldanex.kangeqiu11.R.string.prompt_nickname))
                return@setOnClickListener
            }
            // avatarPath is still the empty string when no picture was picked and is passed as it
            // is; the reply comes later through onUpdateSuccess or showError.
            presenter.updateProfile(avatarPath, findViewById<EditText>(R.id.nickname).text.toString(), "1", "")
            UIHelper.hideSoftKeyboard(mActivity)
        }

        // 昵称输入框监听：控制清除按钮显示 & 完成按钮可用状态
        EditTextWatchers.bindTextChanged(findViewById(R.id.nickname)) { text ->
            findViewById<ImageView>(R.id.clear).visibility =
                if (text.isBlank()) View.GONE else View.VISIBLE
            // Runs on every text change, so clearing the field can disable Done again unless an
            // avatar has been picked.
            updateDoneButtonState()
        }

        // Back presses and outside touches cannot cancel it, so once shown it stays until
        // hideProgress dismisses it.
        progressDialog = ProgressDialog(this)
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog?.setCancelable(false)
        progressDialog?.setCanceledOnTouchOutside(false)
        progressDialog?.setTitle(getString(com.seldanex.kangeqiu11.R.string.hint))
    }

    /**
     * 请求相机+相册权限后打开图片选择器
     */
    private fun requestPermissionsAndPickImage() {
        // The subscription goes to the presenter through addSubscribe instead of being kept here.
        // The single timer emission gives RxPermissions.ensure something to map to a Boolean, and
        // that Boolean is handled on the main thread.
        presenter.addSubscribe(
            Observable.timer(100, TimeUnit.MILLISECONDS)
                .compose(
                    RxPermissions(mActivity).ensure(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Boolean> {
                    override fun accept(b: Boolean) {
                        if (b) {
                            val builder = ISListConfig.Builder()
                            // One image with no camera entry: multiSelect(false) together with
                            // maxNum(1) is what lets onActivityResult expect a one-element path
                            // list.
                            builder.multiSelect(false)
                            builder.rememberSelected(false)
                            builder.btnBgColor(Color.GRAY)
                            builder.btnTextColor(Color.BLUE)
                            builder.statusBarColor(Color.parseColor("#FFFFFE"))
                            builder.backResId(com.seldanex.kangeqiu11.R.mipmap.ic_nav_back)
                            builder.title(getString(com.seldanex.kangeqiu11.R.string.choose_photo))
                            builder.titleColor(Color.BLACK)
                            builder.titleBgColor(Color.WHITE)
                            builder.cropSize(1, 1, 200, 200)
                            builder.needCrop(false)
                            builder.needCamera(false)
                            builder.maxNum(1)
                            val config = builder.build()
                            // Request code 200 must match the check in onActivityResult, or the
                            // picked image is ignored.
                            ISNav.getInstance().toListActivity(this@FirstEditProfileActivity, config, 200)
                        } else {
                            toast(getString(io.rong.imkit.R.string.rc_ac_file_download_request_permission))
                        }
                    }
                })
        )
    }

    /**
     * 接收相册选择结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, a cancelled picker or missing data are ignored, and avatarPath
        // keeps its earlier value.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            val pathList = data.getStringArrayListExtra("result")
            // Only a list of exactly one path is used; any other size leaves the avatar and
            // avatarPath unchanged.
            if (pathList.size == 1) {
                avatarPath = pathList[0]
                // The local file is circle-cropped only for display; updateProfile later gets the
                // file's path, not the cropped image.
                Glide.with(mActivity).load(File(avatarPath))
                    .apply(RequestOptions().circleCrop())
                    .into(findViewById<ImageView>(R.id.avatar))
                // A picked image alone can enable Done, even while the nickname is still blank.
                updateDoneButtonState()
            }
        }
    }

    /**
     * 完成按钮：只有在昵称不为空 或 头像已选择时才可点击
     */
    private fun updateDoneButtonState() {
        val done: Button = findViewById(R.id.done)
        // For example, avatarPath "" with a nickname of "  " gives false, while any picked path or
        // a nickname with visible characters gives true.
        done.isEnabled = avatarPath.isNotBlank() || findViewById<EditText>(R.id.nickname).text.toString().isNotBlank()
    }

    /**
     * 更新用户信息成功回调：提示后结束页面
     */
    override fun onUpdateSuccess(msg: String) {
        toast(msg)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showError(msg: String) {
        toast(msg)
    }

    override fun hideProgress() {
        // Dismisses only when the dialog is currently shown, so calling this while it is hidden
        // does nothing.
        if (progressDialog?.isShowing!!) {
            progressDialog?.dismiss()
        }
    }
}
