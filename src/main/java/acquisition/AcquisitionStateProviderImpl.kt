/*
 * Holds the state in one private field that starts at OrionState.EMPTY_STATE; isActive is true for
 * any other value.
 */
package acquisition

import uk.co.alviro.creditcard.core.onboarding.base.OrionState

class AcquisitionStateProviderImpl : AcquisitionStateProvider {
    private var state = OrionState.EMPTY_STATE

    override fun currentState() = state

    override fun isActive() = state != OrionState.EMPTY_STATE
}
