/*
 * Draws a pull-to-refresh screen that lists instalment plans in sections, each headed by a status
 * label, with a toolbar above and an FAQ link below. The caller passes a map whose keys are string
 * resource ids and whose values are the plans for that section. Each entry becomes a header plus
 * one clickable row per plan, and tapping a row hands that plan to onCancelClick. The caller owns
 * the refreshing flag: onRefresh fires on a pull, and the spinner keeps showing until the caller
 * passes isRefreshing as false again.
 */
package uk.co.alviro.creditcard.feature_instalment_plans.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fendario.PlanFormatter
import app.instalment2.InstalmentPlanUiModel
import app.theme.BrandColors
import obsavex.model.InstalmentPlan
import uk.co.alviro.creditcard.feature_instalment_plans.R
import uk.co.alviro.creditcard.feature_instalment_plans.data.model.PlanStatus
import uk.co.alviro.creditcard.feature_instalment_plans.ui.composables.PlanListItem
import uk.co.alviro.creditcard.feature_instalment_plans.ui.composables.PlansStatusHeader
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar

/**
 * The pull-refresh state, modifier and indicator used below are experimental Material APIs, so the
 * opt-in is needed to compile.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InstalmentPlanListScreen(
    map: Map<Int, List<InstalmentPlanUiModel>>,
    isRefreshing: Boolean = false,
    onRefresh: () -> Unit = {},
    onFaqsClickAction: () -> Unit = {},
    onCancelClick: (cancelPlan: InstalmentPlanUiModel) -> Unit = {},
    onBackAction: () -> Unit = {},
) {

    // The state survives recomposition and tracks drag progress; releasing past the threshold
    // calls onRefresh, while isRefreshing is re-read on every recomposition.
    val refreshState = rememberPullRefreshState(isRefreshing, onRefresh)

    // The outer Box lets the indicator overlay the list, and pullRefresh here receives the nested
    // scroll that the LazyColumn does not consume.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BrandColors.brandPrimary)
            .pullRefresh(refreshState),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Toolbar(
                title = stringResource(R.string.instalment_plans_title),
                onBackAction = onBackAction,
            )

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(BrandColors.brandPrimary),
            ) {
                // Sections appear in the map's iteration order, and each key is resolved as a
                // string resource for the heading. An entry with an empty list still draws its
                // header but no rows.
                map.forEach { map ->
                    item {
                        PlansStatusHeader(stringResource(map.key))
                    }

                    // Rows are built by index into the entry's list, so two plans in one section
                    // give indices 0 and 1. The plan id becomes the test tag so UI tests can find
                    // a given row. The click label is what accessibility services announce for the
                    // tap.
                    items(count = map.value.size, itemContent = { index ->
                        val plan: InstalmentPlanUiModel = map.value[index]
                        Column(
                            modifier = Modifier
                                .testTag(tag = plan.planId)
                                .clickable(
                                    enabled = true,
                                    onClickLabel = stringResource(R.string.instalment_plans_cancel_plan),
                                    onClick = { onCancelClick(plan) }
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The row gets the same resolved section label as the header, so each
                            // row shows its own status text.
                            PlanListItem(planUiModel = plan, planStatus = stringResource(map.key))
                        }
                    })

                }
                // The FAQ link is left out while a refresh runs, so it shows only once loading has
                // finished; with an empty map and no refresh, it is the only list content.
                if (!isRefreshing) {
                    item {
                        Column(
                            modifier = Modifier
                                .clickable(
                                    enabled = true,
                                    onClick = onFaqsClickAction
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(20.dp),
                                text = stringResource(R.string.instalment_plans_faqs),
                                color = BrandColors.error,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center,
                                lineHeight = 22.sp
                            )
                        }
                    }
                }
            }
        }
        // Drawn after the Column so it sits on top, and aligned to the top centre instead of
        // taking the Box's centred default.
        PullRefreshIndicator(
            isRefreshing,
            refreshState,
            Modifier.align(Alignment.TopCenter)
        )
    }
}

@Preview
@Composable
fun PreviewInstalmentPlanListScreen() {
    // Four sample plans with three distinct statuses are grouped into the map shape the screen
    // expects, so the preview shows several sections and more than one row in a section.
    val map = PlanFormatter.groupPlansByStatus(
        listOf(
            InstalmentPlan(
                id = "1",
                status = PlanStatus.ACTIVE,
                termInMonths = 12,
                interestRate = 10.5,
                monthlyPayments = 110.00,
                purchaseAmount = 360.00,
                totalAmountRepayable = 450.00,
                remainingBalance = 11.2,
                startDate = "2022-06-06"
            ),

            InstalmentPlan(
                id = "2",
                status = PlanStatus.ACTIVE,
                termInMonths = 9,
                interestRate = 11.5,
                monthlyPayments = 80.00,
                purchaseAmount = 250.00,
                totalAmountRepayable = 550.00,
                remainingBalance = 9.0,
                startDate = "2022-06-07"
            ),

            InstalmentPlan(
                id = "3",
                status = PlanStatus.COMPLETE,
                termInMonths = 6,
                interestRate = 12.5,
                monthlyPayments = 120.00,
                purchaseAmount = 370.00,
                totalAmountRepayable = 650.00,
                remainingBalance = 10.0,
                startDate = "2022-06-08"
            ),

            InstalmentPlan(
                id = "4",
                status = PlanStatus.CANCELLED,
                termInMonths = 3,
                interestRate = 13.5,
                monthlyPayments = 130.00,
                purchaseAmount = 450.00,
                totalAmountRepayable = 750.00,
                remainingBalance = 7.0,
                startDate = "2022-06-09"
            )
        )
    )

    // The preview keeps every default: isRefreshing is false, so the FAQ link shows, and all
    // callbacks do nothing.
    InstalmentPlanListScreen(map = map)
}
