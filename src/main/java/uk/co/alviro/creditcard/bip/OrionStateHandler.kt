/*
 * Forwards each session-state callback to the activity when it is an OrionServicingActivity,
 * passing true as the third argument. Any other activity type is ignored.
 */
package uk.co.alviro.creditcard.bip

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.navigation.BipSessionProvider
import uk.co.alviro.creditcard.core.onboarding.base.OrionState

class OrionStateHandler: BipSessionProvider {
    override fun onOrionState(
        state: OrionState,
        err: Bundle?,
        isCancelled: Boolean,
        activity: FragmentActivity,
    ) {
        (activity as? OrionServicingActivity)?.showState(state, err, true, isCancelled)
    }
}
