/*
 * Static setters that fill the dependency fields of a BaseHiltActivity one at a time. They cover
 * analytics, app state, build-config info, chat, payment sheet, logger, navigator, permissions, UI
 * state and dialog navigation. Each method is a single unchecked assignment, so calling one twice
 * keeps only the last value, and the calls can run in any order. Several field names differ from
 * their types, as noted below.
 */
package uk.co.alviro.creditcard.core.ui.base;

import uk.co.alviro.creditcard.core.repo.PaymentSheetRepository;
import uk.co.alviro.creditcard.core.repo.UiStateRepository;
import uk.co.alviro.creditcard.navigation.AppNavigator;

import analytics.Analytics;

import chat.ChatSessionController;

import app.webview2.WebViewEventListener;

import app.permissions.PermissionsProvider;

import uk.co.alviro.creditcard.model.AppState;

import app.ui.views.BuildConfigInfoProvider;

public abstract class BaseHiltActivityInjector {
    public static void injectAnalytics(BaseHiltActivity activity, Analytics analytics) {
        activity.analytics = analytics;
    }

    public static void injectAppState(BaseHiltActivity activity, AppState appState) {
        activity.appState = appState;
    }

    public static void injectBuildConfigInfoProvider(BaseHiltActivity activity, BuildConfigInfoProvider buildConfigInfoProvider) {
        activity.buildConfigInfoProvider = buildConfigInfoProvider;
    }

    public static void injectChatProvider(BaseHiltActivity activity, ChatSessionController chatProvider) {
        activity.chatProvider = chatProvider;
    }

    /**
     * The field is named googlePayManager but holds a PaymentSheetRepository.
     */
    public static void injectGooglePayManager(BaseHiltActivity activity, PaymentSheetRepository googlePayManager) {
        activity.googlePayManager = googlePayManager;
    }

    public static void injectLogger(BaseHiltActivity activity, WebViewEventListener logger) {
        activity.logger = logger;
    }

    public static void injectNavigator(BaseHiltActivity activity, AppNavigator navigator) {
        activity.navigator = navigator;
    }

    public static void injectUserPermissions(BaseHiltActivity activity, PermissionsProvider userPermissions) {
        activity.userPermissions = userPermissions;
    }

    /**
     * walletRepository is typed UiStateRepository.
     */
    public static void injectWalletRepository(BaseHiltActivity activity, UiStateRepository walletRepository) {
        activity.walletRepository = walletRepository;
    }

    /**
     * deepLinkHandler holds a DialogNavigator, whose one method shows a dialog for a URL and a
     * page mode.
     */
    public static void injectDeepLinkHandler(BaseHiltActivity activity, DialogNavigator deepLinkHandler) {
        activity.deepLinkHandler = deepLinkHandler;
    }
}
