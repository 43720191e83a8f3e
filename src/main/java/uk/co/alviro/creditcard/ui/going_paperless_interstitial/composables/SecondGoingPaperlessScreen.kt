/*
 * Shows a white page with a bold title and a message whose string resource has the customer's
 * email address filled in. Both texts are centred horizontally and stacked in a column inside a
 * Box that fills the screen and scrolls vertically.
 */
package uk.co.alviro.creditcard.ui.going_paperless_interstitial.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.unit.sp
import app.resources2.ResourceIds

/**
 * Second page: statements will go to the customer's email address.
 */
@Composable
fun SecondGoingPaperlessScreen(emailAddress: String) {
    // verticalScroll keeps the message reachable when a large font makes the content taller than
    // the screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // h6 is copied with a fixed 18sp size, bold weight and 24sp line height. Any other
            // attribute of the theme's h6, such as its font family, still applies.
            Text(
                text = stringResource(id = ResourceIds.secondScreenTitle),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp)
            )
            // emailAddress is passed as a format argument to the secondScreenMessage resource and
            // is shown exactly as given.
            Text(
                text = stringResource(id = ResourceIds.secondScreenMessage, emailAddress),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1.copy(lineHeight = 20.sp)
            )
        }
    }
}
