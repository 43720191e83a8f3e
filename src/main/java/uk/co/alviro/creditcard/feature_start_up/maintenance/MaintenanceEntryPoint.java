/*
 * MaintenanceHiltActivity casts its generated component to this type to inject a
 * MaintenanceActivity.
 */
package uk.co.alviro.creditcard.feature_start_up.maintenance;

public interface MaintenanceEntryPoint {
    void injectActivity(MaintenanceActivity maintenanceActivity);
}
