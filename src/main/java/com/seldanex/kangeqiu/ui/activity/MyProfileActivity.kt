/*
 * Shows the user's profile list and handles changing the avatar. A permission check opens a
 * single-image picker, and the picked file is size-checked on a worker thread. It is then sent as
 * base64 in a signed parameter map to a moderation endpoint, and passed to presenter.uploadAvatar
 * only when the first result has status 0 and action 0. The uploadingAvatar flag is set before
 * moderation and cleared on any rejection or failure. While it is set, another pick is refused.
 * Request code 200 ties the picker launch to its result in onActivityResult.
 */
package com.seldanex.kangeqiu.ui.activity

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.shared.core.mvp.presenter.MyProfilePresenter
import app.shared.core.mvp.view.MyProfileView
import app.common.core.util.sign.SignatureUtils

import com.renleria.base.helper.BitmapHelper
import com.renleria.base.helper.GsonTools
import com.renleria.base.helper.RxPermissions
import com.renleria.base.helper.SPHelper
import com.seldanex.kangeqiu.base.BaseMVPActivity
import com.seldanex.kangeqiu.bean.YiDunBean
import com.seldanex.kangeqiu11.R
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.yuyh.library.imgsel.ISNav
import com.yuyh.library.imgsel.config.ISListConfig

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_my_profile.*

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.LinkedHashMap
import java.util.Random
import java.util.concurrent.TimeUnit

class MyProfileActivity : BaseMVPActivity<MyProfilePresenter>(), MyProfileView {

    /**
     * Set to true at the start of checkAvatarImage and cleared only on a failed check in this
     * class. On a passing check it stays true here, so only a later setUploading call can reset
     * it.
     */
    private var uploadingAvatar = false

    override fun setUploading(uploading: Boolean) {
        uploadingAvatar = uploading
    }

    override fun showToast(msg: String) {
        toast(msg)
    }

