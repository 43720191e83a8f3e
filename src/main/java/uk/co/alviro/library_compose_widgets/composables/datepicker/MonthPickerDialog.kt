/*
 * Shows a dialog for picking a month and year inside an inclusive range given as 1-based months
 * and their years. The dialog keeps the chosen month label, the year and whether confirm is
 * enabled as remembered state. The year arrows and the month chips each change that state, then
 * call isMonthInRange to recompute the enable flag. Confirm passes the choice to the caller as a
 * "Mon YYYY" string. Cancel and an outside dismiss both call dismissDialog.
 */
package uk.co.alviro.library_compose_widgets.composables.datepicker

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import java.util.Locale
import uk.co.alviro.library_compose_widgets.R

/**
 * Sample call with the arguments in declaration order: start at Aug 2023, allow Aug 2023 through
 * Apr 2026, with no-op callbacks.
 */
@Composable
fun MPDPreview() {
    MonthPickerDialog(
        8,
        2023,
        4,
        2026,
        8,
        2023,
        {},
        {})
}

/**
 * currentMonth, maxMonth and minMonth are 1-based. currentMonth must be 1..12 or the list lookup
 * below throws. Neither callback is invoked from inside the dialog except on a tap. Confirm does
 * not close the dialog, so the caller must do that in confirmButtonCLicked.
 */
