/*
 * Shows one of two credit coach interstitials, chosen by the flag isFirstInterstitialShown on an
 * AlveRioScreenState, with a fixed pair of buttons below. The screen holds no state of its own:
 * the title, background, animation flag and both button labels come from the state object, and
 * both button presses go straight to the caller's lambdas. The two previews build one state for
 * each variant.
 */
package uk.co.alviro.creditcard.credit_coach.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import theme.CreditColors

import uk.co.alviro.creditcard.credit_coach.AlveRioColors
import uk.co.alviro.creditcard.credit_coach.AlveRioDrawables
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState
import uk.co.alviro.creditcard.credit_coach.ui.composables.BoxWithIconAndTitle
import uk.co.alviro.creditcard.credit_coach.ui.composables.InterstitialItemWithIcon
import uk.co.alviro.creditcard.credit_coach.ui.composables.textPayLessInterest
import uk.co.alviro.creditcard.credit_coach.ui.composables.textUnderstandKeyFactors
import uk.co.alviro.creditcard.credit_coach.ui.composables.trackYourCreditScoreText
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent

/**
 * The first and the second credit coach interstitial
 *
 * @param state the state of the interstitial
 * @param onContinueAction the action for the Continue Button
 * @param onSkipForNowAction the action for the Skip for now Button
 */
@Composable
fun AlveRioInterstitialScreen(
    state: AlveRioScreenState,
    onContinueAction: () -> Unit,
    onSkipForNowAction: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // The Scaffold content lambda ignores the padding it is given, so nothing here offsets the
    // content for Scaffold slots, and none are set.
    Scaffold {
        // The outer column fills the screen on a white background. It places the scrollable
        // content first and then the two buttons, so the buttons come after the scroll area in the
        // column instead of inside it.
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxSize()
        ) {
            // Everything above the buttons goes inside this, including the title box and whichever
            // body variant is chosen.
            ScrollableContent {
                // The bottom padding of 40 dp keeps the last body item away from the buttons that
                // follow.
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 40.dp)
                ) {
                    // Receives canStartAnimation, interstitialTitle and background straight from
                    // the state, so the caller alone decides when the header animation may run.
                    BoxWithIconAndTitle(
                        canStartAnimation = state.canStartAnimation,
                        interstitialTitle = state.interstitialTitle,
                        background = state.background
                    )
                    // True gives the first interstitial with three icon items. False gives the
                    // second, with a description, an image and a footer. The 24 dp spacer is only
                    // in the first branch.
                    if (state.isFirstInterstitialShown) {
                        Spacer(Modifier.height(24.dp))
                        Column {
                            // Each item turns its string resource into an AnnotatedString and
                            // passes it through its own extension, trackYourCreditScoreText here,
                            // before handing it to InterstitialItemWithIcon.
                            InterstitialItemWithIcon(
                                AnnotatedString(stringResource(id = AlveRioStrings.interstitial_track_credit_score)).trackYourCreditScoreText()
                            )
                            // Follows the same pattern as the item above, using the understand key
                            // factors string and its matching extension.
                            InterstitialItemWithIcon(
                                AnnotatedString(stringResource(id = AlveRioStrings.interstitial_understand_key_factors)).textUnderstandKeyFactors()
                            )
                            // This is the last of the three items, built from the pay less
                            // interest string and its extension.
                            InterstitialItemWithIcon(
                                AnnotatedString(stringResource(id = AlveRioStrings.interstitial_pay_less_interest)).textPayLessInterest()
                            )
                        }
                    } else {
                        // The three children centre themselves with align inside this column.
                        Column {
                            // The test tag is the same localised string that is shown, so a UI
                            // test finds this node by its text in the current locale.
                            Text(
                                text = stringResource(id = AlveRioStrings.interstitial_second_description),
                                modifier = Modifier
                                    .testTag(stringResource(id = AlveRioStrings.interstitial_second_description))
                                    .align(alignment = Alignment.CenterHorizontally)
                                    .padding(horizontal = 16.dp, vertical = 16.dp),
                                color = CreditColors.bodyTextColor(),
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center
                            )
                            // The content description and the test tag share one string resource,
                            // so accessibility and tests see the same label.
                            Image(
                                painter = painterResource(id = AlveRioDrawables.ic_interstitial_score),
                                contentDescription = stringResource(id = AlveRioStrings.interstitial_score_image_description),
                                modifier = Modifier
                                    .padding(top = 24.dp)
                                    .testTag(stringResource(id = AlveRioStrings.interstitial_score_image_description))
                                    .fillMaxSize()
                                    .align(Alignment.CenterHorizontally)
                                    .size(36.dp)
                            )
                            // The two padding calls are chained, so the text gets 16 dp on top and
                            // 16 dp on each side.
                            Text(
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .testTag(stringResource(id = AlveRioStrings.interstitial_second_footer))
                                    .padding(top = 16.dp)
                                    .padding(horizontal = 16.dp),
                                text = stringResource(id = AlveRioStrings.interstitial_second_footer),
                                color = CreditColors.bodyTextColor(),
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
            // -----------------Custom button at the bottom of the screen-----------------
            TextButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag(state.interstitialFirstButtonTitle)
                    .fillMaxWidth(),
                onClick = onContinueAction,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = AlveRioColors.interstitial_button_background),
                    contentColor = colorResource(id = AlveRioColors.interstitial_button_text)
                ),
                contentPadding = PaddingValues(vertical = 12.dp)
            ) {
                // The label comes from state.interstitialFirstButtonTitle. The button's testTag
                // uses the same value, so the tag changes with each variant, for example GET
                // STARTED or CONTINUE in the previews.
                Text(
                    state.interstitialFirstButtonTitle,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            // -----------------Button at the bottom of the screen-----------------
            TextButton(
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 16.dp)
                    .padding(horizontal = 36.dp)
                    .testTag(state.interstitialSecondButtonTitle)
                    .fillMaxWidth(),
                onClick = onSkipForNowAction,
                contentPadding = PaddingValues(vertical = 12.dp)
            ) {
                // The skip button gets no colors argument, so its text colour is set here from
                // interstitial_skip_text. The continue button instead sets its content colour
                // through ButtonDefaults.
                Text(
                    state.interstitialSecondButtonTitle,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = colorResource(id = AlveRioColors.interstitial_skip_text)
                )
            }
        }
    }
}

