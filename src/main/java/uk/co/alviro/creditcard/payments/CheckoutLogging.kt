/*
 * Adds logCheckoutError to any WebViewEventListener, flattening the four values into one key=value
 * line passed to its logMessage.
 */
package uk.co.alviro.creditcard.payments

import app.webview2.WebViewEventListener

/**
 * Records a 3DS authentication error with the retry state, under one message key so the entries
 * can be found together.
 */
fun WebViewEventListener.logCheckoutError(
    errorType: String,
    errorDetail: String,
    timedOut: Boolean,
    retryCount: Int
) {
    logMessage(
        "checkout3dsError",
        "type=$errorType detail=$errorDetail timedOut=$timedOut retryCount=$retryCount"
    )
}
