package app.common.core.util

import android.content.Context
import com.renleria.base.helper.SPHelper

/**
 * Login state: a member is logged in while the stored memberID is set (logging out blanks it).
 */
object LoginChecker {
    @JvmStatic
    fun isLogin(context: Context?): Boolean {
        if (context == null) return false
        return !SPHelper.getString(context, "memberID").isNullOrEmpty()
    }
}
