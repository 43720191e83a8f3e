/*
 * Stores the given ThemeColors in BoundAuthenticationActivity's theme field, which must be
 * accessible from this package for the assignment to compile.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.ui;

import uk.co.alviro.library_compose_widgets.theme.ThemeColors;

public abstract class BoundAuthenticationActivityFieldInjector {
    public static void injectBoundThemeDependency(BoundAuthenticationActivity injectable,
                                                  ThemeColors boundThemeDependency) {
        injectable.theme = boundThemeDependency;
    }
}
