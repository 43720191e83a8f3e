/*
 * Renders one page of a repayment calculator in one of two modes chosen by showMonthlyPayment: a
 * monthly-payment mode and an end-date mode. The top column shows a heading, the balance, a row
 * that depends on the mode, an interest row, and a footer whose "learn more" annotation calls
 * onLearnMore. The bottom column holds the slider for the current mode. Values come only from the
 * given state, and user input goes back through the callbacks. The only state kept here is a local
 * flag that shows a month picker, which the end-date slider opens.
 */
package uk.co.alviro.creditcard.credit_coach.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.CreditColors
import uk.co.alviro.creditcard.core.utils.formatDecimalTwoPlaces
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings
import uk.co.alviro.creditcard.credit_coach.models.AlveRioCalculatorState
import uk.co.alviro.creditcard.credit_coach.ui.composables.RepaymentCalculatorItem
import uk.co.alviro.creditcard.credit_coach.ui.composables.appendLearnMoreRepaymentCalculator
import uk.co.alviro.creditcard.credit_coach.ui.composables.SliderCalculatorEndDate
import uk.co.alviro.creditcard.credit_coach.ui.composables.SliderCalculatorMonthlyPayment
import uk.co.alviro.library_compose_widgets.composables.datepicker.MonthPickerDialog

/**
 * onManualPaymentAmountEntry and onSliderProgressCompleted reach only the monthly-payment slider,
 * and onManualEndDateEntry is called only from the month picker. The same onValueChange and
 * onValueChangeFinished go to whichever slider is shown.
 */
