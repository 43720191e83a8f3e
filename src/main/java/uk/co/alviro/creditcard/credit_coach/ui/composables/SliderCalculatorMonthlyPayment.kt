/*
 * Renders a monthly-payment calculator panel with a centred amount text field, a slider over 0 to
 * 1000, and minimum and maximum amount labels on either side. Slider moves, the end of a drag and
 * a confirmed keyboard entry all go out through callbacks. The slider position and the amount
 * shown during a drag are read back from the AlveRioCalculatorState the caller passes in. In each
 * reported Pair, the Boolean is false while dragging and true on release or Done. Focus changes on
 * the text field drive its edit cycle.
 */
package uk.co.alviro.creditcard.credit_coach.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import palette.AppColors
import payment.MonthlyPaymentUtil

import uk.co.alviro.creditcard.core.utils.formatDecimalTwoPlaces
import uk.co.alviro.creditcard.credit_coach.AlveRioColors
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings
import uk.co.alviro.creditcard.credit_coach.models.AlveRioCalculatorState

/**
 * The caller owns the payment state. onValueChange and onValueChangeFinished receive slider
 * positions, onManualPaymentAmountEntry receives the typed amount string, and
 * onSliderProgressCompleted fires on any focus change of the text field while a drag is in
 * progress.
 */
