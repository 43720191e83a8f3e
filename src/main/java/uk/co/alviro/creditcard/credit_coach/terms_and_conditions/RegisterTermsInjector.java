/*
 * Stores the given ThemeColors in the terms-and-conditions activity's theme field, replacing any
 * earlier value, without a null check.
 */
package uk.co.alviro.creditcard.credit_coach.terms_and_conditions;

import uk.co.alviro.library_compose_widgets.theme.ThemeColors;

public abstract class RegisterTermsInjector {
    public static void injectTheme(AlveRioRegisterTermsConditionsActivity instance,
            ThemeColors themeColors) {
        instance.theme = themeColors;
    }
}
