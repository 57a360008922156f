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
    NetConfig.app = context.applicationContext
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

/** A scope of a screen's network work: ends with the screen; [catch] gets the block's failure. */
class NetScope : CoroutineScope {
    private var onError: (NetScope.(Throwable) -> Unit)? = null
    override val coroutineContext = SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, e ->
        e.printStackTrace()
        onError?.invoke(this, e)
    }

    fun catch(block: NetScope.(Throwable) -> Unit): NetScope {
        onError = block
        return this
    }
}

/** Runs the block on the main thread in a scope that ends when the owner is destroyed. */
fun androidx.lifecycle.LifecycleOwner.scopeNetLife(block: suspend CoroutineScope.() -> Unit): NetScope {
    if (this is android.content.Context) NetConfig.app = applicationContext
    val scope = NetScope()
    lifecycle.addObserver(object : androidx.lifecycle.LifecycleEventObserver {
        override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event) {
            if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) scope.cancel()
        }
    })
    scope.launch { block() }
    return scope
}
