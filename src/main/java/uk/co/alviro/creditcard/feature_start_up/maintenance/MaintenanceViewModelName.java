/*
 * Returns the fully qualified class name of MaintenanceViewModel as a constant string.
 */
package uk.co.alviro.creditcard.feature_start_up.maintenance;

public abstract class MaintenanceViewModelName {
    public static String viewModelClassName() {
        return "uk.co.alviro.creditcard.feature_start_up.maintenance.MaintenanceViewModel";
    }
}
