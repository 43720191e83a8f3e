/*
 * Returns the fully qualified class name of TombstoneViewModel as a constant string.
 */
package uk.co.alviro.creditcard.feature_start_up.tombstone;

public abstract class TombstoneViewModelName {
    public static String viewModelClassName() {
        return "uk.co.alviro.creditcard.feature_start_up.tombstone.TombstoneViewModel";
    }
}
