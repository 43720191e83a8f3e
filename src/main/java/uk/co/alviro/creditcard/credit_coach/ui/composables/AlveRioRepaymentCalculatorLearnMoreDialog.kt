/*
 * Builds a full-screen, white, vertically scrolling screen that explains the repayment calculator.
 * From top to bottom it shows a dismiss icon, a title, an intro, a heading, a body paragraph and a
 * bulleted list. Every piece of text is read from string resources during composition. Whether the
 * screen is shown is left to the caller: the icon button only reports the tap through onDismiss.
 */
package uk.co.alviro.creditcard.credit_coach.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.alviro.creditcard.credit_coach.AlveRioDrawables
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings

/**
 * The suppression covers the literal dp and sp sizes written inline throughout the layout.
 */
@Suppress("MagicNumber")
@Composable
internal fun AlveRioRepaymentCalculatorLearnMoreDialog(onDismiss: () -> Unit) {
    // Remembering the scroll state keeps the scroll position across recompositions, so the long
    // text does not jump back to the top.
    val scrollState = rememberScrollState()

    // The background comes after fillMaxSize, so it fills the whole screen even when the content
    // is shorter than the screen; verticalScroll then makes the overflowing text scrollable.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This is the only place that calls onDismiss, and nothing here holds any visibility
        // state, so the caller must remove the screen when the callback fires.
        IconButton(onClick = onDismiss) {
            Image(
                modifier = Modifier,
                painter = painterResource(AlveRioDrawables.learnMoreIcon),
                contentDescription = stringResource(AlveRioStrings.learnMoreFirstPoint)
            )
        }

        Text(
            modifier = Modifier.padding(16.dp),
            text = stringResource(AlveRioStrings.learnMoreTitle),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )

        // The two chained paddings add up to 8dp on top and 16dp on each side, with no bottom
        // padding; the heading below adds its own 16dp vertical gap.
        Text(
            modifier = Modifier
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            text = stringResource(AlveRioStrings.learnMoreIntro),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.02.sp,
            lineHeight = 20.sp
        )
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            text = stringResource(AlveRioStrings.learnMoreHeading),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.02.sp,
            lineHeight = 20.sp
        )
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(AlveRioStrings.learnMoreBody),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.02.sp,
            lineHeight = 20.sp
        )

        // The inner column uses the outer column's scroll, and its 16dp side padding lines the
        // bullets up with the text above.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each string is passed to listItem in the order shown, which is also the display
            // order, so each line, the title line included, gets a leading dot.
            stringResource(AlveRioStrings.learnMoreListTitle).listItem()
            stringResource(AlveRioStrings.learnMoreFirstPoint).listItem()
            stringResource(AlveRioStrings.learnMoreSecondPoint).listItem()
            stringResource(AlveRioStrings.learnMoreWarning).listItem()
            stringResource(AlveRioStrings.learnMoreFaq).listItem()
            stringResource(AlveRioStrings.learnMoreApr).listItem()
        }
    }
}

@Preview
@Composable
private fun CCLMPreview() {
    // The preview passes an empty callback, so tapping the icon in the preview does nothing.
    AlveRioRepaymentCalculatorLearnMoreDialog(
        onDismiss = {}
    )
}

/** One bulleted line of the list above. */
@Composable
private fun String.listItem() = TextWithDot(this)
