/*
 * WebView that keeps its own reference to the installed client so that URL requests can be routed
 * through that client.
 */
package com.garvatro.threeds.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

class ThreeDSWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WebView(context, attrs, defStyleAttr) {

    private var webViewClient: WebViewClient? = null

    // URLs are handed to the fixed client instead of being loaded directly.
    override fun loadUrl(url: String) {
        // Until setFixedWebViewClient runs the field is null, and loadUrl then does nothing.
        webViewClient?.shouldOverrideUrlLoading(this, url)
    }

    fun setFixedWebViewClient(client: WebViewClient) {
        webViewClient = client
        setWebViewClient(client)
    }
}