    override fun selectAvatar() {

        if (uploadingAvatar) {
            val string = getString(R.string.avatar_uploading)
            showToast(string)
            return
        }

        // The permission result is observed on the main thread, so the toast and the picker launch
        // below both run there after the 100 ms timer fires.
        presenter.addSubscribe(
            Observable.timer(100, TimeUnit.MILLISECONDS)
                .compose(RxPermissions(mActivity).ensure(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { hasPermission: Boolean ->

                    if (!hasPermission) {
                        toast(getString(io.rong.imkit.R.string.rc_ac_file_download_request_permission))
                        return@subscribe
                    }
                    val builder = ISListConfig.Builder()
                    builder.multiSelect(false)
                    builder.rememberSelected(false)
                    builder.btnBgColor(Color.GRAY)
                    builder.btnTextColor(Color.BLUE)
                    builder.statusBarColor(Color.parseColor("#FFFFFE"))
                    builder.backResId(R.mipmap.ic_nav_back)
                    builder.title(getString(R.string.choose_photo))
                    builder.titleColor(Color.BLACK)
                    builder.titleBgColor(Color.WHITE)
                    builder.cropSize(1, 1, 200, 200)
                    builder.needCrop(false)
                    builder.needCamera(false)
                    builder.maxNum(1)
                    val config = builder.build()

                    // Request code 200 must match the branch in onActivityResult that reads the
                    // picked path.
                    ISNav.getInstance().toListActivity(this@MyProfileActivity, config, 200)
                })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_profile
    }

    override fun injectDependencies() {
        createComponent().inject(this)
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        initToolbar(getString(R.string.my_profile))
        initToolbarColor(
            ContextCompat.getColor(this, com.dueeeke.videoplayer.R.color.white),
            ContextCompat.getColor(this, R.color.colorText)
        )
        initNavigationIcon(R.mipmap.ic_nav_back)
        // Only the layout manager is set here; the list contents come from
        // presenter.initProfileList in onResume.
        profileList.layoutManager = LinearLayoutManager(mActivity)

        // Created here, so dismissProgressDialog must only run after initView, because its !!
        // needs a non-null dialog.
        progressDialog = ProgressDialog(this)
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog?.setCancelable(false)
        progressDialog?.setCanceledOnTouchOutside(false)
        progressDialog?.setTitle(getString(R.string.hint))
    }

    /**
     * Runs on the worker thread started in onActivityResult, so the file read and base64 encoding
     * stay off the main thread. Every outcome other than a pass shows the not-available toast and
     * clears the flag on the UI thread. This covers a non-200 code, an empty or null antispam
     * list, a nonzero status or action, and any exception.
     */
    fun checkAvatarImage(avatar: String) {

        setUploading(true)

        // The base address comes from the ModerationUrl preference, with a built-in fallback, and
        // the check path is appended.
        val url = SPHelper.getString(mActivity, "ModerationUrl", "https://as.dun.163yun.com") + "/v4/image/check"
        // LinkedHashMap keeps insertion order, so parameters are signed and posted in the order
        // they are added here.
        val params: MutableMap<String, String> = LinkedHashMap()
        val secretId = "YOUR_SECRET_ID"
        params["secretId"] = secretId
        // 业务ID
        params["businessId"] = "YOUR_BUSINESS_ID"
        // 接口版本
        params["version"] = "v4"
        // 毫秒时间戳
        params["timestamp"] = System.currentTimeMillis().toString()
        // 随机数
        params["nonce"] = Random().nextInt().toString()
        // 签名加密方式
        params["signatureMethod"] = "MD5"
        val imagesJsonArray = JsonArray()
        val imageJsonObject = JsonObject()

        // 图片名称
        imageJsonObject.addProperty("name", File(avatar).name)
        // [2:base64]
        imageJsonObject.addProperty("type", 2)

        val base64Img = BitmapHelper.filePathToBase64(avatar)
        imageJsonObject.addProperty("data", base64Img)
        imagesJsonArray.add(imageJsonObject)
        // The images parameter is a JSON array string holding exactly one object.
        val imagesString = imagesJsonArray.toString()
        params["images"] = imagesString

        // 签名密钥
        val secretKey = "YOUR_SECRET_KEY"

        // The signature covers every entry added so far. It must come after images and before the
        // signature entry itself, or a later parameter would be left out of the signed set.
        val signature = SignatureUtils.genSignature(secretKey, params)
        params["signature"] = signature

        scopeNetLife {
            val result = Post<String>(url, absolutePath = true) {
                // 拼接POST参数。
                for ((key, value) in params) {
                    param(key, value)
                }
            }.await()
            val yidunBean = GsonTools.changeGsonToBean(result, YiDunBean::class.java)
            // Only the first antispam entry is examined, and only after code 200 and a non-empty
            // list are confirmed.
            if (yidunBean.code == 200 && yidunBean.antispam != null && yidunBean.antispam.size > 0 && yidunBean.antispam[0] != null) {
                when (yidunBean.antispam[0].status) {
                    0 -> {
                        when (yidunBean.antispam[0].action) {
                            0 -> {
                                presenter.uploadAvatar(avatar)
                                // Returning here skips the failure toast below; the upload itself
                                // is left to the presenter.
                                return@scopeNetLife
                            }
                        }
                    }
                }
            }
            // 检测未通过或返回异常
            runOnUiThread {
                val strNotAvailable = getString(R.string.avatar_not_available)
                showToast(strNotAvailable)
                setUploading(false)
            }
        }.catch {
            runOnUiThread {
                val strNotAvailable = getString(R.string.avatar_not_available)
                showToast(strNotAvailable)
                setUploading(false)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request code 10 closes this screen when the launched activity reports RESULT_OK.
            10 -> {
                if (resultCode != RESULT_OK)
                    return

                finish()
            }

            200 -> {
                if (resultCode != RESULT_OK) return
                // The file check and request setup run on a new thread, so every UI step after it
                // goes through runOnUiThread.
                Thread(Runnable {
                    if (data == null) {
                        return@Runnable
                    }

                    val pathList: ArrayList<String> =
                        data.getStringArrayListExtra("result")
                    // Anything other than exactly one selected path is ignored without a message.
                    if (pathList.size != 1) {
                        return@Runnable
                    }
                    val imgPath = pathList[0]
                    val file = File(imgPath)
                    if (file.exists() && file.isFile) {
                        val fis = FileInputStream(file)
                        var available = 0
                        try {
                            // For a freshly opened stream, available() gives the file's byte
                            // count. If it throws, available stays 0 and the file passes the size
                            // check below.
                            available = fis.available()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } finally {
                            fis.close()
                        }
                        // The limit is 2 * 1024 * 1024 = 2,097,152 bytes. A 3 MB file gets the
                        // size toast and is never moderated, and the uploading flag is left
                        // unchanged.
                        if (available > 2 * 1024 * 1024) {
                            runOnUiThread {
                                val strSizeLimit = getString(R.string.avatar_file_size_limit)
                                showToast(strSizeLimit)
                            }
                        } else {

                            checkAvatarImage(imgPath)
                        }
                    }
                }).start()

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded on every resume, so returning from another screen shows current
        // profile data.
        presenter.initProfileList(profileList)
    }

    private var progressDialog: ProgressDialog? = null
    override fun dismissProgressDialog() {
        if (progressDialog?.isShowing!!) {
            progressDialog?.dismiss()
        }
    }
}
