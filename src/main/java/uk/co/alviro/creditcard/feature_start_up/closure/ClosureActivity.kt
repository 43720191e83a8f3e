/*
 * Hosts the closure screen: after the base onCreate runs Hilt injection, it colours the status bar
 * and sets Compose content that wraps BrandClosedScreen in the injected theme.
 */
package uk.co.alviro.creditcard.feature_start_up.closure

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import sharedresources.ColorResources
import javax.inject.Inject
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.ThemeColors

@AndroidEntryPoint
class ClosureActivity : ClosureHiltActivity() {

    @Inject
    lateinit var theme: ThemeColors

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window must draw system bar backgrounds itself, otherwise the status bar colour set
        // next is not applied.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = getColor(ColorResources.ColorPrimaryDark)

        setContent {
            ComposableTheme(theme) {
                BrandClosedScreen()
            }
        }
    }
}
