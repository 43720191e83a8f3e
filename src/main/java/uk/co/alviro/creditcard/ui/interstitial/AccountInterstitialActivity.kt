/*
 * Receives an InterstitialPage through its launching Intent, hands it to the view model, and
 * renders the view model's uiModel as a Compose column of texts converted from HTML, with up to
 * three buttons. Button taps and the close icon go to the view model. Any event it then emits on
 * events2 opens the home activity, also opens a URL when the event is NavigateTo, and finishes
 * this screen. Back does nothing unless the page is dismissible.
 */
package uk.co.alviro.creditcard.ui.interstitial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import javax.inject.Inject
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.other.HyperlinkButton
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.ThemeColors

/**
 * Shows a server-driven interstitial page after sign-in. Its buttons open the link they carry
 * (an in-app link opens its tab); the tertiary button without a link dismisses the page on the
 * server. Leaving the page goes on to the home screen.
 */
class AccountInterstitialActivity : ViewModelActivity() {

    /**
     * Used by ComposableTheme when the content composes. Reading it before it has been set throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var theme: ThemeColors

    private val viewModel: AccountInterstitialViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a page there is nothing to show, so the activity finishes and onCreate returns
        // before any observer or content is set. The typed getParcelableExtra form is deprecated
        // on newer platforms, hence the suppression.
        @Suppress("DEPRECATION")
        val page = intent.getParcelableExtra<InterstitialPage>(EXTRA_PAGE) ?: return finish()
        // The page goes to the view model before uiModel is read below, and onBackPressed later
        // reads it back as interstitialPage.
        viewModel.showPage(page)

        // Every event, whatever its type, sends the user home and then finishes this screen. Home
        // is started first, so for NavigateTo the URL is opened after it.
        viewModel.events2.observe(this) { event ->
            navigator.navigateTo(this, AppNavigator.Destination.HOME_ACTIVITY)
            if (event is AccountInterstitialViewModel.ViewEvent.NavigateTo) {
                navigator.navigateToUrl(event.url, emptyList(), this)
            }
            finish()
        }

        val model = viewModel.uiModel
        setContent {
            ComposableTheme(theme) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // The close icon appears only for a dismissible page, which is the same
                    // condition onBackPressed checks.
                    if (page.isDismissible) {
                        IconButton(
                            modifier = Modifier
                                .align(Alignment.End)
                                .testTag("close"),
                            onClick = viewModel::close,
                        ) {
                            Icon(Icons.Filled.Close, contentDescription = null)
                        }
                    }
                    // Header, subheader and body arrive as HTML. fromHtml turns each into a plain
                    // String, so markup styling and links are dropped and only the text remains.
                    Text(model.headerHtml.fromHtml(), style = MaterialTheme.typography.h2)
                    Text(model.subHeaderHtml.fromHtml(), style = MaterialTheme.typography.subtitle1)
                    Text(model.bodyHtml.fromHtml(), style = MaterialTheme.typography.body1)
                    if (model.showPrimaryButton) {
                        PrimaryButton(model.primaryButtonText, viewModel::onPrimaryAction)
                    }
                    if (model.showSecondaryButton) {
                        HyperlinkButton(model.secondaryButtonText, viewModel::onSecondaryAction)
                    }
                    // Unlike the first two buttons, which have their own show flags, the tertiary
                    // button is shown or hidden by its text alone: an empty string hides it.
                    if (model.tertiaryButtonText.isNotEmpty()) {
                        HyperlinkButton(model.tertiaryButtonText, viewModel::onTertiaryAction)
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // For a page that is not dismissible, back is swallowed: super is never called, so the
        // activity stays open.
        if (viewModel.interstitialPage.isDismissible) {
            viewModel.close()
        }
    }

    /**
     * FROM_HTML_MODE_COMPACT separates blocks with single newlines, and trim removes the
     * whitespace left at the ends. For example, "<p>Hi</p>" gives "Hi".
     */
    private fun String.fromHtml(): String =
        HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()

    companion object {
        private const val EXTRA_PAGE = "EXTRA_INTERSTITIAL_PAGE"

        // Puts the page under EXTRA_PAGE, the key onCreate reads. A start without this extra
        // finishes at once.
        internal fun newIntent(context: Context, page: InterstitialPage): Intent =
            Intent(context, AccountInterstitialActivity::class.java).putExtra(EXTRA_PAGE, page)
    }
}
