/*
 * Draws a white rounded card with a bold title, a subtitle of at most two lines and an optional
 * close icon. The whole card reacts to taps only when an onClick handler is passed. The close icon
 * is drawn only when onDismiss is passed, and it runs its own handler. The previews below try the
 * optional parts and long text, to check wrapping and the subtitle ellipsis.
 */
package uk.co.alviro.creditcard.accountsummary.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.CardImageDefaults
import resources.CardStrings
import uk.co.alviro.library_compose_widgets.theme.BrandColors

/**
 * Both callbacks are nullable and control behaviour as well as actions: a null onClick turns off
 * card clicks, and a null onDismiss removes the close icon entirely.
 */
@Composable
fun AccountSummaryBanner(
    title: String,
    subTitle: String,
    onClick: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    testTag: String,
    modifier: Modifier = Modifier
) {
    // clickable stays attached but is disabled when onClick is null, so the card shows no press
    // feedback. The test tag is on the surface, so tests find the whole card.
    // RoundedCornerShape(10) is a percentage, so an 80dp-tall card gets corners of about 8dp.
    Surface(
        modifier
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .testTag(testTag),
        shape = RoundedCornerShape(10),
        color = Color.White
    ) {
        // The Box lets the close icon overlay the row's top-right corner instead of taking space
        // in the row.
        Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(alignment = Alignment.Center),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 16dp end padding keeps the text clear of the 15dp close icon that sits over
                // the row's right edge.
                Column(
                    modifier = Modifier
                        .padding(end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The title has no line limit, so long titles keep wrapping and make the card
                    // taller.
                    Text(
                        text = title,
                        color = Color.Black,
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp
                    )
                    // The subtitle stops at two lines, and any overflow ends in an ellipsis.
                    Text(
                        text = subTitle,
                        color = BrandColors.highlight,
                        fontWeight = FontWeight.Normal,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
            }
            // let runs only for a non-null handler. The icon's own clickable fires just the
            // dismiss callback, not the card's onClick.
            onDismiss?.let { nonNulledOnDismiss ->
                Image(
                    painter = painterResource(id = CardImageDefaults.closeIcon),
                    contentDescription = stringResource(CardStrings.dismissDescription),
                    modifier = Modifier
                        .size(15.dp)
                        .align(Alignment.TopEnd)
                        .clickable { nonNulledOnDismiss() }
                )
            }
        }
    }
}

/**
 * Previews give fixed sample text and leave onClick unset, so the card itself is not clickable in
 * any of them.
 */
@Preview
@Composable
fun AccountSummaryBannerPreview() {
    AccountSummaryBanner(
        title = "Start building better credit",
        subTitle = "Check Aqua Coach now",
        onDismiss = { },
        testTag = "BannerTag"
    )
}

@Preview
@Composable
fun AccountSummaryBannerNoSubtitlePreview() {
    // An empty subtitle still creates the second Text, with nothing in it.
    AccountSummaryBanner(
        title = "Start building better credit",
        subTitle = "",
        onDismiss = { },
        testTag = "BannerTag"
    )
}

@Preview
@Composable
fun AccountSummaryBannerNoSubtitleNoDismissPreview() {
    // With neither subtitle text nor dismiss handler, only the title is visible.
    AccountSummaryBanner(
        title = "Start building better credit",
        subTitle = "",
        testTag = "BannerTag"
    )
}

@Preview
@Composable
fun AccountSummaryBannerNoDismissPreview() {
    AccountSummaryBanner(
        title = "Start building better credit",
        subTitle = "Check Aqua Coach now",
        testTag = "BannerTag"
    )
}

@Preview
@Composable
fun AccountSummaryBannerLongTitlePreview() {
    AccountSummaryBanner(
        title = "You are displaying stability in the management of you accounts by maintaining your accounts for a long time",
        subTitle = "Check Aqua Coach now",
        onDismiss = { },
        testTag = "BannerTag"
    )
}


@Preview
@Composable
fun AccountSummaryBannerLongEverythingPreview() {
    // Both texts are long, so the title wraps freely while the subtitle cuts off after two lines.
    AccountSummaryBanner(
        title = "You are displaying stability in the management of you accounts by maintaining your accounts for a long time",
        subTitle = "You are displaying stability in the management of you accounts by maintaining your accounts for a long time",
        onDismiss = { },
        testTag = "BannerTag"
    )
}

@Preview
@Composable
fun AccountSummaryBannerLongEverythingAllLinesPreview() {
    // The subtitle here runs well past two lines, so it shows the ellipsis cut.
    AccountSummaryBanner(
        title = "You are displaying stability in the management of you accounts by maintaining your accounts for a long time",
        subTitle = "Check Aqua Coach now. You are displaying stability in the management of you accounts by maintaining your accounts for a long time",
        onDismiss = { },
        testTag = "BannerTag"
    )
}
