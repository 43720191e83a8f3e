/*
 * Renders the result screen shown after a request to cancel an instalment plan, choosing the
 * image, title, body and button text from one Boolean flag. The composable picks four resource ids
 * up front, then lays them out top to bottom: a 60dp icon, a bold title, a body message and a
 * black full-width button. On failure it also adds a tappable "skip for now" text. Both actions
 * are reported only through the two callbacks, which default to no-ops so callers can omit them.
 * The screen holds no state of its own and redraws from the flag alone.
 */
package uk.co.alviro.creditcard.feature_instalment_plans.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.BrandColors

import uk.co.alviro.creditcard.feature_instalment_plans.ObsaVexColorIds
import uk.co.alviro.creditcard.feature_instalment_plans.ObsaVexDrawableIds
import uk.co.alviro.creditcard.feature_instalment_plans.ObsaVexStringIds

/**
 * Takes the outcome as a plain flag and reports taps through the callbacks. Any navigation after
 * Finish or Skip belongs to the caller.
 */
@Composable
fun InstalmentPlanCancelRequestStatusScreen(
    isPlanCancelledSuccessfully: Boolean,
    onFinishClick: () -> Unit = {},
    onSkipForNowClick: () -> Unit = {}
) {
    // Each of the four resource choices below reads the same flag, so they always agree. A true
    // flag gives the success image, title, body and button text together, and false gives the
    // failure set.
    val imageRes = if (isPlanCancelledSuccessfully) {
        ObsaVexDrawableIds.cancelSuccess
    } else {
        ObsaVexDrawableIds.cancelFailure
    }

    val titleRes = if (isPlanCancelledSuccessfully) {
        ObsaVexStringIds.cancelSuccessTitle
    } else {
        ObsaVexStringIds.cancelFailureTitle
    }

    val bodyRes = if (isPlanCancelledSuccessfully) {
        ObsaVexStringIds.cancelSuccessBody
    } else {
        ObsaVexStringIds.cancelFailureBody
    }

    val buttonRes = if (isPlanCancelledSuccessfully) {
        ObsaVexStringIds.cancelSuccessButton
    } else {
        ObsaVexStringIds.cancelFailureButton
    }

    // Merging descendants makes accessibility services treat the whole screen as one node, so the
    // title, body and button labels are read together rather than element by element.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .semantics(mergeDescendants = true) { },
        contentAlignment = Alignment.TopCenter
    ) {
        // The 100dp top padding places the content in the upper part of the screen rather than
        // centring it vertically.
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                top = 100.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The outer column aligns children to the start, so this wrapper is centred on its own
            // to keep the icon in the middle of the screen.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            ) {
                // The image has a null description and cleared semantics, so screen readers skip
                // it and the title carries the meaning. Its test tag is the resource id as text,
                // which lets tests tell which of the two images is shown.
                Image(
                    painter = painterResource(imageRes),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(60.dp)
                        .testTag(imageRes.toString())
                        .clearAndSetSemantics {},
                    contentScale = ContentScale.Crop,
                )
            }

            // Filling the width and centring the text keeps the title centred even though the
            // column aligns to the start. The 55dp top padding sets the gap below the icon.
            Text(
                text = stringResource(titleRes),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                color = colorResource(ObsaVexColorIds.titleText),
                textAlign = TextAlign.Center,
                lineHeight = 26.25.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 55.dp)
            )

            // The body text uses the brand warning colour in both outcomes, not a colour chosen by
            // the flag.
            Text(
                text = stringResource(bodyRes),
                color = BrandColors.warning,
                fontSize = 15.sp,
                lineHeight = 22.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                fontWeight = FontWeight.Medium
            )
            // Holds the actions column; the Bottom alignment applies only to this single child
            // within the row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .padding(bottom = 16.dp),
                ) {

                    // Only the success case has its own label here. A null result makes the elvis
                    // below fall back to the failure label, so the button always has an
                    // accessibility label.
                    val finishButtonLabel = if (isPlanCancelledSuccessfully) {
                        ObsaVexStringIds.cancelSuccessFinishClickLabel
                    } else {
                        null
                    }

                    // Both the button's onClick and the clickable modifier call onFinishClick. The
                    // modifier also supplies the spoken click label, and the tag "finish button"
                    // lets tests find it.
                    TextButton(
                        onClick = { onFinishClick() },
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                            .testTag("finish button")
                            .clickable(
                                onClickLabel = finishButtonLabel
                                    ?.let { stringResource(it) }
                                    ?: stringResource(ObsaVexStringIds.cancelFailureFinishClickLabel),
                                onClick = { onFinishClick() }
                            ),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Black,
                            contentColor = Color.White
                        ),
                        contentPadding = PaddingValues(
                            horizontal = 0.dp,
                            vertical = 12.dp
                        )
                    ) {
                        Text(
                            text = stringResource(buttonRes),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    // Skip button is conditionally shown here if cancellation was not successful
                    if (!isPlanCancelledSuccessfully) {
                        // Styled as plain text in the error colour, yet made clickable with its
                        // own spoken label, and it calls onSkipForNowClick.
                        Text(
                            text = stringResource(ObsaVexStringIds.skipForNow),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            color = BrandColors.error,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(
                                    enabled = true,
                                    onClickLabel = stringResource(ObsaVexStringIds.skipForNowClickLabel),
                                    onClick = { onSkipForNowClick() }
                                )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the failure layout, including the skip text, with no-op callbacks.
 */
@Composable
fun previewCancelFailureScreen() {
    InstalmentPlanCancelRequestStatusScreen(
        isPlanCancelledSuccessfully = false,
        onFinishClick = {},
        onSkipForNowClick = {}
    )
}

/**
 * Shows the success layout, where the skip text is left out, with no-op callbacks.
 */
@Composable
fun previewCancelSuccessScreen() {
    InstalmentPlanCancelRequestStatusScreen(
        isPlanCancelledSuccessfully = true,
        onFinishClick = {},
        onSkipForNowClick = {}
    )
}
