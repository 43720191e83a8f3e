/*
 * Callback interface; host may be null, so implementations must work without an activity.
 */
package app.core2

import androidx.fragment.app.FragmentActivity
import uk.co.alviro.creditcard.core.onboarding.base.OrionState

/** Records the servicing state a screen moved to. */
interface BipHandler {
    fun onStateChanged(host: FragmentActivity?, state: OrionState)
}
