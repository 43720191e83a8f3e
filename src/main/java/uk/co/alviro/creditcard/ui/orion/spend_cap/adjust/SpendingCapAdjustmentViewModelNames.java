/*
 * Holds the spending cap adjustment view model's fully qualified class name as a constant string.
 */
package uk.co.alviro.creditcard.ui.orion.spend_cap.adjust;

public abstract class SpendingCapAdjustmentViewModelNames {
    public static String getViewModelClassName() {
        return "uk.co.alviro.creditcard.ui.orion.spend_cap.adjust.SpendingCapAdjustmentViewModel";
    }
}
