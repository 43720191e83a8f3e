/*
 * Renders a full-screen promotional interstitial with no state of its own. A header and divider
 * sit at the top, then a scrollable, centred block of title, body and image, then a primary button
 * and a hyperlink button at the bottom. Each button forwards its tap straight to a lambda from the
 * caller. A preview function shows the screen in the dark theme with empty callbacks.
 */
package uk.co.alviro.creditcard.ui.card_details_promo_interstitial.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.resources2.MiscIds
import app.resources2.ResourceIds

import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.other.HyperlinkButton
import uk.co.alviro.library_compose_widgets.composables.other.Divider
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.themeFor

/**
 * The caller's modifier reaches only the outer column. Every child builds its own fresh Modifier,
 * so anything passed in does not affect the inner layout.
 */
@Composable
internal fun CardDetailsPromoScreen(
    onViewNowClick: () -> Unit,
    onContinueClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The middle column's weight uses fill = false, so it is as tall as its content but never
    // taller than the space left after the header, divider and buttons are measured. This keeps
    // both buttons on screen while the middle content scrolls when it overflows.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(ResourceIds.cardDetailsPromoHeader), modifier = Modifier.padding(vertical = 16.dp)
        )
        Divider()
        // This makes our text vertically centered
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState(), enabled = true)
                    .weight(weight = 1f, fill = false),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The two padding calls add together, giving 32.dp on each side, 32.dp on top and
            // 24.dp below. The bold weight is applied to a copy of the h4 style and leaves the
            // theme unchanged.
            Text(
                text = stringResource(ResourceIds.cardDetailsPromoTitle),
                modifier =
                    Modifier
                        .padding(horizontal = 32.dp)
                        .padding(top = 32.dp, bottom = 24.dp),
                textAlign = TextAlign.Center,
                style =
                    MaterialTheme.typography.h4.copy(
                        fontWeight = FontWeight.Bold,
                    )
            )
            Text(
                text = stringResource(ResourceIds.cardDetailsPromoBody),
                modifier = Modifier.padding(horizontal = 32.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
            // A null contentDescription marks the image as decorative for accessibility services.
            // Its fixed 550.dp size plus padding can be taller than the space left, and the
            // parent's scroll then reaches it.
            Image(
                painter = painterResource(MiscIds.cardDetailsPromoImage),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 16.dp, start = 24.dp, end = 24.dp)
                    .size(550.dp),
            )
        }
        // Both buttons sit outside the scrolling column, so they stay visible whatever the content
        // height.
        PrimaryButton(
            text = stringResource(ResourceIds.cardDetailsPromoViewNow),
            onClick = onViewNowClick,
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
        )
        // These padding calls also add up, giving 16.dp at the sides and bottom and none on top.
        HyperlinkButton(
            text = stringResource(ResourceIds.cardDetailsPromoContinue),
            onClick = onContinueClick,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .padding(bottom = 16.dp),
        )
    }
}

@Preview
@Composable
fun CardDetailsPromoScreenPreview() {
    // Only the dark variant is previewed, because isLight is false.
    ComposableTheme(themeFor(isLight = false)) {
        CardDetailsPromoScreen(
            onViewNowClick = {},
            onContinueClick = {},
        )
    }
}
