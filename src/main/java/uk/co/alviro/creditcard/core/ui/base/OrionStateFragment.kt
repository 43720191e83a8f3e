/*
 * Adds orion-state back handling to view-model fragments. Back is enabled when the provider's
 * state for this fragment reports a back state and the service checker also allows back
 * navigation; a null state counts as none. The base class calls updateBackNavigation once, after
 * onViewCreated, so the back flag and title are posted then.
 */
package uk.co.alviro.creditcard.core.ui.base

import app.bus.ConsumableEvent
import app.bus.EventBus
import app.core2.BipHandler
import javax.inject.Inject
import app.navigation.FragmentFactory as FragmentCreator
import uk.co.alviro.creditcard.core.onboarding.base.OrionState
import uk.co.alviro.creditcard.core.utils.bus.BusEvent

/**
 * A base fragment providing support to
 * - Handle back navigation state for orion states
 * - Switching to orion states
 */
abstract class OrionStateFragment : ViewModelFragment() {
    @Inject
    lateinit var bipStateRegister: BipHandler

    @Inject
    lateinit var orionStateProvider: FragmentCreator

    private fun hasBackState() =
        (getOrionState()?.hasBackState() ?: false) && serviceChecker.isBackNavigationEnabled()

    private fun getOrionState() = orionStateProvider.getOrionState(this)

    fun switchToState(state: OrionState) {
        bipStateRegister.onStateChanged(activity, state)
    }

    override fun updateBackNavigation() {
        if (hasBackState()) {
            EventBus.post(BusEvent.TOOLBAR_BACK_ENABLE, ConsumableEvent(true))
            setToolbarTitle(getToolbarTitle())
        }
    }

    /**
     * Shows the back button for a non-empty child back stack or an orion back state.
     */
    override fun shouldShowBackButton() = super.shouldShowBackButton() || hasBackState()

}
