/*
 * Returns the spending cap adjustment view model's class name as a key, checked non-null by
 * checkNotNullFromProvides.
 */
package uk.co.alviro.creditcard.ui.orion.spend_cap.adjust;

import dagger.internal.Preconditions;

public abstract class SpendingCapAdjustmentViewModelKeyProvider implements dagger.internal.Factory {
    public static String getViewModelKey() {
        return (String) Preconditions.checkNotNullFromProvides(SpendingCapAdjustmentViewModelNames.getViewModelClassName());
    }
}
