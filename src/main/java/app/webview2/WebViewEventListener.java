/*
 * Receives WebView page starts, request outcomes with status code and response headers, and
 * free-form messages, metrics, events and errors. AnalyticsModule.provideWebViewLogger supplies
 * the implementation that injection uses.
 */
package app.webview2;

import android.webkit.WebResourceRequest;

import java.util.List;

public interface WebViewEventListener {

  void logMessage(String header, String message);

  void onRequestFailed(String url, WebResourceRequest request, int statusCode, List<String> responseHeaders);

  void onRequestSucceeded(String url, WebResourceRequest request, int statusCode, List<String> responseHeaders);

  void onPageStarted(String url);

  void logMetric(String message, String screen, boolean warning, int value);

  void logEvent(String event, String name, String category);

  void logError(Throwable e);

  void log(String message);
}
