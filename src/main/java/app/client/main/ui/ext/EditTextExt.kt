package app.client.main.ui.ext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Calls [block] with the new text on every change of the field. */
fun EditText.onTextChanged(block: (CharSequence?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = block(s)
        override fun afterTextChanged(s: Editable?) {}
    })
}