@Composable
internal fun SliderCalculatorMonthlyPayment(
    state: AlveRioCalculatorState,
    onValueChange: (Pair<Float, Boolean>) -> Unit,
    onManualPaymentAmountEntry: (Pair<String, Boolean>) -> Unit,
    onValueChangeFinished: (Pair<Float, Boolean>) -> Unit,
    onSliderProgressCompleted: () -> Unit
) {
    // This caller-supplied amount text is shown whenever the slider is moving, and it is also the
    // placeholder until editing starts.
    val originalValue = state.monthlyMonthlyPaymentString
    // With the preview's minimumPayment of 253.0, formatDecimalTwoPlaces is applied first and its
    // result is inserted into the amountFormat resource string.
    val minimumFormatted =
        stringResource(AlveRioStrings.amountFormat, state.minimumPayment.formatDecimalTwoPlaces())
    // This holds the current balance, which is displayed in the maximum column at the right.
    val stringFormatted =
        stringResource(AlveRioStrings.amountFormat, state.currentBalance.formatDecimalTwoPlaces())

    // It is not remembered, so each recomposition rereads sliderProgressMP and the thumb sits
    // wherever the caller stores the reported position. In the preview, progress 1 becomes 1f, a
    // thousandth of the track.
    var sliderPosition = state.sliderProgressMP.toFloat()

    // It is remembered without a key, so later changes to monthlyMonthlyPaymentString do not
    // overwrite the typed text. Those changes only reach the field through output while the slider
    // moves.
    var textState by remember { mutableStateOf(originalValue) }

    // onDone uses this to drop focus, and dropping focus is what runs the focus-loss branch of
    // onFocusChanged.
    val focusManager: FocusManager = LocalFocusManager.current
    // Set once the manual entry has been confirmed from the keyboard
    var valueChanged = false
    // Whether the user is currently editing the amount in the text field
    var semanticsChanged by remember { mutableStateOf(false) }

    // imePadding adds padding for the soft keyboard's insets while the numeric field is being
    // edited.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(220.dp)
            .background(color = Color.White)
            .imePadding()
            .testTag("MP_SliderCalculator")
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
        ) {
            Text(
                text = stringResource(AlveRioStrings.sliderTitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .testTag("MP_Slider_Title"),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
            // While a drag is in progress this picks the slider-driven string. Otherwise it picks
            // the user's own text, which the drag hides but does not discard.
            val output = when {
                state.isSliderValueChanging -> originalValue
                else -> textState
            }

            // Modifier of the amount text field
            val boxModifier = Modifier
                .fillMaxWidth()
                .testTag("MP_Slider_Row1")
                .onFocusChanged {
                    // If the slider is currently changing, notify the caller
                    if (state.isSliderValueChanging) {
                        // This runs on both gaining and losing focus, as long as the state still
                        // reports a drag in progress.
                        onSliderProgressCompleted()
                    }

                    when {
                        // The user starts editing: mark the value as being changed and clear the text
                        it.isFocused -> {
                            semanticsChanged = true
                            // Clearing the text while semanticsChanged is true leaves both the
                            // field and its placeholder empty.
                            textState = ""
                        }
                        // Focus left after the entry was confirmed: normalise the entered amount
                        !it.isFocused && valueChanged -> {
                            // This is reached only when Done set valueChanged before calling
                            // clearFocus. The typed text, minimum payment and current balance are
                            // passed to MonthlyPaymentUtil.getMonthlyPayment, and its returned
                            // string replaces the text. If focus is lost without pressing Done,
                            // the text is kept as typed.
                            textState = MonthlyPaymentUtil.getMonthlyPayment(
                                textState,
                                state.minimumPayment,
                                state.currentBalance
                            )
                        }
                    }
                }
            // A transparent background and transparent indicator lines leave only the centred
            // amount text visible.
            val keyboardColors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
            // Each keystroke resets valueChanged, so an edit made after Done is normalised on
            // focus loss only once Done is pressed again. On Done with empty text and a balance of
            // 800.0, the text becomes "800.0" and is reported as ("800.0", true).
            TextField(
                value = output,
                colors = keyboardColors,
                onValueChange = { newValue ->
                    semanticsChanged = true
                    valueChanged = false
                    textState = newValue
                },
                modifier = boxModifier,
                placeholder = {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = if (semanticsChanged) "" else originalValue,
                        color = colorResource(AlveRioColors.WORDMARK),
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.subtitle2
                    )
                },
                textStyle = MaterialTheme.typography.subtitle2.copy(
                    color = colorResource(AlveRioColors.WORDMARK),
                    textAlign = TextAlign.Center
                ),
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number, // Numeric keyboard
                    imeAction = ImeAction.Done // Shows a Done action on the keyboard
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        // An empty entry falls back to the current balance
                        textState = textState.ifEmpty { state.currentBalance.toString() }
                        valueChanged = true
                        semanticsChanged = false
                        // Report the manually entered amount
                        onManualPaymentAmountEntry(Pair(textState.ifEmpty { state.currentBalance.toString() }, true))
                        focusManager.clearFocus()
                    }
                )
            )
            // sliderPosition is updated before each report, so onValueChangeFinished, which runs
            // after the final onValueChange of a drag, sends that same position. A drag ending at
            // 420f reports (value, false) for each step and then (420f, true).
            Slider(
                modifier = Modifier.testTag("MP_slider"),
                value = sliderPosition,
                valueRange = 0f..1000f,
                onValueChange = { value ->
                    sliderPosition = value
                    onValueChange(Pair(sliderPosition, false))
                },
                colors = SliderDefaults.colors(
                    thumbColor = colorResource(AlveRioColors.WORDMARK),
                    disabledThumbColor = AppColors.CANVAS,
                    activeTrackColor = colorResource(AlveRioColors.WORDMARK),
                    inactiveTrackColor = AppColors.CANVAS,
                ),
                onValueChangeFinished = {
                    onValueChangeFinished(Pair(sliderPosition, true))
                },
            )
        }

        // The minimum column is overlaid on the Box at the vertical centre of its left edge,
        // independently of the content column above.
        Column(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .width(100.dp)
                .padding(top = 24.dp, bottom = 16.dp)
                .testTag("MP_Min_Column")
            ,
            horizontalAlignment = Alignment.Start
        ) {
            // The formatted minimum payment is shown above its label, inset by 8dp within a 60dp
            // width.
            Text(
                modifier = Modifier
                    .width(60.dp)
                    .padding(start = 8.dp),
                text = minimumFormatted,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                color = AppColors.TEXT_GRAY_ON_CANVAS,
                style = MaterialTheme.typography.body1
            )
            // This label is given 16dp start padding and sits under the minimum amount.
            Text(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp)
                    .width(40.dp),
                text = stringResource(AlveRioStrings.minimumLabel),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                color = AppColors.TEXT_GRAY_ON_CANVAS,
                style = MaterialTheme.typography.body1
            )
        }

        // This column mirrors the minimum column at the right edge and centres its children. Its
        // 16dp end padding matches the content column's horizontal padding.
        Column(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .width(100.dp)
                .padding(top = 24.dp, end = 16.dp, bottom = 16.dp)
                .testTag("MP_Max_Column")
            ,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The current balance is right-aligned within 60dp.
            Text(
                modifier = Modifier
                    .width(60.dp),
                text = stringFormatted,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.End,
                color = AppColors.TEXT_GRAY_ON_CANVAS,
                style = MaterialTheme.typography.body1
            )
            // This label sits 8dp below the balance amount, centred in 40dp.
            Text(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .width(40.dp),
                text = stringResource(AlveRioStrings.maximumLabel),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                color = AppColors.TEXT_GRAY_ON_CANVAS,
                style = MaterialTheme.typography.body1
            )
        }
    }
}

/**
 * The preview uses sample amounts and no-op callbacks, so moving the slider or confirming an entry
 * feeds nothing back into the state.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
public fun SliderCalculatorMonthlyPaymentPreview() {
    // The preview's sliderProgressMP of 1 places the thumb at the far left of the 0 to 1000 range.
    SliderCalculatorMonthlyPayment(
        state = AlveRioCalculatorState(
            monthlyMonthlyPaymentString = "£1222",
            minimumPayment = 253.0,
            sliderProgressMP = 1,
            currentBalance = 800.0,
        ),
        onValueChange = {},
        onManualPaymentAmountEntry = {},
        onValueChangeFinished = {},
        onSliderProgressCompleted = {},
    )
}
