/*
 * Assigns the given ThemeColors to a DirectDebitActivity's theme field, replacing any earlier
 * value.
 */
package uk.co.alviro.creditcard.direct_debit.ui;

import uk.co.alviro.library_compose_widgets.theme.ThemeColors;

public abstract class DirectDebitActivityThemeInjector {

  public static void injectTheme(DirectDebitActivity activity, ThemeColors theme) {
    activity.theme = theme;
  }
}
