// Stand-in for Anko's support-fragment helpers (not served): arguments given as pairs.
package org.jetbrains.anko.support.v4

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T {
    val bundle = Bundle()
    // Floats, doubles, chars and shorts go in as Serializable here; Anko's bundleOf stores each as
    // its own type.
    params.forEach { (key, value) ->
        when (value) {
            null -> bundle.putSerializable(key, null)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is String -> bundle.putString(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("Argument $key has wrong type ${value.javaClass.name}")
        }
    }
    arguments = bundle
    return this
}
