// Stand-in for Drake Net (not served): its configuration. The host is the app's BaseUrl setting,
// read on every request, and the context is taken from the latest scope started.
package com.drake.net

import android.content.Context
import com.renleria.base.net.HttpClient
import okhttp3.OkHttpClient

object NetConfig {
    var app: Context? = null
    var okHttpClient: OkHttpClient = OkHttpClient()

    val host: String
        get() = app?.let { HttpClient.getBaseUrl(it) }.orEmpty()
}
