/*
 * Lets callers read the current onboarding OrionState and ask whether a journey is running.
 */
package acquisition

import uk.co.alviro.creditcard.core.onboarding.base.OrionState

/**
 * Where the user stands in the card acquisition (onboarding) journey.
 */
interface AcquisitionStateProvider {
    fun currentState(): OrionState

    /**
     * True while an acquisition journey is under way.
     */
    fun isActive(): Boolean
}
