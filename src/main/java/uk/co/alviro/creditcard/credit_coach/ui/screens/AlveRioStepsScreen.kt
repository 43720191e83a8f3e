/*
 * Renders the credit coach steps screen from an AlveRioScreenState, choosing one of four layouts
 * by the runtime type of stepsResult. AlveRioStepsScreen holds no state of its own: every value
 * comes from the state argument, and every user or view event goes out through its callbacks, two
 * of which fire from LaunchedEffect blocks when their branch first composes. StepsLandingDefault
 * wraps the screen in ComposableTheme with no-op callbacks, and the sample functions above it pass
 * it fixed states, one for each visible variant. The two warning composables emit loose images and
 * texts and rely on the caller's centred Column for their layout.
 */
package uk.co.alviro.creditcard.credit_coach.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uk.co.alviro.creditcard.credit_coach.AlveRioColors
import uk.co.alviro.creditcard.credit_coach.AlveRioDrawables
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState
import uk.co.alviro.creditcard.credit_coach.ui.composables.CCLevelProgressBar
import uk.co.alviro.creditcard.credit_coach.ui.composables.CCLevelsSection
import uk.co.alviro.creditcard.credit_coach.ui.composables.StepCard
import uk.co.alviro.library_compose_widgets.composables.expandable.ExpandableCollapsibleView
import uk.co.alviro.library_compose_widgets.composables.loading.FullScreenLoadingSpinner
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.themeFor

/**
 * Each callback is passed straight through: actionOnFindOutMore goes to StepCard,
 * onOtherLevelSelected goes to CCLevelsSection, and onWelcomeStateChange goes to the welcome
 * panel. The two view callbacks are invoked only from the effects in the StepsNone and
 * StepsLoading branches.
 */
@Composable
fun AlveRioStepsScreen(
    state: AlveRioScreenState,
    actionOnFindOutMore: () -> Unit,
    onACSMainScreenView: () -> Unit,
    onACSErrorScreenView: () -> Unit,
    onWelcomeStateChange: (Boolean) -> Unit,
    onOtherLevelSelected: () -> Unit
) {

    // The branches place their children directly in this Column, so the warning images and texts
    // stack vertically and are centred horizontally here.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Branches are chosen by subtype. StepsFailure shows the spinner, StepsNone shows the
        // unavailable warning, StepsSuccess shows the generating warning, and StepsLoading shows
        // the full steps content. Any other subtype reaches else and leaves an empty white column.
        when (state.stepsResult) {
            is AlveRioScreenState.StepsResult.StepsFailure -> FullScreenLoadingSpinner(0f)
            is AlveRioScreenState.StepsResult.StepsNone -> {
                // The effect is keyed on Unit, so it does not run again on recomposition. If
                // stepsResult moves to another branch and then back, the effect leaves composition
                // and re-enters it, which reports the view again.
                StepsUnavailableWarning()
                // Reports the error screen view once when it is shown
                LaunchedEffect(
                    key1 = Unit,
                    block = {
                        onACSErrorScreenView()
                    }
                )
            }
            is AlveRioScreenState.StepsResult.StepsSuccess -> {
                // Unlike the other two content branches, this one triggers no view callback.
                StepsGeneratingWarning()
            }
            is AlveRioScreenState.StepsResult.StepsLoading -> {
                // The scroll area holds two children. The first is a surface-coloured column with
                // the welcome panel, progress bar and step card. The second is the levels section,
                // placed below it outside that surface background. The main view is reported once,
                // after this content is first composed.
                ScrollableContent(horizontalAlignment = Alignment.CenterHorizontally, content = {
                    Column(
                        modifier = Modifier
                            .background(color = colorResource(id = AlveRioColors.colorSurface))
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The panel starts open only when onShowUnregisterWarning is true. Toggles
                        // go out through onWelcomeStateChange.
                        ExpandableCollapsibleView(
                            title = stringResource(id = AlveRioStrings.welcomeTitle),
                            subTitle = stringResource(id = AlveRioStrings.welcomeTextHeading),
                            body = stringResource(id = AlveRioStrings.welcomeTextData),
                            shape = RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp),
                            isCardExpanded = state.onShowUnregisterWarning,
                            onCardStateChange = onWelcomeStateChange
                        )
                        // userCurrentLevel drives both the progress bar and CCLevelsSection, so
                        // the two always show the same level.
                        CCLevelProgressBar(
                            level = state.userCurrentLevel
                        )
                        // The subtitle comes from stepDeadline. The sample states show that it can
                        // hold either a deadline line or a longer holding message when no step is
                        // ready.
                        StepCard(
                            title = state.stepCardTitle,
                            pill = state.pill,
                            subtitle = state.stepDeadline,
                            isStepCardCtaNeeded = state.isStepCardCtaNeeded,
                            actionOnFindOutMore = actionOnFindOutMore
                        )
                    }

                    CCLevelsSection(
                        currentLevel = state.userCurrentLevel,
                        onOtherLevelSelected = onOtherLevelSelected
                    )
                })
                // Reports the main screen view once when it is shown
                LaunchedEffect(
                    key1 = Unit,
                    block = {
                        onACSMainScreenView()
                    }
                )
            }
            else -> {}
        }
    }
}

