package app.di;

import app.inject.ViewModelKeyProvider;
import app.webview2.WebViewEventListener;

import dagger.internal.Preconditions;

public abstract class WebViewLoggerBinding implements ViewModelKeyProvider {
  /**
   * Throws NullPointerException if the module returns no logger.
   */
  public static WebViewEventListener provideWebViewLogger(AnalyticsModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideWebViewLogger());
  }
}
