/*
 * Builds the white 56dp app bar of the dashboard: caller content at the start, then the bold
 * title, plus a fixed-width spacer helper and the logo drawable id that callers can put in that
 * slot. The start content and the title sit side by side with no gap of their own, so a caller
 * that wants one adds HorizontalWidthSpacer inside start.
 */
package uk.co.alviro.creditcard.credit_coach.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import uk.co.alviro.creditcard.R

/**
 * App bar of the credit coach dashboard: the [start] content (a logo, say), then the title.
 */
@Composable
internal fun NewDayTopBar(
    text: String,
    start: @Composable RowScope.() -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(Color.White)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // start runs with the Row as receiver, so it can use RowScope modifiers such as weight or
        // align; the default empty lambda leaves the title alone at the left inset.
        start()
        Text(
            text = text,
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.Bold,
        )
    }
}

/** Fixed horizontal gap in a row. */
@Composable
internal fun HorizontalWidthSpacer(width: Dp) {
    Spacer(modifier = Modifier.width(width))
}

/** Drawables of the dashboard app bar. */
internal object NewDayResources {
    object drawable {
        /**
         * Holds the R drawable id of the small logo, so callers read it from here.
         */
        val logo_origin_small: Int = R.drawable.coach_logo_origin_small
    }
}
