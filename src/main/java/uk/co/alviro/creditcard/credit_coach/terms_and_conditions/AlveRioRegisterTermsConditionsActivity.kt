/*
 * Shows a terms-and-conditions step whose UI is picked entirely by the view model's observed
 * screen state. onCreate asks the view model to load the terms, then renders a spinner, the terms
 * screen, a policy web page or an exit, depending on tCsState. Screen actions call view model
 * methods directly, which change that state and so drive the next render. On exit the activity
 * returns whether the user is registered and finishes.
 */
package uk.co.alviro.creditcard.credit_coach.terms_and_conditions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.os.bundleOf
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState
import uk.co.alviro.creditcard.credit_coach.ui.screens.AlveRioRegisterTermsConditionsScreen
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.library_compose_widgets.composables.loading.FullScreenLoadingSpinner
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.ThemeColors

class AlveRioRegisterTermsConditionsActivity : ViewModelActivity() {

    companion object {}

    /**
     * Read inside setContent, so it must be assigned before the content composes or access throws.
     */
    lateinit var theme: ThemeColors

    /**
     * Created lazily on first access through viewModelFactory.
     */
    private val viewModel: AlveRioRegisterTermsConditionsViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.reloadTermsAndConditions()

        setContent {
            // Until the LiveData emits, a default AlveRioScreenState is used.
            val screenState by viewModel.getScreenState().observeAsState(AlveRioScreenState())

            ComposableTheme(theme) {
                when (screenState.tCsState) {
                    AlveRioScreenState.TCsState.LOADING_TCS -> {
                        FullScreenLoadingSpinner(0f)
                    }
                    AlveRioScreenState.TCsState.TERMS_AND_CONDITIONS_SCREEN -> {
                        AlveRioRegisterTermsConditionsScreen(
                            state = screenState,
                            onBackAction = viewModel::exitTermsAndConditions,
                            onAcceptTCs = viewModel::acceptTermsAndConditions,
                            onDeclineTCs = viewModel::declineTermsAndConditions,
                            onDismissTCsError = viewModel::dismissError,
                            onOpenPolicyPage = viewModel::showPolicy
                        )
                    }
                    AlveRioScreenState.TCsState.POLICY_PAGE -> {
                        // Runs during composition while the state is POLICY_PAGE; the URL passed
                        // may be null.
                        openInternalWebView(screenState.selectedUrl)
                    }
                    AlveRioScreenState.TCsState.EXIT_TCS -> {
                        val resultData = Intent().apply {
                            putExtra("isUserRegistered", screenState.isUserRegistered)
                        }
                        // hasUserExitedTCs true gives RESULT_CANCELED, false gives RESULT_OK;
                        // isUserRegistered is sent either way.
                        setResult(
                            if (screenState.hasUserExitedTCs)
                                Activity.RESULT_CANCELED
                            else
                                Activity.RESULT_OK,
                            resultData
                        )
                        finish()
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also follows onCreate on first start, so the terms are requested without the
        // flag and then with true.
        viewModel.reloadTermsAndConditions(true)
    }

    /**
     * Passes the selected URL and a localized title to the in-app web view destination.
     */
    private fun openInternalWebView(url: String?) {
        navigator.navigateTo(
            this@AlveRioRegisterTermsConditionsActivity,
            AppNavigator.Destination.INTERNAL_WEBVIEW_ACTIVITY,
            bundleOf(
                "url" to url,
                "title" to getString(AlveRioStrings.policyPageTitle)
            )
        )
    }

}