/**
 * This sample has a hidden pill and leaves isStepCardCtaNeeded unset. It uses StepsLoading because
 * only that branch renders the step card.
 */
@Composable
fun StepsNoPill() = StepsLandingDefault(
    state = AlveRioScreenState(
        userCurrentLevel = 1,
        stepCardTitle = "Your next step is coming soon",
        stepDeadline = "Meanwhile, keep moving forward with the help of our credit-building tools. Find them in the \u2018credit score\u2019 tab.",
        pill = AlveRioScreenState.Pill.Hidden,
        stepsResult = AlveRioScreenState.StepsResult.StepsLoading
    )
)

/**
 * This sample has the same hidden pill but sets isStepCardCtaNeeded to true, so StepCard receives
 * the CTA flag.
 */
@Composable
fun StepsCTA() = StepsLandingDefault(
    state = AlveRioScreenState(
        userCurrentLevel = 1,
        stepCardTitle = "Check your credit report isn't holding you back",
        stepDeadline = "Take this step by 22 June 2023",
        pill = AlveRioScreenState.Pill.Hidden,
        isStepCardCtaNeeded = true,
        stepsResult = AlveRioScreenState.StepsResult.StepsLoading
    )
)

/**
 * This sample passes a Negative pill carrying its label text, with the CTA flag set.
 */
@Composable
fun StepsNegativePill() = StepsLandingDefault(
    state = AlveRioScreenState(
        userCurrentLevel = 1,
        stepCardTitle = "Check your credit report isn't holding you back",
        stepDeadline = "Take this step by 22 June 2023",
        pill = AlveRioScreenState.Pill.Negative("4 days left"),
        isStepCardCtaNeeded = true,
        stepsResult = AlveRioScreenState.StepsResult.StepsLoading
    )
)

/**
 * This sample is the same as the negative case, but with a Positive pill and a different label.
 */
@Composable
fun StepsPositivePill() = StepsLandingDefault(
    state = AlveRioScreenState(
        userCurrentLevel = 1,
        stepCardTitle = "Check your credit report isn't holding you back",
        stepDeadline = "Take this step by 22 June 2023",
        pill = AlveRioScreenState.Pill.Positive("New step"),
        isStepCardCtaNeeded = true,
        stepsResult = AlveRioScreenState.StepsResult.StepsLoading
    )
)

/**
 * This sample sets onShowUnregisterWarning to true, so the welcome panel starts expanded.
 */
