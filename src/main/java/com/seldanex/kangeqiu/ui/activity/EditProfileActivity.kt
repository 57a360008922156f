/*
 * Lets the user edit one profile field, gender, nickname or signature, chosen by the
 * "modifyContent" intent extra, and saves it through the presenter. initView sets the screen up
 * for that mode from values cached in SPHelper. It also wires listeners that enable saving only
 * when the text is non-blank and differs from the cached value, or once a gender is picked. On
 * save, the fields that were not edited are refilled from SPHelper, so the presenter gets a full
 * profile. Nickname and signature first pass a signed text-check POST, and only an action of 0
 * lets the update go ahead.
 */
package com.seldanex.kangeqiu.ui.activity

import android.app.ProgressDialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.View

import androidx.core.content.ContextCompat

import app.client.core.ui.ext.EditTextWatchers
import app.common.core.mvp.presenter.EditProfilePresenter
import app.common.core.mvp.view.EditProfileView
import app.common.core.util.sign.SignatureUtils

import com.renleria.base.helper.GsonTools
import com.renleria.base.helper.SPHelper
import com.renleria.base.helper.UIHelper
import com.seldanex.kangeqiu.base.BaseMVPActivity
import com.seldanex.kangeqiu.bean.YiDunBean
import com.seldanex.kangeqiu11.R
import com.drake.net.utils.scopeNetLife
import com.yanzhenjie.kalle.RequestMethod
import com.yanzhenjie.kalle.Url
import com.yanzhenjie.kalle.simple.SimpleBodyRequest
import com.yanzhenjie.kalle.simple.cache.CacheMode


import java.net.SocketException
import java.util.HashMap
import java.security.SecureRandom
import java.util.concurrent.CancellationException

import kotlinx.android.synthetic.main.activity_edit_profile.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive

/**
 * Implements EditProfileView so the presenter can show messages, hide the loading dialog and
 * report a finished save.
 */
class EditProfileActivity : BaseMVPActivity<EditProfilePresenter>(), EditProfileView {
    /**
     * Built at the end of initView; hideLoading dismisses it only when it is showing.
     */
    private var dialog: ProgressDialog? = null

    override fun showMessage(msg: String) {
        toast(msg)
    }

    override fun getLayoutId(): Int = R.layout.activity_edit_profile

    override fun injectDependencies() {
        createComponent()
            .inject(this)
    }

    override fun initData() {

    }

