// Stand-in for Drake Net (not served): coroutine scopes on the main thread. On a StateLayout the
// scope shows the content when the block succeeds and the error state when it fails; the scope
// ends with the view.
package com.drake.net.utils

import android.view.View
import com.drake.net.NetConfig
import com.drake.statelayout.StateLayout
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

fun StateLayout.scope(block: suspend CoroutineScope.() -> Unit): CoroutineScope {
    if (NetConfig.app == null) NetConfig.app = context.applicationContext
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, e ->
        e.printStackTrace()
        showError(e)
    })
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) = scope.cancel()
    })
    scope.launch {
        block()
        showContent()
    }
    return scope
}
