/*
 * Lists the five notification rows the preferences screen shows. Each has a numeric id that the
 * fragment matches to tell which row was tapped, plus title and description string resources, so
 * ids must stay unique.
 */
package uk.co.alviro.creditcard.ui.orion.preferences.notification

import androidx.annotation.StringRes
import resources.R

internal enum class Notifications(val id: Int, @StringRes val title: Int, @StringRes val type: Int) {
    PURCHASE_ALERTS(1, R.string.purchase_alerts_preference, R.string.purchase_alerts_preference_description),
    PAYMENT_DUE_REMINDERS(2, R.string.payment_due_reminder_preference, R.string.payment_due_reminder_preference_description),
    MISSED_PAYMENT_OR_OVER_LIMIT(3, R.string.missed_payment_preference, R.string.missed_payment_preference_description),
    SPEND_CAP_ALERTS(4, R.string.spend_cap_alerts_preference, R.string.purchase_alerts_preference_description),
    OTHER(5, R.string.other_preference, R.string.other_preference_description);
}
