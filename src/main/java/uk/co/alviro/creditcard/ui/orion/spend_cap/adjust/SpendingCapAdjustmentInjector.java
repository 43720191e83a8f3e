/*
 * Component contract that injects dependencies into a SpendCapAlertsDialogFragment.
 */
package uk.co.alviro.creditcard.ui.orion.spend_cap.adjust;

public interface SpendingCapAdjustmentInjector {
    void inject(SpendCapAlertsDialogFragment fragment);
}
