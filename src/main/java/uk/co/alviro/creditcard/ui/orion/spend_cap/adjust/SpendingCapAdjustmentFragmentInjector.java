/*
 * Component contract that injects dependencies into a SpendingCapAdjustmentFragment.
 */
package uk.co.alviro.creditcard.ui.orion.spend_cap.adjust;

public interface SpendingCapAdjustmentFragmentInjector {
    void inject(SpendingCapAdjustmentFragment fragment);
}
