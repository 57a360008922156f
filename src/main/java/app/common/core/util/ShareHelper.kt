/*
 * Checks whether the WeChat and QQ apps are installed and shares a web page link to either. WeChat
 * sharing wraps the url, title, description and thumbnail bytes in one message request, sent
 * through an API object the caller creates. QQ sharing puts url, title and summary in a Bundle for
 * the QQ SDK, and one overload adapts the SDK's callbacks to the app's ShareListener. The QQ
 * outcome comes back through the activity result, which the host passes to handleActivityResult or
 * handleShareResult so it reaches the listener.
 */
package app.common.core.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import app.share.callback.ShareErrorInfo
import app.share.callback.ShareListener
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

/**
 * Sharing a web page to WeChat (session scene 0, timeline scene 1) and QQ.
 */
object ShareHelper {
    /** The QQ app id; a placeholder like the WeChat one. */
    const val QQ_APP_ID = "YOUR_QQ_APP_ID"

    @JvmStatic
    fun isWechatInstalled(context: Context?): Boolean = isInstalled(context, "com.tencent.mm")

    @JvmStatic
    fun isQqInstalled(context: Context?): Boolean = isInstalled(context, Tencent.QQ_PACKAGE)

    private fun isInstalled(context: Context?, pkg: String): Boolean {
        if (context == null) return false
        return try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // reaching the next line means the package is present.
            context.packageManager.getPackageInfo(pkg, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** A web page to a WeChat chat (scene 0) or the timeline (scene 1). */
    @JvmStatic
    fun shareToWechat(api: IWXAPI?, scene: Int, url: String?, title: String?, thumb: ByteArray?, description: String?): Boolean {
        if (api == null) return false
        val message = WXMediaMessage(WXWebpageObject().apply { webpageUrl = url })
        message.title = title
        message.description = description
        message.thumbData = thumb
        val req = SendMessageToWX.Req()
        // The millisecond suffix gives each request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis()
        req.message = message
        // Only 1 picks the timeline; 0 and any other value post to a chat.
        req.scene = if (scene == 1) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        return api.sendReq(req)
    }

    @JvmStatic
    fun shareToQq(activity: Activity?, url: String?, title: String?, summary: String?, listener: IUiListener?) {
        if (activity == null) return
        val params = Bundle()
        params.putString("targetUrl", url)
        params.putString("title", title)
        params.putString("summary", summary)
        // A QQ SDK instance is created for every share with this app id.
        Tencent.createInstance(QQ_APP_ID, activity).shareToQQ(activity, params, listener)
    }

    @JvmStatic
    fun shareToQq(activity: Activity?, url: String?, title: String?, summary: String?, listener: ShareListener?) {
        shareToQq(activity, url, title, summary, object : IUiListener {
            override fun onComplete(response: Any?) {
                listener?.onShareSuccess(response)
            }

            override fun onError(error: UiError?) {
                // A missing UiError still reaches the listener, with code -1 and a null message.
                listener?.onError(ShareErrorInfo(error?.errorCode ?: -1, error?.errorMessage))
            }

            override fun onCancel() {
                listener?.onCancel()
            }
        })
    }

    /** Hands a QQ share's activity result to its listener. */
    @JvmStatic
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, listener: IUiListener?) {
        Tencent.onActivityResultData(requestCode, resultCode, data, listener)
    }

    @JvmStatic
    fun handleShareResult(data: Intent?, listener: IUiListener?) {
        Tencent.handleResultData(data, listener)
    }
}