    /**
     * Mode values are 2 for nickname, 3 for gender and 4 for signature.
     */
    private var contentType = 0
    /**
     * Holds "1" for male or "2" for female, matching the radio buttons.
     */
    private var gender = "1"
    override fun initView(savedInstanceState: Bundle?) {
        // The default 0 matches no branch, so neither the gender group nor the input field is made
        // visible.
        contentType = intent.getIntExtra("modifyContent", 0)
        when (contentType) {
            3 -> {
                initToolbar(getString(R.string.modify_gender))
                genderGroup.visibility = View.VISIBLE
                groupDivider.visibility = View.VISIBLE
                gender = SPHelper.getString(mActivity, "sex")
                // Any cached value other than "1", including an empty one, checks female.
                if (gender == "1") {
                    male.isChecked = true
                } else {
                    female.isChecked = true
                }
            }
            2, 4 -> {
                val content: String
                if (contentType == 2) {
                    initToolbar(getString(R.string.modify_nickname))
                    input.setHint(R.string.prompt_nickname)
                    input.visibility = View.VISIBLE
                    // Nicknames are capped at 10 characters here, and signatures at 30 in the
                    // other branch.
                    input.filters = arrayOf(
                        InputFilter.LengthFilter(10)
                    )
                    content = SPHelper.getString(mActivity, "name")
                } else {
                    initToolbar(getString(R.string.modify_sign))
                    input.setHint(R.string.prompt_sign)
                    input.visibility = View.VISIBLE
                    input.filters = arrayOf(
                        InputFilter.LengthFilter(30)
                    )
                    content = SPHelper.getString(mActivity, "sign")
                }
                // The text watcher is attached later in this method, so filling the field here
                // does not change the save button state.
                input.text = Editable.Factory.getInstance().newEditable(content)
                // Puts the cursor after the cached text; a cached "Tom" gives selection 3.
                input.setSelection(input.text.length)
            }
        }
        initToolbarColor(
            ContextCompat.getColor(this, com.dueeeke.videoplayer.R.color.white),
            ContextCompat.getColor(this, R.color.colorText)
        )
        initNavigationIcon(R.mipmap.ic_nav_back)
        clear.visibility = if (input.text.toString().isNotBlank()) View.VISIBLE else View.GONE
        clear.setOnClickListener {
            input.setText(null)
        }
        // Any change of the checked button enables save, even a switch back to the cached gender.
        genderGroup.setOnCheckedChangeListener { _, checkId ->
            save.isEnabled = true
            when (checkId) {
                R.id.male -> {
                    gender = "1"
                }
                R.id.female -> {
                    gender = "2"
                }
            }
        }
        // For example, in mode 4 the nickname and sex come from the cache and the signature from
        // the input, and the avatar is always passed empty.
        save.setOnClickListener {
            val nickName = if (contentType == 2) input.text.toString()
            else SPHelper.getString(mActivity, "name")
            val sex: String = if (contentType == 3) gender
            else SPHelper.getString(mActivity, "sex")
            val sign = if (contentType == 4) input.text.toString()
            else SPHelper.getString(mActivity, "sign")
            submitProfile(contentType, "", nickName, sex, sign)
        }
        EditTextWatchers.afterTextChanged(input) {
            updateSaveButtonState()
            clear.visibility =
                if (input.text.toString().isNotBlank()) View.VISIBLE else View.GONE
        }
        dialog = ProgressDialog(this).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
        }
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setTitle(getString(R.string.hint))
    }

    override fun onPause() {
        super.onPause()
        UIHelper.hideSoftKeyboard(mActivity)
    }

    override fun hideLoading() {
        if (dialog!!.isShowing)
            dialog?.dismiss()
    }

    /**
     * With a cached name "Tom", typing "Tom" or only spaces disables save and "Tom2" enables it;
     * mode 3 is left to the gender listener.
     */
    private fun updateSaveButtonState() {
        when (contentType) {
            2 -> save.isEnabled =
                input.text.toString()
                    .isNotBlank() && input.text.toString() != SPHelper.getString(
                    mActivity,
                    "name"
                )
            4 -> save.isEnabled =
                input.text.toString()
                    .isNotBlank() && input.text.toString() != SPHelper.getString(
                    mActivity,
                    "sign"
                )
            else -> {

            }
        }
    }

    fun submitProfile(
        type: Int,
        avatar: String,
        nickname: String,
        gender: String,
        description: String
    ) {
        // Only nickname and signature are checked; the gender path at the else branch updates
        // directly.
        if (type == 2 || type == 4) {
            // 昵称和签名先经过文本检测再保存
            val secretId = "YOUR_SECRET_ID"
            val secretKey = "YOUR_SECRET_KEY"
            val businessId = "YOUR_BUSINESS_ID"
            val version = "v3.1"
            // The timestamp is in milliseconds, and the nonce is a random int that may be
            // negative.
            val timestamp = System.currentTimeMillis().toString() + ""
            val nonce = SecureRandom().nextInt().toString() + ""
            val content = if (type == 2) nickname else description
            val dataId = "ebfcad1c-dba1-490c-b4de-e784c2691768"
            // All request fields are collected first, then signed with secretKey. The signature is
            // added afterwards, so it is not part of the signed set.
            val params: MutableMap<String, String> = HashMap()
            params["secretId"] = secretId
            params["businessId"] = businessId
            params["version"] = version
            params["timestamp"] = timestamp
            params["nonce"] = nonce
            params["content"] = content
            params["dataId"] = dataId
            val signature = SignatureUtils.genSignature(secretKey, params)
            params["signature"] = signature
            // The check runs in a network scope tied to this activity. Any exception from the
            // request or parsing reaches the catch block, which shows the avatar_not_available
            // message.
            scopeNetLife {
                // The base address is read from the "ModerationUrl" preference with a built-in
                // default, and the check endpoint is appended.
                val path = SPHelper.getString(mActivity, "ModerationUrl", "https://as.dun.163yun.com") + "/v3/text/check"
                // The scope's exception handler, if present, is passed to the request as its uid.
                val uid = coroutineContext[CoroutineExceptionHandler]
                // The POST runs on the IO dispatcher, and await suspends here until the response
                // body is returned.
                val result: String = async(Dispatchers.IO + SupervisorJob()) {
                    // Stops before building the request if the coroutine was already cancelled.
                    if (!isActive) throw CancellationException()
                    val request = SimpleBodyRequest.newApi(Url.newBuilder(path).build(), RequestMethod.POST)
                    request.tag(null)
                    val api = request as SimpleBodyRequest.Api
                    api.uid(uid)
                    api.cacheKey(path)
                    // HTTP caching is keyed by the endpoint path alone.
                    api.cacheMode(CacheMode.HTTP)
                    try {
                        // Each field is sent as a form parameter, and perform returns the body as
                        // a String.
                        params.forEach { api.param(it.key, it.value) }
                        api.perform(String::class.java)
                    } catch (e: SocketException) {
                        throw e
                    }
                }.await()
                // 处理结果
                val yiDun = GsonTools.changeGsonToBean(result, YiDunBean::class.java)
                // The update goes ahead only for code 200 with a non-null result whose action is
                // 0. Otherwise a mode-specific "not available" message is shown.
                if (yiDun.code == 200 && yiDun.result != null && yiDun.result.action == 0) presenter.updateProfile(
                    avatar,
                    nickname,
                    gender,
                    description
                )
                else showMessage(getString(if (type == 2) R.string.nickname_not_available else R.string.description_not_available))
            }.catch {
                // 其他错误
                showMessage(getString(R.string.avatar_not_available))
            }
        } else {
            presenter.updateProfile(avatar, nickname, gender, description)
        }
    }

    /**
     * Closes the screen first and then shows the presenter's message as a toast.
     */
    override fun onSaveSuccess(msg: String) {
        mActivity.finish()
        toast(msg)
    }
}
