package app.common.core.util

import android.content.Context
import com.renleria.base.helper.SPHelper

/**
 * Login state: a member is logged in while the stored memberID is set (logging out blanks it).
 */
object LoginChecker {
    /** Java callers that name it as a companion (`LoginChecker.Companion.isLoggedIn`). */
    @JvmField
    val Companion: LoginChecker = this

    @JvmStatic
    fun isLogin(context: Context?): Boolean {
        if (context == null) return false
        return !SPHelper.getString(context, "memberID").isNullOrEmpty()
    }

    @JvmStatic
    fun isLoggedIn(context: Context?): Boolean = isLogin(context)
}
