package app.common.core.web

import android.content.Context
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.seldanex.kangeqiu.bean.UserBean

/**
 * The "newsInfo" object of the H5 pages: the member's name, avatar and programme expiry as the app
 * has stored them (what the server granted; nothing is set here).
 */
class WebNewsBridge(private val context: Context?, private val user: UserBean) {
    @JavascriptInterface
    fun getUserInfo(): String = Gson().toJson(mapOf(
        "name" to user.nickname,
        "avatar" to user.avatar,
        "schemeExpiredDate" to user.scheme_expired_date,
        "schemeExpired" to user.scheme_expired))
}
