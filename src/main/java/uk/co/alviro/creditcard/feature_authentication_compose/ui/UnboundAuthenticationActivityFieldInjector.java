/*
 * Assigns the CallSignManager and ThemeColors dependencies to UnboundAuthenticationActivity
 * through two independent static methods. Neither method checks for null, and they can be called
 * in either order.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.ui;

import uk.co.alviro.library_compose_widgets.theme.ThemeColors;

import callsign.CallSignManager;

public abstract class UnboundAuthenticationActivityFieldInjector {
    public static void injectUnboundDependency(UnboundAuthenticationActivity injectable,
                                               CallSignManager unboundDependency) {
        injectable.callSignManager = unboundDependency;
    }

    public static void injectUnboundThemeDependency(UnboundAuthenticationActivity injectable,
                                                    ThemeColors unboundThemeDependency) {
        injectable.theme = unboundThemeDependency;
    }
}
