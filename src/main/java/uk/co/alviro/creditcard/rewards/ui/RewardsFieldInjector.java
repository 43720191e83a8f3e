/*
 * Sets the ThemeColors on a RewardsActivity's theme field directly, overwriting any earlier value.
 */
package uk.co.alviro.creditcard.rewards.ui;

import uk.co.alviro.library_compose_widgets.theme.ThemeColors;

public abstract class RewardsFieldInjector {
    public static void injectTheme(RewardsActivity injectableTarget,
            ThemeColors theme) {
        injectableTarget.theme = theme;
    }
}
