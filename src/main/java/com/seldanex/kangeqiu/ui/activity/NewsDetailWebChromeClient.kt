/*
 * Passes each received page title on to the default WebChromeClient handling and adds nothing
 * else.
 */
package com.seldanex.kangeqiu.ui.activity

import android.webkit.WebChromeClient
import android.webkit.WebView

class NewsDetailWebChromeClient : WebChromeClient() {

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
    }

}
