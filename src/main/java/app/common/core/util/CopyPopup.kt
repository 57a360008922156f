/*
 * Each show builds a new focusable PopupWindow from popup_copy that closes on an outside touch. A
 * tap on it copies the text as a plain clip labelled "comment", shows a toast and closes it. The
 * dismiss listener set earlier is attached to every later popup.
 */
package app.common.core.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.renleria.base.helper.ToastHelper
import com.seldanex.kangeqiu11.R

/** A "copy" bubble over a long-pressed comment: copies its text to the clipboard. */
class CopyPopup {
    private var dismissListener: PopupWindow.OnDismissListener? = null

    fun setOnDismissListener(listener: PopupWindow.OnDismissListener) {
        dismissListener = listener
    }

    fun show(context: Context?, anchor: View, text: String?) {
        // With no context nothing is shown.
        if (context == null) return
        val content = LayoutInflater.from(context).inflate(R.layout.popup_copy, null)
        val popup = PopupWindow(content, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.isOutsideTouchable = true
        popup.setOnDismissListener(dismissListener)
        content.setOnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // A null text is copied as "".
            clipboard.setPrimaryClip(ClipData.newPlainText("comment", text ?: ""))
            ToastHelper.showShort(context, context.getString(R.string.copied))
            popup.dismiss()
        }
        // showAsDropDown places the popup below the anchor; moving it by half the width and up by
        // the height sets a 200 by 60 anchor's bubble 100 to the right, with its top at the
        // anchor's top.
        popup.showAsDropDown(anchor, anchor.width / 2, -anchor.height)
    }
}
