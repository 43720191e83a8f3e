/*
 * Static setter that writes a ThemeColors value directly into an AccountSummaryComposeFragment's
 * theme field.
 */
package uk.co.alviro.creditcard.accountsummary;

import uk.co.alviro.library_compose_widgets.theme.ThemeColors;

public abstract class AccountSummaryComposeInjector {
    public static void setFragmentTheme(AccountSummaryComposeFragment instance, ThemeColors fragmentTheme) {
        instance.theme = fragmentTheme;
    }
}
