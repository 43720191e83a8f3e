/*
 * Forwards string messages sent by page JavaScript through two exposed methods to a
 * BridgeCallback, one callback method per bridge method, passing null through unchanged.
 */
package uk.co.alviro.creditcard.core.ui.webview

import android.webkit.JavascriptInterface

class NativeBridge(private val bridgeCallBack: BridgeCallback) {
    @JavascriptInterface
    fun bridgeNativeCallback(message: String?) {
        bridgeCallBack.onNativeCallback(message)
    }

    @JavascriptInterface
    fun bridgeNotifyApp(message: String?) {
        bridgeCallBack.onNotifyApp(message)
    }

    interface BridgeCallback {
        fun onNotifyApp(value: String?)
        fun onNativeCallback(value: String?)
    }

    companion object
}
