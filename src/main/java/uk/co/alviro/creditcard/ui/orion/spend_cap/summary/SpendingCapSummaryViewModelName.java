/*
 * Returns the fully qualified SpendingCapSummaryViewModel class name as a fixed string.
 */
package uk.co.alviro.creditcard.ui.orion.spend_cap.summary;

public abstract class SpendingCapSummaryViewModelName {
  public static String getViewModelName() {
    return "uk.co.alviro.creditcard.ui.orion.spend_cap.summary.SpendingCapSummaryViewModel";
  }
}
