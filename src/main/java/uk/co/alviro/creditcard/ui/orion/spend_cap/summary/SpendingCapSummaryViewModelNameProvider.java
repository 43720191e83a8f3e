/*
 * Supplies the name from SpendingCapSummaryViewModelName, passed through Dagger's
 * checkNotNullFromProvides so a null value fails at once.
 */
package uk.co.alviro.creditcard.ui.orion.spend_cap.summary;

import dagger.internal.Preconditions;

public abstract class SpendingCapSummaryViewModelNameProvider implements dagger.internal.Factory {
  public static String getViewModelName() {
    return Preconditions.checkNotNullFromProvides(SpendingCapSummaryViewModelName.getViewModelName());
  }
}
