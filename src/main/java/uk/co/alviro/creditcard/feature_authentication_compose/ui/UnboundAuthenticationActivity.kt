/*
 * Hosts the login navigation graph in the injected theme and passes the injected CallSignManager
 * to AuthenticationNavHost as its only argument. Both fields are read only inside setContent, so
 * they must be set by the time super.onCreate returns.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import callsign.CallSignManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.navigation.AuthenticationNavHost
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.ThemeColors

@AndroidEntryPoint
class UnboundAuthenticationActivity : UnboundAuthenticationHiltActivity() {

    @Inject
    lateinit var theme: ThemeColors

    @Inject
    lateinit var callSignManager: CallSignManager

    /**
     * Returns false to the base class's check, the same as the bound activity does.
     */
    override fun isInjectionEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ComposableTheme(theme) {
                // The manager is handed down explicitly, so the nav host takes it as a parameter
                // rather than having it injected.
                AuthenticationNavHost(
                    callSignManager = callSignManager,
                )
            }
        }
    }
}