@Composable
internal fun AlveRioRepaymentCalculatorPagerScreen(
    state: AlveRioCalculatorState,
    showMonthlyPayment: Boolean,
    onLearnMore: () -> Unit,
    onValueChange: (Pair<Float, Boolean>) -> Unit,
    onManualPaymentAmountEntry: (Pair<String, Boolean>) -> Unit,
    onManualEndDateEntry: (String) -> Unit,
    onValueChangeFinished: (Pair<Float, Boolean>) -> Unit,
    onSliderProgressCompleted: () -> Unit,
) {
    // Starts false, so no dialog shows on first composition. It is kept across recompositions with
    // plain remember, not rememberSaveable, and only the end-date slider's trailing lambda sets it
    // to true.
    var visible by remember { mutableStateOf(false) }
    // The two inner columns are aligned to the top and bottom of this full-size box, which keeps
    // the results at the top and the slider at the bottom of the page.
    Box(
        modifier = Modifier
            .background(
                color = CreditColors.calculatorNestedContent,
            )
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
        ) {
            // The dialog exists only while the flag is true, so clearing the flag in either lambda
            // removes it on the next recomposition.
            if (visible) {
                // Arguments are passed positionally in the order current, maximum, minimum, each
                // as month then year, so the order must match the picker's parameters.
                MonthPickerDialog(
                    state.currentMonth,
                    state.currentYear,
                    state.maxMonth,
                    state.maxYear,
                    state.minMonth,
                    state.minYear,
                    {
                        // Clearing the flag before forwarding the chosen value means the dialog
                        // closes whatever the callback does with it.
                        visible = false
                        onManualEndDateEntry(it)
                    },
                    {
                        // Dismissing only hides the dialog, so no end-date entry is sent.
                        visible = false
                    },
                )
            }
            // Each tagged element uses an MP_ or ED_ prefix by mode, so UI tests can tell the two
            // pages apart even though they share this composable.
            Text(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .padding(start = 24.dp)
                    .testTag(if (showMonthlyPayment) "MP_Title" else "ED_Title"),
                text = stringResource(AlveRioStrings.heading),
                color = CreditColors.formLabelColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
            )
            // The balance goes through formatDecimalTwoPlaces and is placed into the
            // calculatorBalanceText format string. The payment and interest rows below use the
            // same pattern; with the preview's balance of 12.45, the formatted 12.45 fills that
            // string.
            RepaymentCalculatorItem(
                label = AlveRioStrings.repaymentCalculatorResultBalance,
                value = stringResource(
                    AlveRioStrings.calculatorBalanceText,
                    state.currentBalance.formatDecimalTwoPlaces()
                ),
                testTag = if (showMonthlyPayment) "MP_Row1" else "ED_Row1"
            )
            // In monthly-payment mode the second row shows the end date string from the state as
            // it is, with no number formatting. In end-date mode it shows the monthly payment
            // needed instead.
            if (showMonthlyPayment) {
                RepaymentCalculatorItem(
                    label = AlveRioStrings.repaymentCalculatorResultDate,
                    value = state.monthlyForecastEndDateString,
                    testTag = "MP_Row2"
                )
            } else {
                RepaymentCalculatorItem(
                    label = AlveRioStrings.repaymentCalculatorResultMonthlyPayment,
                    value = stringResource(
                        AlveRioStrings.calculatorBalanceText,
                        state.endDateMonthlyPayment.formatDecimalTwoPlaces()
                    ),
                    testTag = "ED_Row2"
                )
            }
            // The label is the same in both modes; only the savings field read for the value
            // changes with the mode.
            RepaymentCalculatorItem(
                label = AlveRioStrings.ASAPRepaymentCalculatorResultInterestPaid,
                value = stringResource(
                    AlveRioStrings.calculatorBalanceText,
                    if (showMonthlyPayment) {
                        state.monthlyEstimatedInterestSavings.formatDecimalTwoPlaces()
                    } else {
                        state.endDateEstimatedInterestSavings.formatDecimalTwoPlaces()
                    }
                ),
                testTag = if (showMonthlyPayment) "MP_Row3" else "ED_Row3"
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .testTag(if (showMonthlyPayment) "MP_ReCalc_Footer" else "ED_ReCalc_Footer"),
            ) {
                // The annotated text is built once per composition and captured by onClick, so the
                // annotation lookup checks the same string that is drawn.
                val footerText = AnnotatedString(
                    stringResource(AlveRioStrings.calculatorLearnMoreText)
                ).appendLearnMoreRepaymentCalculator()
                ClickableText(
                    modifier = Modifier
                        .testTag(if (showMonthlyPayment) "MP_Learn_more" else "ED_Learn_more"),
                    text = footerText,
                    style = TextStyle(
                        color = CreditColors.formLabelColor,
                        fontSize = 14.sp,
                        letterSpacing = 0.03.sp,
                        textAlign = TextAlign.Start,
                        lineHeight = 24.sp,
                    ),
                    onClick = { offset ->
                        // Only react when the tapped offset lies on the "learn more" annotation
                        footerText.getStringAnnotations(
                            "learn_more_repayment", start = offset, end = offset
                        ).firstOrNull()?.let {
                            // Any annotation found at the tapped offset triggers the callback
                            // once; the annotation's own value is not read.
                            onLearnMore.invoke()
                        }
                    }
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            // Only the monthly-payment slider gets the manual amount entry and progress-completed
            // callbacks.
            if (showMonthlyPayment) {
                SliderCalculatorMonthlyPayment(
                    state,
                    onValueChange,
                    onManualPaymentAmountEntry,
                    onValueChangeFinished,
                    onSliderProgressCompleted,
                )
            } else {
                // The trailing lambda opens the month picker, and a date chosen there reaches
                // onManualEndDateEntry through the dialog's confirm lambda.
                SliderCalculatorEndDate(
                    state,
                    onValueChange,
                    onValueChangeFinished,
                ) { visible = true }
            }
        }
    }
}

/**
 * Previews monthly-payment mode; any state fields not given here take the default values of
 * AlveRioCalculatorState.
 */
@Preview
@Composable
private fun ShowMonthlyPaymentPreview() {
    AlveRioRepaymentCalculatorPagerScreen(
        state = AlveRioCalculatorState(
            monthlyForecastEndDateString = "Jan 2058",
            currentBalance = 12.45,
            minimumPayment = 12.0,
            sliderProgressMP = 650,
        ),
        showMonthlyPayment = true,
        onLearnMore = {},
        onValueChange = {},
        onManualPaymentAmountEntry = {},
        onManualEndDateEntry = {},
        onValueChangeFinished = {},
        onSliderProgressCompleted = {},
    )
}

/**
 * Previews end-date mode; the month picker does not appear because the flag starts false.
 */
@Preview
@Composable
private fun ShowEndDatePreview() {
    AlveRioRepaymentCalculatorPagerScreen(
        state = AlveRioCalculatorState(
            forecastStartYear = "2020",
            forecastEndYear = "2034",
            currentBalance = 7.76,
            minimumPayment = 5.46,
            sliderProgressED = 150,
        ),
        showMonthlyPayment = false,
        onLearnMore = {},
        onValueChange = {},
        onManualPaymentAmountEntry = {},
        onManualEndDateEntry = {},
        onValueChangeFinished = {},
        onSliderProgressCompleted = {},
    )
}
