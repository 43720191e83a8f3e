/*
 * Assigns the given ThemeColors to the calculator activity's theme field, overwriting any earlier
 * value, with no null check.
 */
package uk.co.alviro.creditcard.credit_coach.recalculator;

import uk.co.alviro.library_compose_widgets.theme.ThemeColors;

public abstract class RepaymentCalculatorInjector {
    public static void injectTheme(AlveRioRepaymentCalculatorActivity instance,
            ThemeColors themeColors) {
        instance.theme = themeColors;
    }
}
