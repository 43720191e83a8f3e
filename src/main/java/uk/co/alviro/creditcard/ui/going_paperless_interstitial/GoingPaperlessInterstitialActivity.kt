/*
 * Shows a Compose going-paperless screen for an email address passed in the launching intent. Its
 * dismiss action hands the interstitial id to the view model, closes this screen and opens home.
 * createIntent writes the private extra keys, and onCreate reads them back.
 */
package uk.co.alviro.creditcard.ui.going_paperless_interstitial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import javax.inject.Inject
import app.resources2.AttrIds
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.ui.going_paperless_interstitial.composables.GoingPaperlessScreen
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.ThemeColors

class GoingPaperlessInterstitialActivity : ViewModelActivity() {

    @Inject
    lateinit var theme: ThemeColors

    private val viewModel: GoingPaperlessInterstitialViewModel by viewModels { viewModelFactory }

    /**
     * The dismissal runs on after this screen closes and does not delay leaving it.
     */
    private fun dismissAndGoHome(interstitialId: String?) {
        viewModel.dismissNotification(interstitialId)
        finish()
        // Home is opened after finish, and the overridePendingTransition call straight after it
        // applies the given enter and exit animations to that switch.
        navigator.navigateTo(this@GoingPaperlessInterstitialActivity, AppNavigator.Destination.HOME_ACTIVITY)
        overridePendingTransition(
            AttrIds.enterAnimation,
            AttrIds.exitAnimation
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing email becomes an empty string for the screen, but a missing id stays null,
        // which makes dismissNotification skip the lookup.
        val emailAddress = intent.extras?.getString(Key_EMAIL_ADDRESS) ?: ""
        val interstitialId = intent.extras?.getString(Key_INTERSTITIAL_ID)

        setContent {
            ComposableTheme(theme = theme) {
                GoingPaperlessScreen(
                    emailAddress = emailAddress,
                    dismissAction = { dismissAndGoHome(interstitialId) }
                )
            }
        }
    }

    companion object {
        private const val Key_INTERSTITIAL_ID = "Key_Interstitial_ID"
        private const val Key_EMAIL_ADDRESS = "Key_EmailAddress"

        /**
         * The email may be null; it is stored as null and read back as an empty string in
         * onCreate.
         */
        fun createIntent(context: Context, interstitialID: String, s: String?): Intent
        {
            val intent = Intent(context, GoingPaperlessInterstitialActivity::class.java)
                .putExtra(Key_INTERSTITIAL_ID, interstitialID)
                .putExtra(Key_EMAIL_ADDRESS, s)

            return intent
        }
    }
}
