/*
 * Maps between servicing states and fragments in both directions; getOrionState gives null for a
 * fragment that shows no state.
 */
package fragments

import androidx.fragment.app.Fragment
import uk.co.alviro.creditcard.core.onboarding.base.OrionState

/**
 * Builds the fragment shown for a servicing state, or a web page, and tells which state a fragment
 * shows.
 */
interface FragmentCreator {
    fun createFragment(orionState: OrionState): Fragment

    fun getOrionState(fragment: Fragment): OrionState?

    fun createWebFragment(title: String, url: String, addZoomControls: Int?, menuActions: Map<String, (String) -> Boolean>): Fragment
}
