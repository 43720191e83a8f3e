/*
 * Draws a level indicator: a centred title showing the current level, then one row of equal-width
 * rounded black bars, one for each step from minProgress to maxProgress. Bars at or below the
 * level are fully opaque and the rest are drawn at half alpha. Bar width comes from the device
 * screen width, not from the parent's measured size. The previews render levels 0 to 5 with the
 * default range.
 */
package uk.co.alviro.creditcard.credit_coach.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import typography.TextStyles

import uk.co.alviro.creditcard.credit_coach.AlveRioStrings

@Composable
fun CCLevelProgressBar(
    level: Int,
    minProgress: Int = 1,
    maxProgress: Int = 5,
    height: Dp = 8.dp,
    ) {
    // Worked example: on a 360dp screen with maxProgress 5, each bar is (360 - 32) / 5 = 65.6dp
    // wide; the divisor equals the bar count only while minProgress is 1.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Width left after the column's horizontal padding, shared evenly between the bars
    val width = (screenWidth.dp - 32.dp) / maxProgress
    Column (
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The level is passed as the format argument of the title string resource.
        Text(
            text = stringResource(AlveRioStrings.current_level, level),
            modifier = Modifier.testTag("CCLevelProgressBarTitle").align(Alignment.CenterHorizontally).padding(top = 24.dp, bottom = 16.dp),
            style = TextStyles.title.copy(color = Color.Black),
        )
        Row(
            modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally).padding(bottom = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            (minProgress..maxProgress).forEach {
                // Each bar's test tag carries its step number, e.g. Bar_3.
                val barModifier = Modifier.testTag("Bar_$it").width(width).height(height)
                // The 4dp start gap is taken inside the fixed width, and clipping happens after
                // padding, so only the visible bar gets rounded corners; at level 3 of 5, bars 1
                // to 3 are opaque and bars 4 and 5 are at 0.5 alpha.
                Box(
                    modifier = barModifier.padding(start = if (it > 1) 4.dp else 0.dp).clip(
                        RoundedCornerShape(10.dp)
                    ).alpha(if (level >= it) 1f else .5f).background(Color.Black)
                )
            }
        }
    }
}

@Preview
@Composable
fun CCLevelProgressBarPreview() {
    // Level 0 is below every step, so all bars render dimmed.
    CCLevelProgressBar(0)
}
@Preview
@Composable
fun CCLevelProgressBarLvl1Preview() {
    CCLevelProgressBar(1)
}
@Preview
@Composable
fun CCLevelProgressBarLvl2Preview() {
    CCLevelProgressBar(2)
}
@Preview
@Composable
fun CCLevelProgressBarLvl3Preview() {
    CCLevelProgressBar(3)
}
@Preview
@Composable
fun CCLevelProgressBarLvl4Preview() {
    CCLevelProgressBar(4)
}
@Preview
@Composable
fun CCLevelProgressBarLvl5Preview() {
    // Level 5 reaches maxProgress, so every bar is opaque.
    CCLevelProgressBar(5)
}
