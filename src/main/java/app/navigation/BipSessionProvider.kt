/*
 * One call carries the target state, an optional error Bundle, a cancel flag and the hosting
 * activity.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import uk.co.alviro.creditcard.core.onboarding.base.OrionState

/** Switches the servicing host to another state. */
interface BipSessionProvider {
    fun onOrionState(state: OrionState, err: Bundle?, isCancelled: Boolean, activity: FragmentActivity)
}
