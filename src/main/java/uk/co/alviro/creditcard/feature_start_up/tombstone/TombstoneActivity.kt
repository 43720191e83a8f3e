/*
 * Shows the tombstone start-up screen and gives the user a confirmed way to leave it through an
 * external link. onCreate colours the status bar, then sets Compose content wrapped in the
 * injected theme. drawTombstoneScreen draws startupComponent, whose secondary button sets a local
 * showDialog flag. That flag makes CustomDialog appear, and confirming it calls
 * TombstoneViewModel.navigateToStart. The preview draws the same layout with a default theme and
 * no click handler.
 */
package uk.co.alviro.creditcard.feature_start_up.tombstone

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import sharedresources.ColorResources
import startupresources.StartupDrawables
import startupresources.StartupStrings
import uk.co.alviro.creditcard.feature_start_up.common.startupComponent
import uk.co.alviro.library_compose_widgets.composables.dialogs.CustomDialog
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.ThemeColors
import uk.co.alviro.library_compose_widgets.theme.themeFor

@AndroidEntryPoint
class TombstoneActivity : TombstoneHiltActivity() {

    /**
     * Only read inside setContent, after super.onCreate, where Hilt injects activity fields;
     * reading it earlier would throw UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var theme: ThemeColors

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android applies window.statusBarColor only while this flag is set, so it must come
        // before the colour.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = getColor(ColorResources.statusBarBackground)

        setContent {
            ComposableTheme(theme) {
                drawTombstoneScreen()
            }
        }
    }
}

/**
 * Tombstone screen composable. The button opens a dialog whose confirm action calls
 * [TombstoneViewModel.navigateToStart].
 */
@Composable
private fun drawTombstoneScreen(viewModel: TombstoneViewModel = viewModel()) {

    // remember keeps the flag across recompositions but not across configuration changes, so after
    // a rotation the dialog is hidden again.
    var showDialog by remember { mutableStateOf(false) }

    if (showDialog) {
        // Confirm navigates first and then clears the flag; dismiss only clears it, so the user
        // stays on this screen.
        CustomDialog(
            title = stringResource(StartupStrings.tombstoneDialogTitle),
            message = stringResource(StartupStrings.tombstoneDialogMessage),
            onConfirm = {
                viewModel.navigateToStart()
                showDialog = false
            },
            onDismiss = { showDialog = false },
        )
    }

    // The only caller-supplied click handler opens the dialog, so navigation always needs a
    // second, confirming tap.
    startupComponent(
        modifier = Modifier.fillMaxSize(),
        logo = StartupDrawables.tombstoneImage,
        warningLogo = StartupDrawables.tombstoneSecondaryImage,
        title = stringResource(StartupStrings.tombstoneTitle),
        subtitle = stringResource(StartupStrings.tombstoneSubtitle),
        secondaryCtaText = stringResource(StartupStrings.tombstoneButton),
        onSecondaryClicked = { showDialog = true }
    )
}

@Preview
@Composable
private fun TombstonePreview() {
    // Leaves out the modifier and click handler, so startupComponent's own defaults apply and the
    // preview button does nothing.
    ComposableTheme(themeFor()) {
        startupComponent(
            logo = StartupDrawables.tombstoneImage,
            warningLogo = StartupDrawables.tombstoneSecondaryImage,
            title = stringResource(StartupStrings.tombstoneTitle),
            subtitle = stringResource(StartupStrings.tombstoneSubtitle),
            secondaryCtaText = stringResource(StartupStrings.tombstoneButton)
        )
    }
}