@Composable
fun AlveRioStepsLevel1() = StepsLandingDefault(
    state = AlveRioScreenState(
        userCurrentLevel = 1,
        onShowUnregisterWarning = true,
        stepCardTitle = "Check your credit report isn't holding you back",
        stepDeadline = "Take this step by 22 June 2023",
        pill = AlveRioScreenState.Pill.Hidden,
        isStepCardCtaNeeded = true,
        stepsResult = AlveRioScreenState.StepsResult.StepsLoading
    )
)

/**
 * This sample sets only stepsResult, which selects the unavailable warning. In a live screen, that
 * branch would also fire onACSErrorScreenView.
 */
@Composable
fun AlveRioStepsUnavailable() = StepsLandingDefault(
    state = AlveRioScreenState(
        stepsResult = AlveRioScreenState.StepsResult.StepsNone
    )
)

/**
 * StepsSuccess selects the generating warning, so no other state fields are read.
 */
@Composable
fun AlveRioStepsGenerating() = StepsLandingDefault(
    state = AlveRioScreenState(
        stepsResult = AlveRioScreenState.StepsResult.StepsSuccess
    )
)

/**
 * This renders the screen with every callback as a no-op lambda. Taps and the view effects run but
 * have no outside effect.
 */
@Composable
fun StepsLandingDefault(state: AlveRioScreenState) {

    ComposableTheme(themeFor()) {
        AlveRioStepsScreen(
            state = state,
            actionOnFindOutMore = {},
            onACSMainScreenView = {},
            onACSErrorScreenView = {},
            onWelcomeStateChange = {},
            onOtherLevelSelected = {},
        )
    }
}

/**
 * The image is a fixed 248dp square with 40dp above it. Padding is applied before size, so the
 * padding is taken out of that square rather than added to it.
 */
@Composable
fun StepsGeneratingWarning() {

    Image(
        painter = painterResource(id = AlveRioDrawables.stepsGenerating),
        contentDescription = stringResource(AlveRioStrings.stepsGeneratingImageDescription),
        modifier = Modifier
            .padding(top = 40.dp, bottom = 24.dp)
            .padding(horizontal = 16.dp)
            .size(248.dp)
    )

    // The two padding modifiers combine, giving 16dp below and 16dp on each side. TextAlign.Center
    // centres lines within the text's own width.
    Text(
        text = stringResource(AlveRioStrings.stepsGeneratingTitle),
        style = MaterialTheme.typography.subtitle1.copy(textAlign = TextAlign.Center),
        modifier = Modifier
            .padding(bottom = 16.dp)
            .padding(horizontal = 16.dp)
    )
    // The description uses body2 with the same padding and centring as the title above it.
    Text(
        text = stringResource(AlveRioStrings.stepsGeneratingDescription),
        style = MaterialTheme.typography.body2.copy(textAlign = TextAlign.Center),
        modifier = Modifier
            .padding(bottom = 16.dp)
            .padding(horizontal = 16.dp)
    )
}

/**
 * This mirrors StepsGeneratingWarning. The image has no size modifier, so it is drawn at the
 * drawable's own size, and the 200dp top padding pushes it further down the screen.
 */
@Composable
fun StepsUnavailableWarning() {
    Image(
        painter = painterResource(id = AlveRioDrawables.stepsUnavailable),
        contentDescription = stringResource(AlveRioStrings.stepsUnavailableImageDescription),
        modifier = Modifier
            .padding(top = 200.dp, bottom = 24.dp)
            .padding(horizontal = 16.dp)
    )
    // The title and description below use the same styles and padding as in the generating
    // warning.
    Text(
        text = stringResource(AlveRioStrings.stepsUnavailableTitle),
        style = MaterialTheme.typography.subtitle1.copy(textAlign = TextAlign.Center),
        modifier = Modifier
            .padding(bottom = 16.dp)
            .padding(horizontal = 16.dp)
    )
    Text(
        text = stringResource(AlveRioStrings.stepsUnavailableDescription),
        style = MaterialTheme.typography.body2.copy(textAlign = TextAlign.Center),
        modifier = Modifier
            .padding(bottom = 16.dp)
            .padding(horizontal = 16.dp)
    )
}