@Composable
fun MonthPickerDialog(
    currentMonth: Int,
    currentYear: Int,
    maxMonth: Int,
    maxYear: Int,
    minMonth: Int,
    minYear: Int,
    confirmButtonCLicked: (String) -> Unit,
    dismissDialog: () -> Unit
) {
    // These labels are the selection state, the confirm output and the test tag suffix, so their
    // position gives the 0-based month index.
    val months = listOf(
        "Jan",
        "Feb",
        "Mar",
        "Apr",
        "May",
        "Jun",
        "Jul",
        "Aug",
        "Sep",
        "Oct",
        "Nov",
        "Dec"
    )
    // Holds the label, not the number. Every range check turns it back into a 0-based index with
    // indexOf, for example "Aug" becomes 7.
    var month by remember {
        mutableStateOf(months[currentMonth - 1])
    }
    var year by remember {
        mutableStateOf(currentYear)
    }
    // One shared source for every clickable here, paired with a null indication so taps show no
    // ripple.
    var interactionSource = remember {
        MutableInteractionSource()
    }
    // Starts as true whatever the initial month and year are. It is only recomputed after an arrow
    // or month tap.
    var buttonEnabled by remember {
        mutableStateOf(true)
    }

    // Tapping outside the dialog or pressing back reaches the same dismissDialog as Cancel.
    Dialog(onDismissRequest = { dismissDialog() }) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(top = 24.dp)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Icon(
                    Icons.Filled.KeyboardArrowDown,
                    contentDescription = stringResource(R.string.previous_year),
                    modifier = Modifier
                        .size(24.dp)
                        .rotate(90f)
                        .align(Alignment.CenterVertically)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = year >= minYear
                        ) {
                            // Decrements only while above minYear, so the arrow cannot step below
                            // it. A tap at minYear leaves the year alone but still rechecks the
                            // month.
                            if (year > minYear) {
                                year--
                            }
                            // Rechecked because the same month can leave the range when the year
                            // changes. With the preview bounds, Jul is out in 2023 but in for
                            // 2024.
                            buttonEnabled = isMonthInRange(
                                months.indexOf(month),
                                year,
                                minYear,
                                minMonth,
                                maxYear,
                                maxMonth
                            )
                        },
                    tint = colorResource(R.color.date_picker_arrow)
                )
                Text(
                    year.toString(),
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = colorResource(R.color.date_picker_primary),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.subtitle1
                )
                Icon(
                    Icons.Filled.KeyboardArrowDown,
                    contentDescription = stringResource(R.string.next_year),
                    modifier = Modifier
                        .size(24.dp)
                        .rotate(-90f)
                        .align(Alignment.CenterVertically)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = year <= maxYear
                        ) {
                            // Mirror of the previous-year arrow: increments only while below
                            // maxYear, then rechecks the current month against the new year.
                            if (year < maxYear) {
                                year++
                            }
                            buttonEnabled = isMonthInRange(
                                months.indexOf(month),
                                year,
                                minYear,
                                minMonth,
                                maxYear,
                                maxMonth
                            )
                        },
                    tint = colorResource(R.color.date_picker_arrow)
                )
            }

            Card(
                modifier = Modifier
                    .testTag("cardMYP")
                    .padding(top = 16.dp, bottom = 24.dp)
                    .fillMaxWidth(),
                elevation = 0.dp
            ) {
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("FlowRow"),
                    mainAxisAlignment = MainAxisAlignment.Center,
                    mainAxisSpacing = 8.dp,
                    crossAxisAlignment = FlowCrossAxisAlignment.Center,
                    crossAxisSpacing = 8.dp
                ) {
                    // Twelve fixed-size chips wrap inside the FlowRow, so how many fit per row
                    // depends on the dialog width.
                    months.forEach {
                        // The test tags lowercase the label with Locale.ROOT, giving for example
                        // "box_month_aug" on any device locale.
                        Box(
                            modifier = Modifier
                                .size(72.dp, 36.dp)
                                .testTag("outer_box_month_${it.lowercase(Locale.ROOT)}")
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null
                                ) {
                                    // Any month can be selected, even one outside the range. An
                                    // out-of-range choice only disables confirm.
                                    month = it
                                    buttonEnabled = isMonthInRange(
                                        months.indexOf(month),
                                        year,
                                        minYear,
                                        minMonth,
                                        maxYear,
                                        maxMonth
                                    )
                                }
                                .background(Color.Transparent),
                            contentAlignment = Alignment.Center
                        ) {
                            // Animates toward 72dp for the selected chip and 0dp for the rest,
                            // linearly over 500 ms. The outer box is 72 by 36 dp, so the highlight
                            // is held to that pill shape. A deselected chip turns transparent at
                            // once, so only the grow shows.
                            val size by animateDpAsState(
                                targetValue = if (month == it) 72.dp else 0.dp,
                                animationSpec = tween(
                                    durationMillis = 500,
                                    easing = LinearEasing
                                )
                            )
                            // highlight behind the selected month, grows in when selected
                            Box(
                                modifier = Modifier
                                    .size(size)
                                    .testTag("box_month_${it.lowercase(Locale.ROOT)}")
                                    .background(
                                        if (month == it)
                                            colorResource(R.color.date_picker_primary)
                                        else Color.Transparent,
                                        RoundedCornerShape(36.dp)
                                    )
                            )
                            // text displayed over the boxes
                            Text(
                                it,
                                color = if (month == it) Color.White else Color.Black,
                                fontWeight = FontWeight.Medium,
                                style = MaterialTheme.typography.button
                            )
                        }
                    }
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.End
            ) {
                // Cancel only calls dismissDialog. The chosen month and year are not passed back.
                OutlinedButton(
                    onClick = { dismissDialog() },
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .testTag("outline_button_cancel"),
                    border = BorderStroke(
                        1.dp,
                        Color.Transparent
                    ),
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = Color.Transparent
                    ),
                    contentPadding = PaddingValues(8.dp),
                ) {
                    Text(text = "Cancel")
                }
                // Builds the result from the label and year, for example "Aug 2023". It is
                // clickable only while buttonEnabled is true.
                OutlinedButton(
                    onClick = {
                        val date = "$month $year"
                        confirmButtonCLicked(date)
                    },
                    modifier = Modifier.testTag("outline_button_okay"),
                    enabled = buttonEnabled,
                    border = BorderStroke(
                        1.dp,
                        Color.Transparent
                    ),
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = Color.Transparent
                    ),
                    contentPadding = PaddingValues(8.dp)
                ) {
                    // Dims the label to half alpha to match the disabled state, since the color is
                    // set here rather than by the button.
                    Text(
                        stringResource(R.string.confirm),
                        color = colorResource(R.color.date_picker_primary).copy(
                            alpha = if (buttonEnabled) 1f else 0.5f
                        ),
                        style = MaterialTheme.typography.h6
                    )
                }
            }
        }
    }
}

/**
 * Takes a 0-based monthIndex but 1-based minMonth and maxMonth, hence the "- 1" on each bound.
 * Both ends are inclusive.
 */
fun isMonthInRange(
    monthIndex: Int,
    year: Int,
    minYear: Int,
    minMonth: Int,
    maxYear: Int,
    maxMonth: Int
): Boolean {
    // Handles the first year of the range. When minYear equals maxYear, the month must also be at
    // most maxMonth. Example: range Aug 2023 to Apr 2026, Aug 2023 gives index 7 >= 7 in a year
    // other than maxYear, so it is in range.
    if (year == minYear && monthIndex >= minMonth - 1 && (year != maxYear || monthIndex <= maxMonth - 1)) return true
    // Handles the last year of the range, and when it equals minYear it also applies the lower
    // bound. Example: Mar 2026 gives index 2 <= 3, so it is in range. With a single-year range of
    // Mar to May, Jun gives index 5 and fails both this test and the one above.
    if (year == maxYear && monthIndex <= maxMonth - 1 && (year != minYear || monthIndex >= minMonth - 1)) return true
    // Any month of a year strictly between the bounds is in range. The range is empty when maxYear
    // is at most minYear + 1, so such cases depend only on the two tests above.
    if (year in minYear + 1..<maxYear) return true
    return false
}
