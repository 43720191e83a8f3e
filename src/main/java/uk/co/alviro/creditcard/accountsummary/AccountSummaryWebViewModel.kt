/*
 * Decides which web page the account summary screen loads and reports the user's notification
 * permission answer to analytics. postDestination publishes a DestinationFragment through the
 * single-shot destinations event. handlePermissions scans a permission result map, and only the
 * notification entry produces an analytics event.
 */
package uk.co.alviro.creditcard.accountsummary

import android.Manifest
import analytics.Analytics
import androidx.lifecycle.ViewModel
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import uk.co.alviro.creditcard.core.utils.livedata.SingleLiveEvent
import uk.co.alviro.creditcard.model.data.SectionItem

class AccountSummaryWebViewModel(
    private val remoteConfig: RemoteConfig,
    private val permissions: PermissionsProvider,
    private val analytics: Analytics
) : ViewModel() {
    val destinations = SingleLiveEvent<DestinationFragment>()

    private fun sendPushPreference(enabled: Boolean) {
        analytics.trackEvent(
            if (enabled) {
                "globaldevice_push_acceptance"
            } else {
                "globaldevice_push_refusal"
            }
        )
    }

    fun postDestination(item: SectionItem?) {
        destinations.value =
            if (item != null) {
                DestinationFragment(item.url, item)
            } else {
                // With no section, the page id comes from remote config when the remote summary
                // page is enabled, or from a fixed id otherwise. Either id is turned into a URL by
                // getUrl, and the null section is still passed along.
                val pageID = if (permissions.isRemoteSummaryPageEnabled()) {
                    remoteConfig.getAccountSummaryUrl()
                } else {
                    "account_summary"
                }
                DestinationFragment(remoteConfig.getUrl(pageID), item)
            }
    }

    /**
     * Every entry in the map is checked, but any other permission is ignored; an empty map sends
     * nothing.
     */
    fun handlePermissions(permissions: Map<String, Boolean>) {
        permissions.forEach {
            if (it.key == Manifest.permission.POST_NOTIFICATIONS) {
                sendPushPreference(it.value)
            }
        }
    }

    data class DestinationFragment(val url: String, val section: SectionItem?)
}
