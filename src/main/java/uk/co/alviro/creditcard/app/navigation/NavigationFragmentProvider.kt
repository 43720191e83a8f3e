package uk.co.alviro.creditcard.app.navigation

import androidx.fragment.app.Fragment
import app.navigation.FragmentFactory as FragmentCreator
import uk.co.alviro.creditcard.app.EnvironmentConfiguration
import uk.co.alviro.creditcard.core.onboarding.base.OrionState

class NavigationFragmentProvider(private val environmentConfiguration: EnvironmentConfiguration) : FragmentCreator {

    /**
     * Returns a blank Fragment for every state, and getOrionState always returns null, so no state
     * round-trips.
     */
    override fun createFragment(orionState: OrionState): Fragment = Fragment()

    override fun getOrionState(fragment: Fragment): OrionState? = null

    override fun createWebFragment(title: String, url: String, addZoomControls: Int?, menuActions: Map<String, (String) -> Boolean>): Fragment =
        Fragment()
}