/**
 * Only four arguments are passed, so the other AlveRioScreenState fields, such as
 * canStartAnimation and background, take their defaults.
 */
@Preview
@Composable
fun AlveRioInterstitialScreenPreview() {
    // Sets isFirstInterstitialShown to true, so the preview renders the three icon items with the
    // GET STARTED and SKIP FOR NOW labels.
    AlveRioInterstitialScreen(
        state = AlveRioScreenState(
            isFirstInterstitialShown = true,
            interstitialTitle = AlveRioStrings.interstitial_first_title,
            interstitialFirstButtonTitle = "GET STARTED",
            interstitialSecondButtonTitle = "SKIP FOR NOW"
        ),
        onContinueAction = {},
        onSkipForNowAction = {}
    )
}

/**
 * Previews the second variant, which shows the description, image and footer branch.
 */
@Preview
@Composable
fun AlveRioInterstitialSecondScreenPreview() {
    // Sets isFirstInterstitialShown to false with the second title resource and the CONTINUE and
    // NOT RIGHT NOW labels. Both actions are empty lambdas, so taps do nothing in the preview.
    AlveRioInterstitialScreen(
        state = AlveRioScreenState(
            isFirstInterstitialShown = false,
            interstitialTitle = AlveRioStrings.interstitial_second_title,
            interstitialFirstButtonTitle = "CONTINUE",
            interstitialSecondButtonTitle = "NOT RIGHT NOW"
        ),
        onContinueAction = {},
        onSkipForNowAction = {}
    )
}
