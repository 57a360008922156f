package app.core.main.util.ext

import android.widget.EditText
import app.client.core.ui.ext.EditTextWatchers

/** Calls [block] with the text after each change of the field. */
fun EditText.afterTextChanged(block: (String) -> Unit) = EditTextWatchers.bindTextChanged(this, block)
