package com.seldanex.kangeqiu.util.ext

import android.widget.EditText
import app.client.core.ui.ext.EditTextWatchers

/** Calls [block] with the text after each change of the field. */
fun EditText.addWatcher(block: (String) -> Unit) = EditTextWatchers.bindTextChanged(this, block)
