/*
 * Shows the full details of one instalment plan as a scrollable screen and reports user actions
 * back through callbacks. The caller passes an already formatted InstalmentPlanUiModel, and every
 * row reads its text from that model or from string resources. A status icon springs from a large
 * to a small size after the first composition, and the summary card is read out as a single
 * accessibility announcement. The FAQs row and the optional cancel button call the callbacks
 * passed in by the caller, so navigation stays with the caller.
 */
package uk.co.alviro.creditcard.feature_instalment_plans.ui.screens

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.instalment2.InstalmentPlanUiModel
import app.theme.BrandColors
import uk.co.alviro.creditcard.feature_instalment_plans.R
import uk.co.alviro.creditcard.feature_instalment_plans.ui.composables.PlanDetailItem
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar

/**
 * Lays out a toolbar, a summary card, six label and value rows, a FAQs link and an optional cancel
 * section in one LazyColumn on a brand-coloured background. All three callbacks default to no-ops,
 * so the screen can be shown without wiring them.
 */
@Composable
@Suppress("LongMethod")
fun InstalmentPlanDetailScreen(
    instalmentPlan: InstalmentPlanUiModel,
    onFaqsClickAction: () -> Unit = {},
    onBackAction: () -> Unit = {},
    onCancelPlanClick: (plan: InstalmentPlanUiModel) -> Unit = {},
) {
    // Starts true so the first frame targets 100.dp; the write at the end of the Box body flips it
    // to false, and animateDpAsState then moves the size toward 60.dp instead of jumping there.
    var expanded by remember { mutableStateOf(true) }
    // A damping ratio of 0.35 is below 1, so the spring overshoots and bounces around 60.dp before
    // it settles, which gives the icon a visible bounce.
    val iconSizeAnimate by animateDpAsState(
        targetValue = if (expanded) 100.dp else 60.dp,
        spring(dampingRatio = 0.35f, stiffness = 300f)
    )

    // Builds the spoken summary once per composition from the section name, start date and
    // purchase amount, passed to the format string in that order. The info card below uses it in
    // place of its children's own semantics.
    val talkBackDesc = stringResource(
        R.string.instalment_plan_talkback,
        stringResource(instalmentPlan.sectionName),
        instalmentPlan.startDate,
        instalmentPlan.purchaseAmount
    )

    // The Box fills the screen and carries the test tag that UI tests use to find the detail
    // screen.
    Box(
        Modifier
            .fillMaxSize()
            .background(BrandColors.brandPrimary)
            .testTag("detail screen")
            .clickable(enabled = false) {}
    ) {
        LazyColumn {
            item {
                // The toolbar title is formatted from the monthly payment and the term, so it
                // changes whenever either field of the model changes.
                Toolbar(
                    title = stringResource(
                        R.string.instalment_plan_title,
                        instalmentPlan.monthlyPayments,
                        instalmentPlan.termInMonths.toString()
                    ),
                    onBackAction = onBackAction
                )
            }
            item {
                // clearAndSetSemantics drops the semantics of the image and the three texts
                // inside, so a screen reader announces only talkBackDesc rather than each child on
                // its own.
                Column(
                    modifier = Modifier
                        .testTag("info card")
                        .clearAndSetSemantics { contentDescription = talkBackDesc }
                ) {
                    // The fixed 100 by 100 box holds the icon's slot steady, so the amount and
                    // texts below do not move while the icon size animates.
                    Column(
                        modifier = Modifier
                            .height(100.dp)
                            .width(100.dp)
                            .align(Alignment.CenterHorizontally)
                    ) {
                        // The empty description marks the icon as decorative; its status is
                        // already covered by the card's combined announcement.
                        Image(
                            painter = painterResource(instalmentPlan.statusIcon),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(16.dp)
                                .size(iconSizeAnimate)
                                .align(Alignment.CenterHorizontally),
                            contentScale = ContentScale.Fit
                        )
                    }
                    // The purchase amount is shown exactly as the model supplies it, with no
                    // formatting added here.
                    Text(
                        instalmentPlan.purchaseAmount,
                        color = Color.Black,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        fontSize = 20.sp,
                        lineHeight = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        stringResource(instalmentPlan.sectionName),
                        color = Color.Black,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        fontSize = 13.sp,
                        lineHeight = 18.sp,
                        fontWeight = FontWeight.Normal
                    )
                    Text(
                        instalmentPlan.startDate,
                        color = Color.Black,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                        textAlign = TextAlign.Center,
                        fontSize = 13.sp,
                        lineHeight = 18.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
            // Each row gets a resolved label, a value string and the resource id of a description,
            // which is passed unresolved for PlanDetailItem to handle. The term value is formatted
            // through a resource, so a term of "9" is inserted into the plan_term_value text.
            item {
                PlanDetailItem(
                    stringResource(R.string.plan_term_label),
                    stringResource(R.string.plan_term_value, instalmentPlan.termInMonths.toString()),
                    R.string.plan_term_description
                )
            }
            item {
                PlanDetailItem(
                    stringResource(R.string.plan_monthly_payment_label),
                    instalmentPlan.monthlyPayments,
                    R.string.plan_monthly_payment_description
                )
            }
            item {
                PlanDetailItem(
                    stringResource(R.string.plan_remaining_balance_label),
                    instalmentPlan.remainingBalance,
                    R.string.plan_remaining_balance_description
                )
            }
            item {
                PlanDetailItem(
                    stringResource(R.string.plan_purchase_amount_label),
                    instalmentPlan.purchaseAmount,
                    R.string.plan_purchase_amount_description
                )
            }
            // The rate is placed into a format string, so a model value of "9.3" is shown inside
            // plan_interest_rate_value rather than as the bare number.
            item {
                PlanDetailItem(
                    stringResource(R.string.plan_interest_rate_label),
                    stringResource(R.string.plan_interest_rate_value, instalmentPlan.interestRate),
                    R.string.plan_interest_rate_description
                )
            }
            item {
                PlanDetailItem(
                    stringResource(R.string.plan_start_date_label),
                    instalmentPlan.startDate,
                    R.string.plan_start_date_description
                )
            }

            // The whole Column is clickable, so a tap anywhere on the padded row, not only on the
            // text, calls onFaqsClickAction.
            item {
                Column(
                    Modifier.clickable(enabled = true) { onFaqsClickAction() }
                ) {
                    Text(
                        stringResource(R.string.plan_faqs),
                        color = BrandColors.error,
                        fontSize = 17.sp,
                        lineHeight = 22.sp,
                        fontWeight = FontWeight.Normal,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp),
                        textAlign = TextAlign.Center
                    )
                }
            }
            item {
                // The item is always added to the list, but when showCancelBtn is false it draws
                // nothing, so the FAQs row is the last visible content.
                if (instalmentPlan.showCancelBtn) {
                    Column(modifier = Modifier.padding(top = 45.dp)) {
                        // onClickLabel gives accessibility services a name for the tap action. The
                        // click hands the whole plan back to the caller, which decides what
                        // cancelling means.
                        Column(
                            modifier = Modifier
                                .background(Color.White)
                                .testTag("cancel plan button")
                                .clickable(
                                    enabled = true,
                                    onClickLabel = stringResource(R.string.cancel_plan_click_label)
                                ) {
                                    onCancelPlanClick(instalmentPlan)
                                }
                        ) {
                            Text(
                                stringResource(R.string.cancel_plan_title),
                                color = BrandColors.success,
                                fontSize = 17.sp,
                                lineHeight = 22.sp,
                                fontWeight = FontWeight.Normal,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(15.dp),
                                textAlign = TextAlign.Center
                            )
                        }
                        // The subtitle sits outside the clickable Column, so tapping it does not
                        // call onCancelPlanClick.
                        Text(
                            stringResource(R.string.cancel_plan_subtitle),
                            color = BrandColors.warning,
                            fontSize = 11.sp,
                            lineHeight = 13.sp,
                            fontWeight = FontWeight.Normal,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
        // Collapses the status icon after the first composition, which starts the size animation
        expanded = false
    }
}

/**
 * Renders the screen in the IDE with a sample plan whose values are already formatted strings.
 * showCancelBtn is true so the cancel section appears in the preview, and the callbacks use their
 * no-op defaults.
 */
@Preview
@Composable
fun PreviewInstalmentPlanDetailScreen() {
    InstalmentPlanDetailScreen(
        InstalmentPlanUiModel(
            planId = "ID123",
            status = 1,
            sectionName = R.string.preview_section_name,
            termInMonths = "9",
            monthlyPayments = "50.00",
            purchaseAmount = "200.00",
            remainingBalance = "100.00",
            interestRate = "9.3",
            startDate = "2022-06-03",
            statusIcon = R.drawable.preview_status_icon,
            percentageComplete = .4f,
            showCancelBtn = true
        )
    )
}
