/*
 * Gives BaseHiltFragment the same orion-state back handling as OrionStateFragment, plus a listener
 * for recoverable-state results. listenForResult registers on the parent fragment manager under a
 * key built from this fragment. The listener is bound to viewLifecycleOwner, so it can only be
 * called while the view exists, from setupUI onward, and it stops when the view is destroyed.
 */
package uk.co.alviro.creditcard.core.ui.base

import android.os.Bundle
import app.bus.ConsumableEvent
import app.bus.EventBus
import app.core2.BipHandler
import javax.inject.Inject
import app.navigation.FragmentFactory as FragmentCreator
import op.RecoverableStateFragmentResultKey
import uk.co.alviro.creditcard.core.onboarding.base.OrionState
import uk.co.alviro.creditcard.core.utils.bus.BusEvent

abstract class ResultStateFragment : BaseHiltFragment() {
    @Inject
    lateinit var bipStateRegister: BipHandler

    @Inject
    lateinit var orionStateProvider: FragmentCreator

    /**
     * The request key is ignored, and the result bundle goes straight to the callback.
     */
    private fun onResultReceived(
        onRecoverableError: (Bundle) -> Unit,
        requestKey: String,
        result: Bundle
    ) {
        onRecoverableError(result)
    }

    fun listenForResult(onRecoverableError: (Bundle) -> Unit) {
        parentFragmentManager.setFragmentResultListener(
            RecoverableStateFragmentResultKey.forFragment(this),
            viewLifecycleOwner,
            { requestKey, result ->
                onResultReceived(onRecoverableError, requestKey, result)
            }
        )
    }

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
     * Shows back for a child back stack or an orion back state.
     */
    override fun shouldShowBackButton() = super.shouldShowBackButton() || hasBackState()

}
