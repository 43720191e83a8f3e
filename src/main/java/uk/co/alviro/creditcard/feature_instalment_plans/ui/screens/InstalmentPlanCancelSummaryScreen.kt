/*
 * Shows the summary screen for cancelling an instalment plan: a white header with a back link,
 * title and subtitle, then a scrolling description, then a confirm button. Nothing is held as
 * state here. Taps are passed out through the two callbacks. On confirm, the `cancelPlan` string
 * goes back to the caller unchanged.
 */
package uk.co.alviro.creditcard.feature_instalment_plans.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import uk.co.alviro.creditcard.feature_instalment_plans.ObsaVexStringIds
import uk.co.alviro.creditcard.feature_instalment_plans.ui.composables.PlanCancelConfirmButton

import app.theme.BrandColors

/**
 * Only `cancelPlan` is required. Both callbacks default to no-ops, so the screen can render with
 * just a plan value, as the preview below does.
 */
@Composable
fun InstalmentPlanCancelSummaryScreen(
    onConfirmBtnClick: (String) -> Unit = { _ -> },
    cancelPlan: String,
    onBackPressClick: (() -> Unit) = { },
) {
    // Fills the whole screen with the brand primary colour, which shows around and below the white
    // header column.
    Box(
        modifier =
            Modifier.fillMaxSize().background(BrandColors.brandPrimary).clickable(enabled = false, onClick = {}),
    ) {
        // `fillMaxHeight` gives this column a bounded height, so the weighted description below
        // can take up whatever is left. `mergeDescendants` makes accessibility services treat the
        // column's content as one node.
        Column(
            modifier =
                Modifier.fillMaxHeight().semantics(mergeDescendants = true) {
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Title and subtitle
            Column(
                modifier = Modifier.background(Color.White).padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The back text is itself the back control. `fillMaxWidth` makes the whole row
                // tappable, and `onClickLabel` gives accessibility services a spoken action name.
                Text(
                    modifier =
                        Modifier.padding(bottom = 16.dp).fillMaxWidth().clickable(onClick = { onBackPressClick() },
                                onClickLabel = stringResource(ObsaVexStringIds.backClickLabel)),
                    text = stringResource(ObsaVexStringIds.backText),
                    color = BrandColors.error,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 22.sp,
                )

                Text(
                    text = stringResource(ObsaVexStringIds.title),
                    color = Color.Black,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 26.25.sp,
                )

                Text(
                    modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
                    text = stringResource(ObsaVexStringIds.subtitle),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 20.sp,
                )
            }

            // Description
            Column(
                modifier =
                    Modifier.padding(16.dp).weight(1f).verticalScroll(
                        rememberScrollState(),
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The enclosing column has `weight(1f)`, so it takes the height left after the
                // header and button. That keeps the button at the bottom, and `verticalScroll`
                // lets a long description scroll inside that space.
                Text(
                    text = stringResource(ObsaVexStringIds.description),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 22.sp,
                )
            }

            // On tap, it calls `onConfirmBtnClick` with the `cancelPlan` value this screen was
            // given, not with anything computed here.
            PlanCancelConfirmButton(
                text = stringResource(ObsaVexStringIds.confirmButtonText),
                onAction = {
                    onConfirmBtnClick(cancelPlan)
                },
            )
        }
    }
}

@Preview
@Composable
fun PreviewSummaryScreen() {
    // Passes only the required `cancelPlan`, so both callbacks fall back to their no-op defaults.
    InstalmentPlanCancelSummaryScreen(
        cancelPlan = "Cancel Plan",
    )
}
