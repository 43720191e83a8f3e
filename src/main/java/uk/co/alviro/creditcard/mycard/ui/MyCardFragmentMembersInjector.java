/*
 * Stores the given ThemeColors, null included, in a MyCardFragment's theme field.
 */
package uk.co.alviro.creditcard.mycard.ui;

import uk.co.alviro.library_compose_widgets.theme.ThemeColors;

public abstract class MyCardFragmentMembersInjector {
  public static void injectTheme(MyCardFragment instance, ThemeColors theme) {
    instance.theme = theme;
  }
}
