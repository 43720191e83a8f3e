/*
 * Hilt-provided view model that sends the user from the tombstone screen to the build-configured
 * start destination.
 */
package uk.co.alviro.creditcard.feature_start_up.tombstone

import android.content.Intent
import app.ui.views.BuildConfigInfoProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.navigation.AppNavigator

@HiltViewModel
class TombstoneViewModel @Inject constructor(
    private val navigator: AppNavigator,
    private val brandConfig: BuildConfigInfoProvider
) : BaseViewModel() {
    /**
     * Opens the destination as an external link in a new task, and returns whatever
     * openExternalLink returns.
     */
    fun navigateToStart() = navigator.openExternalLink(
        brandConfig.startDestination(),
        listOf(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
