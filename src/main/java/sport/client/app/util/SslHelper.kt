package sport.client.app.util

import android.webkit.SslErrorHandler

/** A page whose certificate fails is not loaded. */
object SslHelper {
    @JvmStatic
    fun handleSslError(handler: SslErrorHandler, url: String?) {
        handler.cancel()
    }
}
