/*
 * Draws the closure screen in Compose from the view model's state, and offers light and night
 * previews of the same layout built straight from string resources. BrandClosedScreen watches
 * ClosureViewModel.uiState and hands its fields to startupComponent, routing the two buttons back
 * to the view model. The preview feeds the component the same resources, with no view model or
 * click handlers.
 */
@file:JvmName("ClosureActivityKt")

package uk.co.alviro.creditcard.feature_start_up.closure

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import startup.StartupAssets
import startup.StartupStrings
import uk.co.alviro.creditcard.feature_start_up.common.startupComponent
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.themeFor

@Composable
fun BrandClosedScreen(
    viewModel: ClosureViewModel = viewModel(),
) {
    // The LiveData holds no value until the view model's posted state arrives, so uiState starts
    // as null.
    val uiState: ClosureUIState? by viewModel.uiState.observeAsState()
    // While the state is null nothing is drawn; once it is set, the screen recomposes with it.
    uiState?.let {
        startupComponent(
            modifier = Modifier.fillMaxSize(),
            logo = it.logo,
            warningLogo = StartupAssets.logoTint,
            title = it.title,
            subtitle = it.subTitle1 + "\n\n" + it.subTitle2,
            footer = it.footer,
            primaryCtaText = it.primaryCTAText,
            secondaryCtaText = it.secondaryCTAText,
            onPrimaryClicked = { viewModel.openPlayStore() },
            onSecondaryClicked = { viewModel.openFaqs() },
        )
    }
}

@Preview(
    name = "light_theme",
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Preview(
    name = "night_theme",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
fun BrandClosedPreview() {
    ComposableTheme(
        theme = themeFor(false)
    ) {
        startupComponent(
            modifier = Modifier.fillMaxSize(),
            logo = StartupAssets.logo,
            warningLogo = StartupAssets.logoTint,
            title = stringResource(StartupStrings.closureTitle),
            subtitle = stringResource(StartupStrings.closureSubtitle1) + "\n\n" + stringResource(StartupStrings.closureSubtitle2),
            footer = stringResource(StartupStrings.closureFooter),
            primaryCtaText = stringResource(StartupStrings.closurePrimaryCta),
            secondaryCtaText = stringResource(StartupStrings.closureSecondaryCta),
        )
    }
}
