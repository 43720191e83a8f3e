/*
 * Draws the first going-paperless screen: a white, full-size, vertically scrollable area holding a
 * centred column with an illustration, a bold title and a message. The image and both strings are
 * read from resource ids. The screen takes no parameters, and its only state is the remembered
 * scroll position. A preview function renders it without any setup.
 */
package uk.co.alviro.creditcard.ui.going_paperless_interstitial.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.Image
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.MiscIds
import app.resources2.ResourceIds

@Composable
fun FirstGoingPaperlessScreen() {
    // fillMaxSize comes before verticalScroll, so the Box is at least as tall as the viewport. A
    // short column is then centred vertically, and a column taller than the screen scrolls
    // instead.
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
            // The image has a null content description, so accessibility services treat it as
            // decorative. Padding is applied after size, so it shrinks the drawn area inside the
            // fixed box: 127.5 − 32 = 95.5dp wide and 120 − 16 = 104dp high.
            Image(
                painter = painterResource(id = MiscIds.goingPaperlessImage),
                contentDescription = null,
                modifier = Modifier
                    .size(
                        width = 127.5.dp,
                        height = 120.dp
                    )
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                    .align(Alignment.CenterHorizontally)
            )
            // Starts from the theme's h6 style and overrides it with 18sp bold text on 24sp lines.
            // The 24dp vertical padding separates the title from the image and from the message.
            Text(
                text = stringResource(id = ResourceIds.firstScreenTitle),
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 24.dp
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp
                )
            )
            // The message uses body1 with 20sp lines and a 20dp side inset, slightly deeper than
            // the title's 16dp.
            Text(
                text = stringResource(id = ResourceIds.firstScreenMessage),
                modifier = Modifier.padding(
                    horizontal = 20.dp,
                    vertical = 10.dp
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1.copy(
                    lineHeight = 20.sp
                )
            )
        }
    }
}

/**
 * The preview calls the screen unchanged, showing it exactly as the app does.
 */
@Preview
@Composable
fun FirstGoingPaperlessScreenPreview() {
    FirstGoingPaperlessScreen()
}
