/*
 * Shows the passcode-entry route inside the injected theme. The theme field is read only inside
 * setContent, after super.onCreate has run, which is where a Hilt entry point gets its fields
 * injected.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.ui.EnterPasscodeScreenBoundRoute
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.ThemeColors

@AndroidEntryPoint
class BoundAuthenticationActivity: BoundAuthenticationHiltActivity() {

    @Inject
    lateinit var theme: ThemeColors

    override fun isInjectionEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The only screen here is EnterPasscodeScreenBoundRoute, with no navigation host around
        // it.
        setContent {
            ComposableTheme(theme) {
                EnterPasscodeScreenBoundRoute()
            }
        }
    }
}
