/*
 * Returns the fully qualified class name of ClosureViewModel as a constant string.
 */
package uk.co.alviro.creditcard.feature_start_up.closure;

public abstract class ClosureViewModelName {
    public static String viewModelClassName() {
        return "uk.co.alviro.creditcard.feature_start_up.closure.ClosureViewModel";
    }
}
