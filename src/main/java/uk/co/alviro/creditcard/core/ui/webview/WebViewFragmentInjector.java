/*
 * Static setters that give a WebViewFragment a review prompter, an environment config, a navigator
 * and a permissions provider. Each one assigns one field directly without checking it, so they can
 * run in any order and a repeat call overwrites.
 */
package uk.co.alviro.creditcard.core.ui.webview;

import uk.co.alviro.creditcard.navigation.AppNavigator;

import app.permissions.PermissionsProvider;

import app.rating.ReviewPrompter;

import app.ui.views.EnvironmentConfig;

public abstract class WebViewFragmentInjector {
    /**
     * appRater is typed ReviewPrompter.
     */
    public static void injectAppRater(WebViewFragment fragment, ReviewPrompter appRater) {
        fragment.appRater = appRater;
    }

    public static void injectEnvironmentConfiguration(WebViewFragment fragment, EnvironmentConfig environmentConfiguration) {
        fragment.environmentConfiguration = environmentConfiguration;
    }

    public static void injectNavigator(WebViewFragment fragment, AppNavigator navigator) {
        fragment.navigator = navigator;
    }

    public static void injectPermissionsProvider(WebViewFragment fragment, PermissionsProvider permissionsProvider) {
        fragment.permissionsProvider = permissionsProvider;
    }
}
