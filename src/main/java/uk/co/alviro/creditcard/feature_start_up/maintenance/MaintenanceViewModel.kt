/*
 * Sends the fixed "mvp_preauth_interstitial" event through the injected Analytics when the
 * maintenance screen asks it to.
 */
package uk.co.alviro.creditcard.feature_start_up.maintenance

import analytics.Analytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel

@HiltViewModel
class MaintenanceViewModel @Inject constructor(private val analytics: Analytics) : BaseViewModel() {
    fun trackPreAuthInterstitial() {
        analytics.trackEvent("mvp_preauth_interstitial")
    }
}
