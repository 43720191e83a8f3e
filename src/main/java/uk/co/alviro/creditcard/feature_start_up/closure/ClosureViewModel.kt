/*
 * Builds the closure screen's state once at creation and turns its two button taps into
 * navigation. The state comes from string resources and the brand label. It is posted to a
 * LiveData that BrandClosedScreen observes and is never changed afterwards.
 */
package uk.co.alviro.creditcard.feature_start_up.closure

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.passcode3.InterestSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import resources.ResourcesHelper
import startup.StartupAssets
import startup.StartupStrings
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.utils.camelCaseToCamelSpaced
import uk.co.alviro.creditcard.navigation.AppNavigator

@HiltViewModel
class ClosureViewModel @Inject constructor(
    private val navigator: AppNavigator,
    resourcesHelper: ResourcesHelper,
    brandConfig: InterestSource
) : BaseViewModel() {

    private val mutableUiState: MutableLiveData<ClosureUIState> = MutableLiveData()
    val uiState: LiveData<ClosureUIState> = mutableUiState

    init {
        // postValue delivers the value on the main thread later, so observers see null until then.
        mutableUiState.postValue(
            ClosureUIState(
                logo = StartupAssets.logo,
                title = resourcesHelper.getFormattedString(StartupStrings.closureTitle, brandConfig.getLabel().camelCaseToCamelSpaced()),
                subTitle1 = resourcesHelper.getString(StartupStrings.closureSubtitle1),
                subTitle2 = resourcesHelper.getString(StartupStrings.closureSubtitle2),
                footer = resourcesHelper.getString(StartupStrings.closureFooter),
                primaryCTAText = resourcesHelper.getString(StartupStrings.closurePrimaryCta),
                secondaryCTAText = resourcesHelper.getString(StartupStrings.closureSecondaryCta).uppercase()
            )
        )
    }

    fun openPlayStore() {
        val appPackageName = "com.example.cardapp"

        // Tries the market URI first and passes the web listing as the fallback, both for the same
        // package name, starting in a new task.
        navigator.openMarketLink(
            url = "market://details?id=$appPackageName",
            fallbackUrl = "https://play.google.com/store/apps/details?id=$appPackageName",
            flags = listOf(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun openFaqs() {
        // Opens the FAQ page as an external link in a new task.
        navigator.openExternalLink(
            url = "https://portal.cardissuer.example/cards/help/faqs",
            flags = listOf(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
