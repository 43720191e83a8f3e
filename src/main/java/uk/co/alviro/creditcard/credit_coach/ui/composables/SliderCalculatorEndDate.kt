/*
 * Draws an end-date slider panel from an AlveRioCalculatorState: a title, the forecast end date as
 * a tappable label, a slider over 0 to 1000, and the start and end years with min and max labels
 * in the bottom corners. The composable keeps no remembered state and reads the thumb position
 * from state.sliderProgressED on each recomposition, so the thumb moves only when the caller
 * writes the new progress back into the state. Drag steps go to onValueChange tagged false, the
 * release goes to onValueChangeFinished tagged true, and tapping the date label calls
 * onShowMonthlyPickerDialog.
 */
package uk.co.alviro.creditcard.credit_coach.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import theme.SliderInactiveColor
import theme.SliderLabelColor
import uk.co.alviro.creditcard.credit_coach.R
import uk.co.alviro.creditcard.credit_coach.models.AlveRioCalculatorState
import kotlin.Pair

/**
 * Both slider callbacks take a Pair whose Boolean marks the event kind: false while the user
 * drags, true once the drag ends, so one handler can tell live updates from the final value.
 */
@Composable
internal fun SliderCalculatorEndDate(
    state: AlveRioCalculatorState,
    onValueChange: (Pair<Float, Boolean>) -> Unit,
    onValueChangeFinished: (Pair<Float, Boolean>) -> Unit,
    onShowMonthlyPickerDialog: () -> Unit
) {
    // The three strings come from the state and are shown as they are; no date formatting or
    // parsing happens here.
    val forecastEndDateString = state.endDateForecastEndDateString
    val forecastStartYear = state.forecastStartYear
    val forecastEndYear = state.forecastEndYear
    // Plain local, re-read from the state on every recomposition
    var sliderValue = state.sliderProgressED.toFloat()
    // The box has a fixed height of 220dp, and the two bottom columns are aligned inside it rather
    // than placed after the slider, so they share the lower part of that height with the main
    // column.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(220.dp)
            .background(Color.Unspecified)
            .safeDrawingPadding()
            .testTag("ED_SliderCalculator"),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.end_date_slider_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .testTag("ED_Slider_Title"),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1
            )
            // The click modifier comes after the top padding, so the 8dp gap above the text is not
            // part of the tap area that opens the picker.
            Text(
                text = forecastEndDateString,
                modifier = Modifier
                    .testTag("ED_Slider_Row1")
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .clickable { onShowMonthlyPickerDialog() },
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.colorPrimary),
                style = MaterialTheme.typography.body2
            )

            // The progress is used as a raw float in the range 0 to 1000, so a sliderProgressED of
            // 130 becomes 130F and puts the thumb 13% along the track.
            Slider(
                modifier = Modifier
                    .testTag("ED_slider"),
                value = sliderValue,
                onValueChange = {
                    sliderValue = it
                    onValueChange(Pair(it, false))
                },
                valueRange = 0F..1000F,
                onValueChangeFinished = {
                    onValueChangeFinished(Pair(sliderValue, true))
                },
                colors = SliderDefaults.colors(
                    thumbColor = colorResource(id = R.color.colorPrimary),
                    disabledThumbColor = SliderInactiveColor,
                    activeTrackColor = colorResource(id = R.color.colorPrimary),
                    inactiveTrackColor = SliderInactiveColor
                )
            )
        }
        // Fixed at 100dp wide and pinned to the bottom-start corner of the box, so the start year
        // sits under the left end of the slider.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .width(100.dp)
                .padding(top = 24.dp, bottom = 16.dp)
                .testTag("ED_Min_Column"),
            horizontalAlignment = Alignment.Start
        ) {
            // A 60dp column with an 8dp start inset and centred text; the 40dp min label below it
            // uses a 16dp inset to stay centred under the year.
            Text(
                text = forecastStartYear,
                modifier = Modifier
                    .width(60.dp)
                    .padding(start = 8.dp),
                textAlign = TextAlign.Center,
                color = SliderLabelColor,
                style = MaterialTheme.typography.subtitle1,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = stringResource(R.string.slider_min_label),
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp)
                    .width(40.dp),
                textAlign = TextAlign.Center,
                color = SliderLabelColor,
                style = MaterialTheme.typography.subtitle1,
                fontWeight = FontWeight.Bold
            )
        }
        // Mirrors the min column at the bottom-end corner with a 16dp end inset, so the end year
        // sits under the right end of the track.
        Column(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .width(100.dp)
                .padding(end = 16.dp, bottom = 16.dp, top = 24.dp)
                .testTag("ED_Max_Column"),
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = forecastEndYear,
                modifier = Modifier
                    .width(60.dp),
                textAlign = TextAlign.End,
                color = SliderLabelColor,
                style = MaterialTheme.typography.subtitle1,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = stringResource(R.string.slider_max_label),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .width(40.dp),
                textAlign = TextAlign.Center,
                color = SliderLabelColor,
                style = MaterialTheme.typography.subtitle1,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * The sample progress of 130 shows the thumb near the left of the track, and the empty callbacks
 * never write back to the state, so dragging in an interactive preview does not keep the thumb's
 * new position.
 */
@Preview(showBackground = true)
@Composable
fun SliderCalculatorEndDatePreview() {
    SliderCalculatorEndDate(
        state = AlveRioCalculatorState(
            endDateForecastEndDateString = "Jan 2025",
            forecastEndYear = "Jan 2028",
            forecastStartYear = "Aug 2025",
            sliderProgressED = 130
        ),
        onValueChange = {},
        onValueChangeFinished = {},
        onShowMonthlyPickerDialog = {}
    )
}
