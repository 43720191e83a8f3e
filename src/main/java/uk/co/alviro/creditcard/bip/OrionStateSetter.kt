/*
 * Forwards each state change to OrionServicingActivity.setCurrentState when the host is that
 * activity; any other host, or null, is ignored.
 */
package uk.co.alviro.creditcard.bip

import androidx.fragment.app.FragmentActivity
import app.core2.BipHandler
import uk.co.alviro.creditcard.core.onboarding.base.OrionState

@Suppress("Unused")
class OrionStateSetter : BipHandler {
    override fun onStateChanged(host: FragmentActivity?, state: OrionState) {
        (host as? OrionServicingActivity)?.setCurrentState(state)
    }
}
