/*
 * Helpers that hook a text watcher to an EditText; @JvmStatic lets Java call them as static
 * methods.
 */
package app.client.core.ui.ext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Text watchers for edit fields: the block gets the text after each change. */
object EditTextWatchers {
    @JvmStatic
    fun bindTextChanged(editText: EditText, block: (String) -> Unit) {
        // Each call adds a new watcher and earlier ones stay, so binding the same field twice runs
        // both blocks on every change.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // A null Editable reaches the block as an empty string.
            override fun afterTextChanged(s: Editable?) = block(s?.toString().orEmpty())
        })
    }

    @JvmStatic
    fun afterTextChanged(editText: EditText, block: (String) -> Unit) = bindTextChanged(editText, block)
}
