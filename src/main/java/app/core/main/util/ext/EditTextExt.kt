package app.core.main.util.ext

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/** Runs the block with the new text after every change. */
fun TextView.afterTextChanged(block: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = block(s.toString())
    })
}
