/*
 * Static setters that place analytics, a build-config provider and a WebViewEventListener logger
 * into the matching fields of a BaseDialogHiltFragment. Each one assigns its argument as given,
 * with no null check, so the fragment keeps whatever was passed last.
 */
package uk.co.alviro.creditcard.core.ui.base;

import analytics.Analytics;

import app.webview2.WebViewEventListener;

import app.ui.views.BuildConfigInfoProvider;

public abstract class BaseDialogHiltFragmentInjector {
    public static void injectAnalytics(BaseDialogHiltFragment fragment, Analytics analytics) {
        fragment.analytics = analytics;
    }

    public static void injectBuildConfigInfoProvider(BaseDialogHiltFragment fragment, BuildConfigInfoProvider buildConfigInfoProvider) {
        fragment.buildConfigInfoProvider = buildConfigInfoProvider;
    }

    public static void injectLogger(BaseDialogHiltFragment fragment, WebViewEventListener logger) {
        fragment.logger = logger;
    }
}
