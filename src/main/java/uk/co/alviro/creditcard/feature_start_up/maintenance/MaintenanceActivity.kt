/*
 * Shows a full-screen maintenance notice built with Compose and records one analytics event each
 * time the screen is created. The activity gets its theme colours by injection and colours the
 * status bar. It then passes a logo, a smaller warning logo, a title and a message to
 * startupComponent inside ComposableTheme. The view model supplies the tracking call, and a
 * preview composable renders the same content using themeFor(false).
 */
package uk.co.alviro.creditcard.feature_start_up.maintenance

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import dagger.hilt.android.AndroidEntryPoint
import uk.co.alviro.creditcard.feature_start_up.common.R.string as StringResources
import uk.co.alviro.creditcard.feature_start_up.common.R.drawable
import javax.inject.Inject
import sharedresources.ColorResources
import uk.co.alviro.creditcard.feature_start_up.common.startupComponent
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.ThemeColors
import uk.co.alviro.library_compose_widgets.theme.themeFor

@AndroidEntryPoint
class MaintenanceActivity : MaintenanceHiltActivity() {
    /**
     * Created lazily by viewModels() and kept across configuration changes; it is first touched at
     * the tracking call.
     */
    private val viewModel: MaintenanceViewModel by viewModels()

    @Inject
    lateinit var theme: ThemeColors

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window must draw the system bar backgrounds, or the status bar colour set on the
        // next line is not applied.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = getColor(ColorResources.statusBar)

        setContent {
            ComposableTheme(theme) {
                startupComponent(
                    modifier = Modifier.fillMaxWidth(),
                    logo = drawable.maintenance_image,
                    warningLogo = drawable.maintenance_image_scaled_down,
                    title = stringResource(StringResources.maintenance_title),
                    subtitle = stringResource(StringResources.maintenance_message),
                )
            }
        }
        // This runs on every onCreate, so recreating the activity, for example on rotation, sends
        // the event again.
        viewModel.trackPreAuthInterstitial()
    }
}

/**
 * Design-time preview only; it uses no injected theme, so it builds one with themeFor(false).
 */
@Preview(showBackground = true)
@Composable
fun Preview() {
    ComposableTheme(themeFor(false)) {
        startupComponent(
            logo = drawable.maintenance_image,
            warningLogo = drawable.maintenance_image_scaled_down,
            title = stringResource(StringResources.maintenance_title),
            subtitle = stringResource(StringResources.maintenance_message),
        )
    }
}
