/*
 * Implemented by the component to inject a SpendingCapSummaryFragment's dependencies;
 * injectIfNeeded casts to it.
 */
package uk.co.alviro.creditcard.ui.orion.spend_cap.summary;

public interface SpendingCapSummaryFragmentInjector {
  void injectSpendingCapSummaryFragment(SpendingCapSummaryFragment fragment);
}
