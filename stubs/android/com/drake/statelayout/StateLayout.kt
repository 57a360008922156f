// Stand-in for Drake's StateLayout (not served): a FrameLayout around the content whose
// showLoading() runs the refresh block; showContent/showError switch the content's visibility.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

open class StateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var refresh: (StateLayout.(tag: Any?) -> Unit)? = null

    /** The last state shown: "loading", "content" or "error". */
    var status: String = "content"
        private set

    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit): StateLayout {
        refresh = block
        return this
    }

    fun showLoading(tag: Any? = null) {
        status = "loading"
        refresh?.invoke(this, tag)
    }

    fun showContent(tag: Any? = null) {
        status = "content"
        for (i in 0 until childCount) getChildAt(i).visibility = View.VISIBLE
    }

    fun showError(tag: Any? = null) {
        status = "error"
        for (i in 0 until childCount) getChildAt(i).visibility = View.INVISIBLE
    }
}
