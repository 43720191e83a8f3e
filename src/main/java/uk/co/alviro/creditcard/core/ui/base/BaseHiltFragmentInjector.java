/*
 * Static setters that assign each dependency of a BaseHiltFragment. They cover analytics,
 * build-config info, a logger, remote config, a service checker, a state switcher and a webview
 * launcher. Every method is one unchecked field write that doesn't depend on the others, so
 * callers can run them in any order and a repeated call simply overwrites the field.
 */
package uk.co.alviro.creditcard.core.ui.base;

import analytics.Analytics;

import app.webview2.WebViewEventListener;

import app.navigation.BipSessionProvider;
import app.navigation.SessionRestorer;

import app.permissions.RemoteConfig;

import appstate.AppStateContract;

import app.ui.views.BuildConfigInfoProvider;

public abstract class BaseHiltFragmentInjector {
    public static void injectAnalytics(BaseHiltFragment fragment, Analytics analytics) {
        fragment.analytics = analytics;
    }

    public static void injectBuildConfigInfoProvider(BaseHiltFragment fragment, BuildConfigInfoProvider buildConfigInfoProvider) {
        fragment.buildConfigInfoProvider = buildConfigInfoProvider;
    }

    public static void injectLogger(BaseHiltFragment fragment, WebViewEventListener logger) {
        fragment.logger = logger;
    }

    public static void injectRemoteConfig(BaseHiltFragment fragment, RemoteConfig remoteConfig) {
        fragment.remoteConfig = remoteConfig;
    }

    /**
     * serviceChecker is typed AppStateContract, the same type the activity receives as appState.
     */
    public static void injectServiceChecker(BaseHiltFragment fragment, AppStateContract serviceChecker) {
        fragment.serviceChecker = serviceChecker;
    }

    /**
     * stateSwitcher is typed BipSessionProvider, even though its name says otherwise.
     */
    public static void injectStateSwitcher(BaseHiltFragment fragment, BipSessionProvider stateSwitcher) {
        fragment.stateSwitcher = stateSwitcher;
    }

    /**
     * webviewLauncher is typed SessionRestorer.
     */
    public static void injectWebviewLauncher(BaseHiltFragment fragment, SessionRestorer webviewLauncher) {
        fragment.webviewLauncher = webviewLauncher;
    }
}
