/*
 * Draws one instalment plan as a list row: a status icon beside a column with the monthly payment
 * and term, the purchase amount, an animated progress bar, the remaining balance and the section
 * name, closed by a divider. The whole row's semantics are replaced by one summary that
 * PlanFormatter builds from the status string and the plan model. Progress lives in remembered
 * state that starts at zero and is set to the plan's completion during composition. MyIndicator
 * animates towards that value, so the bar fills from empty when the row first appears.
 */
package uk.co.alviro.creditcard.feature_instalment_plans.ui.composables

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import uk.co.alviro.creditcard.feature_instalment_plans.ObsaVexColorIds
import uk.co.alviro.creditcard.feature_instalment_plans.ObsaVexStringIds

import app.instalment2.InstalmentPlanUiModel
import app.theme.BrandColors
import fendario.PlanFormatter

@Composable
fun PlanListItem(planUiModel: InstalmentPlanUiModel, planStatus: String) {
    // Starts at 0f so the first pass hands MyIndicator zero. The assignment inside the progress
    // row then moves it to the plan's value.
    var progress by remember { mutableStateOf(0f) }
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(
                end = 16.dp,
            )
            .clearAndSetSemantics {
                // clearAndSetSemantics discards the semantics of every child, including the texts
                // and the image, and keeps only this description. A screen reader therefore
                // announces the row as one item.
                contentDescription = PlanFormatter.formatPlanSummary(context, planStatus, planUiModel)
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row {
            Row(
                modifier = Modifier
                    .padding(16.dp),
            ) {
                // The image has a null description because the row-level summary already speaks
                // for the whole row, status included.
                Image(
                    painter = painterResource(planUiModel.statusIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp),
                    contentScale = ContentScale.Crop,
                )
            } // Row
            Column(
                modifier = Modifier
                    .padding(
                        top = 22.dp,
                    )
                ,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // In a Row, children without a weight are measured first. With weight(1f) this
                    // column gets the space the purchase amount leaves over, so long payment text
                    // wraps instead of pushing the amount off screen.
                    Column(
                        modifier = Modifier
                            .weight(1f),
                    ) {
                        // The format arguments are positional: monthly payments first, then term
                        // in months.
                        Text(
                            text = stringResource(
                                ObsaVexStringIds.monthlyPaymentsForTerm,
                                planUiModel.monthlyPayments,
                                planUiModel.termInMonths,
                            ),
                            fontWeight = FontWeight.SemiBold,
                            fontSize = 16.sp,
                            lineHeight = 22.sp,
                            textAlign = TextAlign.Start,
                        ) // Text
                    } // Column
                    Column(
                        modifier = Modifier
                            .padding(
                                start = 10.dp,
                            )
                        ,
                    ) {
                        Text(
                            text = stringResource(ObsaVexStringIds.purchaseAmountLabel, planUiModel.purchaseAmount),
                            fontWeight = FontWeight.SemiBold,
                            fontSize = 15.sp,
                            color = BrandColors.accent,
                            lineHeight = 22.sp,
                            textAlign = TextAlign.End,
                        ) // Text
                    } // Column
                } // Row
                Row(
                    modifier = Modifier
                        .padding(
                            top = 16.dp,
                            bottom = 16.dp,
                        )
                    ,
                ) {
                    // The indicator receives the value read before the write below. On the first
                    // pass that is 0f.
                    MyIndicator(
                        progress,
                    )
                    // Writing the state here schedules a recomposition in which the indicator
                    // receives percentageComplete. Later passes write an equal value, which
                    // mutableStateOf's equality check ignores, so no further recompositions
                    // follow.
                    progress = planUiModel.percentageComplete
                } // Row
                Row(
                    modifier = Modifier
                        .padding(
                            bottom = 8.dp,
                        )
                    ,
                ) {
                    // This column and the section-name column both have weight 1f, so they split
                    // the row's width equally. One text aligns to the start and the other to the
                    // end.
                    Column(
                        modifier = Modifier
                            .weight(1f),
                    ) {
                        Text(
                            text = stringResource(ObsaVexStringIds.remainingBalanceLabel, planUiModel.remainingBalance),
                            modifier = Modifier.fillMaxWidth(),
                            fontWeight = FontWeight.SemiBold,
                            fontSize = 15.sp,
                            lineHeight = 22.sp,
                            textAlign = TextAlign.Start,
                            color = BrandColors.accent,
                        ) // Text
                    } // Column
                    Column(
                        modifier = Modifier
                            .weight(1f),
                    ) {
                        // sectionName is used as a string resource id, not as display text.
                        Text(
                            text = stringResource(planUiModel.sectionName),
                            modifier = Modifier.fillMaxWidth(),
                            fontWeight = FontWeight.SemiBold,
                            fontSize = 15.sp,
                            color = BrandColors.accent,
                            lineHeight = 22.sp,
                            textAlign = TextAlign.End,
                        ) // Text
                    } // Column
                } // Row
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp),
                    color = BrandColors.accent,
                ) // Divider
            } // Column
        } // Row
    } // Row
}

/**
 * Shows a full-width progress bar with rounded ends and animates it towards indicatorProgress. The
 * bar reads its value as a fraction where 1 means full.
 */
@Composable
fun MyIndicator(indicatorProgress: Float) {
    // On first composition the animated value starts equal to the target, which is 0f from
    // PlanListItem. When the target later changes, the value animates from where it is now, using
    // the library's standard progress spec.
    val animatedProgress by animateFloatAsState(
        targetValue = indicatorProgress,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
    )

    // The clip rounds both the track and the fill to 20dp corners. The test tag lets UI tests find
    // this bar.
    LinearProgressIndicator(
        progress = animatedProgress,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .testTag("testTagPlansProgressBar"),
        backgroundColor = colorResource(ObsaVexColorIds.progressTrack),
        color = colorResource(ObsaVexColorIds.progressIndicator),
    )
}
