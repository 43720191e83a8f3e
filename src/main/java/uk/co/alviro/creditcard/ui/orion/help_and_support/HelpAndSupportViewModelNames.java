/*
 * Returns the fully qualified HelpAndSupportViewModel class name as a fixed string.
 */
package uk.co.alviro.creditcard.ui.orion.help_and_support;

public abstract class HelpAndSupportViewModelNames {
  public static String getViewModelClassName() {
    return "uk.co.alviro.creditcard.ui.orion.help_and_support.HelpAndSupportViewModel";
  }
}
