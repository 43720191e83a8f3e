/*
 * Draws the rewards summary screen from a RewardsScreenState and reports user intent back through
 * callbacks, without changing any state itself. A pull-to-refresh Box wraps a column holding a
 * toolbar, a scrollable list of three label/value rows and a bottom button group. Every value cell
 * checks screenState and shows real numbers only for SUCCESS_SCREEN; LOADING and ERROR_SCREEN both
 * fall back to the "value unavailable" string. The refresh spinner is driven by the same LOADING
 * check, so the caller must move the state to LOADING after onRefresh for the spinner to appear.
 */
package uk.co.alviro.creditcard.rewards.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import rewards.R
import uk.co.alviro.creditcard.core.utils.formatCurrency
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.themeFor

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RewardsScreen(
    state: RewardsScreenState,
    onRefresh: () -> Unit,
    onBackAction: () -> Unit,
    openUrlAction: (action: Action) -> Unit
) {

    val isLoading = state.screenState == ScreenState.LOADING
    // The pull state takes its refreshing flag from isLoading, and the gesture calls onRefresh
    // once the user pulls past the threshold; the screen never sets loading itself.
    val pullRefreshState = rememberPullRefreshState(isLoading, onRefresh = onRefresh)


    // The pullRefresh modifier sits on the outer Box so a drag anywhere on the screen, including
    // over the toolbar, can start a refresh.
    Box(
        Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
    ) {


        // The white background here shows through behind the toolbar and the button group, while
        // the middle section paints its own colour.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.White),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            uk.co.alviro.library_compose_widgets.composables.other.Toolbar(
                title = stringResource(R.string.rewards_title),
                onBackAction = onBackAction
            )


            // weight(1f, true) makes this scrolling section take all the height left between the
            // toolbar and the button group, so the buttons stay pinned at the bottom however long
            // the list grows.
            Column(
                Modifier
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .weight(1f, true)
                    .background(colorResource(R.color.rewards_content_background))
            ) {
                // The top padding on this divider leaves a 16dp strip of the content background
                // above the first row, which separates the rows into visual groups.
                Divider(
                    color = colorResource(R.color.rewards_divider),
                    thickness = 1.dp,
                    modifier = Modifier.padding(top = 16.dp)
                )


                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 2f with fill lets the label take all the spare width, which pushes
                    // the value text against the end of the row.
                    Text(
                        text = stringResource(R.string.rewards_total_points_label),
                        modifier = Modifier
                            .weight(
                                2f,
                                true
                            )
                            .padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.Start
                    )
                    // Concatenating with the empty string turns the Int point count into text, so
                    // 2000 shows as "2000", with no grouping or units.
                    Text(
                        text = "" + if (state.screenState == ScreenState.SUCCESS_SCREEN) state.totalCashBackPoints else stringResource(R.string.rewards_value_unavailable),
                        modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.End
                    )
                }

                // This bottom divider closes the total-points group, and the padded divider after
                // it opens the cycle-points group with the same 16dp gap.
                Divider(
                    color = colorResource(R.color.rewards_divider),
                    thickness = 1.dp,
                )
                Divider(
                    color = colorResource(R.color.rewards_divider),
                    thickness = 1.dp,
                    modifier = Modifier.padding(top = 16.dp)
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.rewards_cycle_points_label),
                        modifier = Modifier
                            .weight(
                                2f,
                                true
                            )
                            .padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.Start
                    )
                    Text(
                        text = when {
                            // The order of the branches matters: the unavailable check comes first
                            // so a zero count from an unloaded state is not reported as "no cycle
                            // points".
                            state.screenState != ScreenState.SUCCESS_SCREEN -> stringResource(R.string.rewards_value_unavailable)
                            // A count of exactly zero shows its own message rather than a
                            // formatted "0"; any other value, for example 100, is passed as the
                            // format argument of rewards_cycle_points.
                            state.cycleToDatePoints == 0 -> stringResource(R.string.rewards_no_cycle_points)
                            else -> stringResource(R.string.rewards_cycle_points, state.cycleToDatePoints)
                        },
                        modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                        // Non-zero cycle points are shown in the highlight colour
                        color = if (state.cycleToDatePoints == 0) Color.Black else colorResource(R.color.rewards_points_highlight),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.End
                    )

                }


                Divider(
                    color = colorResource(R.color.rewards_divider),
                    thickness = 1.dp,
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.rewards_points_value_label),
                        modifier = Modifier
                            .weight(
                                2f,
                                true
                            )
                            .padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.Start
                    )
                    // pointsValue is a Double passed through formatCurrency only on success, so a
                    // stale or default value is never shown while loading or after an error.
                    Text(
                        text = if (state.screenState == ScreenState.SUCCESS_SCREEN)
                            state.pointsValue.formatCurrency() else stringResource(R.string.rewards_value_unavailable),
                        modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.End
                    )
                }


                Divider(
                    color = colorResource(R.color.rewards_divider),
                    thickness = 1.dp,
                )
            }

            // The three lambdas are passed by position, so their order decides which button opens
            // which link: convert points, then digital voucher, then earn points.
            rewardsButtonGroup(
                {
                    openUrlAction(
                        Action.HOW_TO_CONVERT_POINTS
                    )
                },
                {
                    openUrlAction(Action.YOUR_DIGITAL_VOUCHER)
                },
                {
                    openUrlAction(Action.HOW_TO_EARN_POINTS)

                }
            )
        }


        // Declared last in the Box so it is drawn above the column, aligned to the top centre, and
        // visible only while screenState is LOADING.
        PullRefreshIndicator(
            state.screenState == ScreenState.LOADING,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter)
        )

    }
}


@Preview(showBackground = true)
@Composable
fun RewardsScreenPreview() {
    ComposableTheme(themeFor()) {

        // The trailing empty lambda is the openUrlAction argument, so button taps do nothing in
        // the preview.
        RewardsScreen(
            state = RewardsScreenState(
                totalCashBackPoints = 2000,
                pointsValue = 20.0,
                cycleToDatePoints = 100
            ),
            onRefresh = { },
            onBackAction = {}) {

        }

    }
}
