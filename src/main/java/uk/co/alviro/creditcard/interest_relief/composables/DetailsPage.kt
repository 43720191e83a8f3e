/*
 * Maps a pager index to the page composable to show, and lays out the introduction as a centred
 * title and body on a white page.
 */
package uk.co.alviro.creditcard.interest_relief.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import uk.co.alviro.creditcard.interest_relief.R

/**
 * One page of the interest relief details pager: 0 is the introduction, 1 and 2 the two detail
 * pages (logged as DetailsPage1 and DetailsPage2).
 */
@Composable
internal fun DetailsPage(page: Int) {
    // Only 0 and 1 are matched exactly; every other index, including a negative one or 5, falls to
    // the second detail page.
    when (page) {
        0 -> IntroPage()
        1 -> FirstInterestReliefDetailPage()
        else -> SecondInterestReliefDetailPage()
    }
}

/**
 * The expression body returns the Column directly: a full-size white page with 20dp side insets
 * and content centred both ways.
 */
@Composable
private fun IntroPage() = Column(
    modifier = Modifier.fillMaxSize().background(Color.White).padding(horizontal = 20.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    Text(
        text = stringResource(R.string.ir_intro_title),
        style = MaterialTheme.typography.h5.copy(fontWeight = FontWeight.Bold),
        textAlign = TextAlign.Center
    )
    // A 24dp gap separates the body from the title; both are centred within the 20dp insets.
    Text(
        modifier = Modifier.padding(top = 24.dp),
        text = stringResource(R.string.ir_intro_body),
        style = MaterialTheme.typography.body2,
        textAlign = TextAlign.Center
    )
}
