/*
 * Renders a static promotional page: a tinted icon, a bold title and a body paragraph, stacked and
 * centered horizontally on a white background that scrolls vertically. It takes no parameters and
 * keeps no state, and all of its content comes from drawable and string resources.
 */
package uk.co.alviro.creditcard.interest_relief.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import uk.co.alviro.creditcard.interest_relief.R

@Composable
public fun FirstInterestReliefDetailPage() {

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Size comes before padding, so the padding takes space out of the fixed 140dp box.
            // The painter is drawn in 140 − 16 − 16 = 108dp of width and 140 − 0 − 16 = 124dp of
            // height. The tint replaces the drawable's own colors with the theme's primary color,
            // so the icon follows the app theme.
            Image(
                modifier = Modifier
                    .size(width = 140.dp, height = 140.dp)
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                    .align(Alignment.CenterHorizontally),
                colorFilter = ColorFilter.tint(color = MaterialTheme.colors.primary),
                painter = painterResource(R.drawable.ic_ir_one_icon),
                contentDescription = null
            )
            // The 24dp vertical padding is larger than the body's, which sets the title apart from
            // both the icon and the paragraph.
            Text(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                text = stringResource(R.string.ir_first_promo_title),
                style = MaterialTheme.typography.h5.copy(fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Center
            )
            // The 20dp side padding is 4dp more than the title's, so the body wraps slightly
            // narrower than the heading.
            Text(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                text = stringResource(R.string.ir_first_promo_body),
                style = MaterialTheme.typography.body2,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
@Preview
public fun FirstIRDetailPreview() {
    FirstInterestReliefDetailPage()
}
