/*
 * Draws a full-width white bar with the toolbar title centred in it and a 1dp divider along its
 * bottom edge. Both children sit in one Box and are placed only by their alignment.
 */
package uk.co.alviro.creditcard.ui.going_paperless_interstitial.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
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
import androidx.compose.ui.unit.dp
import app.resources2.ColorIds
import app.resources2.ResourceIds

/**
 * Top bar of the going-paperless screens: the centred title over a 1dp divider.
 */
@Composable
fun PaperlessScreenToolbar() {
    // A Box rather than a Column: the Spacer overlaps the same area at BottomCenter. The bar's
    // height therefore comes from the title plus its 16dp vertical padding, and the divider sits
    // over the bottom of that padding.
    Box(modifier = Modifier.fillMaxWidth().background(Color.White)) {
        // The test tag "Toolbar title" is how UI tests find this text, so changing it means
        // changing those tests too.
        Text(
            text = stringResource(id = ResourceIds.toolbarTitle),
            modifier = Modifier.align(Alignment.Center).padding(vertical = 16.dp).testTag("Toolbar title"),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        Spacer(
            modifier = Modifier.fillMaxWidth().height(1.dp)
                .background(colorResource(id = ColorIds.divider))
                .align(Alignment.BottomCenter)
        )
    }
}
