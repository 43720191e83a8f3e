/*
 * getOrionState may return null, so callers must handle fragments that have no state.
 * createWebFragment builds a web-page fragment outside the state mapping.
 */
package app.navigation

import androidx.fragment.app.Fragment
import uk.co.alviro.creditcard.core.onboarding.base.OrionState

/** Builds the servicing host's fragments for a state, and reads the state back from a fragment. */
interface FragmentFactory {
    fun createFragment(orionState: OrionState): Fragment

    fun getOrionState(fragment: Fragment): OrionState?

    fun createWebFragment(
        title: String,
        url: String,
        addZoomControls: Int?,
        menuActions: Map<String, Any>,
    ): Fragment
}
