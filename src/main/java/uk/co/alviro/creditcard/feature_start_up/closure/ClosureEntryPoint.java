/*
 * ClosureHiltActivity casts its generated component to this type to inject a ClosureActivity.
 */
package uk.co.alviro.creditcard.feature_start_up.closure;

public interface ClosureEntryPoint {
    void injectActivity(ClosureActivity closureActivity);
}
