/*
 * A dialog with an optional title, a message, and negative and positive text buttons, built from
 * dialog_floating_window; touches outside it do not dismiss it. The four views are looked up once
 * in init, so the layout must contain all four ids or construction throws. Callers fill the dialog
 * through the setters before showing it.
 */
package app.common.base.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.seldanex.kangeqiu11.R

/**
 * The floating-window prompt: a title, a message and two buttons.
 */
class FloatingWindowDialog(context: Context) : Dialog(context) {
    private val title: TextView
    private val content: TextView
    private val negative: TextView
    private val positive: TextView

    init {
        setContentView(R.layout.dialog_floating_window)
        setCanceledOnTouchOutside(false)
        title = findViewById<TextView>(R.id.tv_floating_title)!!
        content = findViewById<TextView>(R.id.tv_floating_content)!!
        negative = findViewById<TextView>(R.id.tv_floating_negative)!!
        positive = findViewById<TextView>(R.id.tv_floating_positive)!!
        // The title starts hidden; setTitleText shows it only for non-empty text.
        title.visibility = View.GONE
    }

    fun setTitleText(text: String?) {
        title.text = text
        title.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setContentText(text: String?) {
        content.text = text
    }

    fun setMessage(text: String?) {
        setContentText(text)
    }

    fun setNegativeButton(text: String?, listener: View.OnClickListener?) {
        negative.text = text
        // Nothing here dismisses the dialog on a click, so the listener has to call dismiss
        // itself.
        negative.setOnClickListener(listener)
    }

    fun setPositiveButton(text: String?, listener: View.OnClickListener?) {
        positive.text = text
        positive.setOnClickListener(listener)
    }
}
