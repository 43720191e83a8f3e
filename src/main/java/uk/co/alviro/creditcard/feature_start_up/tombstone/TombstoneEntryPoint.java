/*
 * TombstoneHiltActivity casts its generated component to this type to inject a TombstoneActivity.
 */
package uk.co.alviro.creditcard.feature_start_up.tombstone;

public interface TombstoneEntryPoint {
    void injectActivity(TombstoneActivity tombstoneActivity);
}
