/*
 * Opens a copy popup for a reply's text and forwards the popup's dismissal to the listener set
 * here.
 */
package main.app.core.util

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import app.common.core.util.CopyPopup

/** The actions on a long-pressed reply (copy its text). */
class CommentActionPopup {
    private var dismissListener: OnDismissListener? = null

    fun setOnDismissListener(listener: OnDismissListener) {
        dismissListener = listener
    }

    fun show(context: Context?, anchor: View, text: String?) {
        val popup = CopyPopup()
        // Each show creates a new CopyPopup. The listener field is read when the popup closes, so
        // a listener set after show still gets the call, and if none is set nothing happens.
        popup.setOnDismissListener(PopupWindow.OnDismissListener { dismissListener?.onDismiss() })
        popup.show(context, anchor, text)
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
