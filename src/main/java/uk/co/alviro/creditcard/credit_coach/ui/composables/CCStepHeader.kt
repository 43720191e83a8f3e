/*
 * Draws a step header: an image, a title, a formatted date line and a body paragraph, stacked top
 * to bottom in a full-width padded column. The date is formatted twice through the same string
 * resource, once for the visible line and once inside the combined accessibility description, so
 * both stay in step.
 */
package uk.co.alviro.creditcard.credit_coach.ui.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp

import theme.CCText

import uk.co.alviro.creditcard.credit_coach.AlveRioDrawables
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings

/**
 * The date is passed into the dateFormat resource instead of being shown as given, and imgRes
 * falls back to a default drawable.
 */
@Composable
fun CCStepHeader(
    date: String,
    title: String,
    body: String,
    @DrawableRes imgRes: Int = AlveRioDrawables.defaultImage,
    modifier: Modifier = Modifier
) {
    // Screen readers get the whole header as one description
    val stepHeader = "$title ${stringResource(AlveRioStrings.dateFormat, date)} $body"
    // The caller's modifier comes first, and background, width, padding and semantics are chained
    // after it.
    Column(modifier = modifier
        .background(Color.Unspecified)
        .fillMaxWidth()
        .padding(16.dp)
        .clearAndSetSemantics {
            contentDescription = stepHeader
        },
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top) {
        // The image is drawn at 80 dp square whatever its source size.
        Image(painter = painterResource(id = imgRes),
            contentDescription = stringResource(id = AlveRioStrings.headerImageDescription),
            modifier = Modifier.wrapContentSize().size(80.dp))
        Text(text = title, modifier= Modifier.padding(top=16.dp),style = CCText.headerDark())
        // This must use the same format resource as stepHeader, or the spoken and shown dates
        // would differ.
        Text(text = stringResource(AlveRioStrings.dateFormat,date), modifier= Modifier.padding(vertical=8.dp),style = CCText.subtitle())
        Text(text = body, style = CCText.body())
    }
}

/**
 * Calls the header with fixed sample text and the default image.
 */
@Composable
fun CCStepHeaderPreview() {
    CCStepHeader(
        date = "26 September 2023",
        title = "Get back on track by making a payment",
        body = "A balance that\u2019s close to your credit limit can damage your credit score. So here\u2019s a way to help avoid that situation, by boosting your Direct Debit."
    )
}
