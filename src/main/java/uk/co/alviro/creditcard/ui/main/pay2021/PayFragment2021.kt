/*
 * Shows the pay screen in Compose inside a fragment and turns view-model state into navigation. An
 * optional section item given to create is read once in initViews and handed to the view model.
 * The composable observes state, runs any pending navigation (a web page, the faster payment
 * activity or the payments destination) and then reports it done. Screen-open tracking runs when
 * the themed content first enters composition.
 */
package uk.co.alviro.creditcard.ui.main.pay2021

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import javax.inject.Inject
import app.permissions.PermissionsProvider
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.creditcard.model.data.SectionItem
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.ui.webview.WebViewActivity
import uk.co.alviro.creditcard.utils.identity
import uk.co.alviro.feature_faster_payments.FasterPaymentActivity
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.ThemeColors

class PayFragment2021 : ViewModelFragment() {
    companion object {
        /**
         * With a null section item no arguments are set, so initViews finds nothing to open.
         */
        fun create(sectionItem: SectionItem?): PayFragment2021 = PayFragment2021().apply {
            if (sectionItem != null) {
                arguments = bundleOf("section_item_to_open" to sectionItem)
            }
        }
    }

    @Inject internal lateinit var theme: ThemeColors
    @Inject internal lateinit var navigator: AppNavigator
    @Inject internal lateinit var permissionsProvider: PermissionsProvider
    private val viewModel: PayViewModel2021 by viewModels { viewModelFactory }
    private var backHandled = false

    override val isBackEnabled: Boolean get() = backHandled

    override fun initViews() {
        arguments?.getParcelable<SectionItem>("section_item_to_open")?.let { sectionItem ->
            arguments?.clear()
            viewModel.onSectionClicked(sectionItem)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                // PayState() is the value used until the LiveData has emitted.
                val state by viewModel.state.observeAsState(PayState())
                // This runs during composition, so the same pending navigation is carried out
                // again on every recomposition while it stays non-null; the NAVIGATION_DONE action
                // sent after it reports that it has been handled.
                state.pendingNavigation?.let { navigation ->
                    when (navigation) {
                        is Navigation.UrlNavigation -> openWebPage(stringResource(id = navigation.iconResId), navigation.url)
                        Navigation.PayOnlineNavigation -> launchFasterPayment()
                        // Navigates to the payments activity destination through the app
                        // navigator, using the fragment's context.
                        Navigation.UnavailableNavigation -> navigator.navigateTo(
                            context = requireContext(),
                            destination = AppNavigator.Destination.PAYMENTS_ACTIVITY
                        )
                    }.identity()
                    viewModel.onAction(Action.NAVIGATION_DONE)
                }
                ComposableTheme(theme) {
                    // The Unit key keeps this effect from restarting on state changes, so tracking
                    // fires once per entry into composition.
                    LaunchedEffect(Unit) {
                        viewModel.trackScreenOpen()
                    }
                    PayScreen(
                        state = state,
                        onAction = viewModel::onAction
                    )
                }
            }
        }

    private fun launchFasterPayment() {
        viewModel.trackPayOnlineClick()
        Intent(context, FasterPaymentActivity::class.java).apply {
            // Starts the faster payment activity without the usual transition animation.
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(this)
        }
    }

    private fun openWebPage(title: String, url: String) {
        WebViewActivity.start(requireContext(), url, title, true)
    }
}
