/*
 * Obtains the WebViewEventListener from AnalyticsModule.provideWebViewLogger and throws an
 * exception when the module returns null.
 */
package app.di;

import dagger.internal.Factory;
import app.webview2.WebViewEventListener;

import dagger.internal.Preconditions;

public abstract class WebViewLoggerBinding implements Factory {
  public static WebViewEventListener provideWebViewLogger(AnalyticsModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideWebViewLogger());
  }
}
