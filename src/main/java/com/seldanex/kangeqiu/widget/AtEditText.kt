package com.seldanex.kangeqiu.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.google.gson.Gson
import com.seldanex.kangeqiu.bean.AtSpan

/**
 * Comment input that starts with an "@nickname " mention of the user replied to. atUserInfo lists
 * the mentions still in the text (JSON of AtSpan), content is the first one's "@nickname".
 */
class AtEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private val spans = mutableListOf<AtSpan>()

    /** Replaces the text by a mention of the user followed by the draft. */
    fun addAtUser(uid: String, nickname: String, text: String) {
        spans.clear()
        spans.add(AtSpan(uid, nickname))
        setText("@$nickname $text")
        setSelection(length())
    }

    private fun present(): List<AtSpan> = spans.filter { getText().toString().contains("@" + it.name) }

    val atUserInfo: String
        get() = Gson().toJson(present())

    val content: String?
        get() = present().firstOrNull()?.let { "@" + it.name }
}
