// A stand-in for the Embrace monitoring SDK's web view hook (io.embrace:embrace-android-sdk is not
// served here): web view clients call it when a page starts loading; monitoring is not running
// here, so only the last URL is kept.
package io.embrace.android.embracesdk;

import android.graphics.Bitmap;
import android.webkit.WebView;

public final class WebViewClientSwazzledHooks {
    private static String lastUrl;

    private WebViewClientSwazzledHooks() {
    }

    public static void _preOnPageStarted(WebView view, String url, Bitmap favicon) {
        lastUrl = url;
    }

    public static String getLastUrl() {
        return lastUrl;
    }
}
