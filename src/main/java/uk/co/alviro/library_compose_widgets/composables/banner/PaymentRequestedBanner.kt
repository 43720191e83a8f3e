/*
 * Draws a payment banner row with a title, an optional info icon and an optional subtitle on the
 * left, and at most one action control on the right. The showDirectDebitChevron flag drives two
 * things at once: it hides the info icon, and it shows a chevron instead of the pay button. The
 * chevron and the pay button both fire buttonClickAction, so callers tell them apart only by the
 * flags they passed. The previews render sample flag combinations, and their trailing lambdas fill
 * infoIconClickAction.
 */
package uk.co.alviro.library_compose_widgets.composables.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import res.Images
import res.Strings

import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.theme.BrandColors

/**
 * Because infoIconClickAction is the last parameter, a trailing lambda binds to it. The
 * empty-string default for bannerSubTitle drops the subtitle line entirely.
 */
@Composable
fun PaymentRequestedBanner(
    modifier: Modifier = Modifier,
    bannerTitle: String,
    bannerSubTitle: String = String(),
    showPayButton: Boolean,
    showDirectDebitChevron: Boolean,
    buttonClickAction: () -> Unit,
    infoIconClickAction: () -> Unit = {}
) {
    // The IntrinsicSize.Max height makes the row as tall as its tallest child, so CenterVertically
    // centres the chevron or button against the whole text block.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
    ) {
        // Weight 1f gives the text column whatever width is left after the trailing control is
        // measured, so the control keeps its full size while the text wraps.
        Column(modifier = Modifier.weight(1f)) {
            Row {

                // With fill set to false, the title takes at most the leftover width but does not
                // stretch into it. The info icon therefore sits right after short titles, while
                // long titles wrap before reaching the icon.
                Text(
                    text = bannerTitle,
                    style = TextStyle(
                        color = BrandColors.divider,
                        fontSize = 20.sp
                    ),
                    modifier = Modifier.weight(1f, false)
                )
                // When the chevron is shown, the info icon is never drawn, so infoIconClickAction
                // cannot be reached.
                if (!showDirectDebitChevron) {
                    Image(
                        painter = painterResource(Images.info),
                        contentDescription = stringResource(Strings.infoIconContentDescription),
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .clickable(enabled = true, onClick = infoIconClickAction),
                    )
                }
            }
            // Skipping the Text for an empty subtitle also avoids leaving its 2dp top gap under
            // the title.
            if (bannerSubTitle.isNotEmpty()) {
                Text(
                    text = bannerSubTitle,
                    style = TextStyle(
                        color = BrandColors.text, fontSize = 16.sp
                    ),
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .weight(1f, false)
                )
            }
        }
        // The chevron takes precedence over the pay button
        if (showDirectDebitChevron) {
            // The chevron is made clickable with the same callback the pay button uses.
            Image(
                painter = painterResource(Images.chevronRight),
                contentDescription = stringResource(Strings.chevronContentDescription),
                modifier = Modifier
                    .clickable(enabled = true, onClick = buttonClickAction)
            )
        } else if (showPayButton) {
            // Zero content padding and wrapContentSize are passed so the button is sized by its
            // label.
            PrimaryButton(
                text = stringResource(Strings.payButtonText),
                onClick = buttonClickAction,
                modifier = Modifier.wrapContentSize(),
                contentPadding = PaddingValues(0.dp),
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun PaymentRequestedBannerPreview() {
    // The trailing empty lambda fills infoIconClickAction.
    PaymentRequestedBanner(
        modifier = Modifier.background(color = Color.White),
        bannerTitle = "Payment Requested",
        bannerSubTitle = "£25.50 due 12 Mar 2023",
        showPayButton = true,
        showDirectDebitChevron = false,
        buttonClickAction = {},
    ) {

    }
}

@Composable
@Preview(showBackground = true)
fun PaymentRequestedBannerLargeFontPreview() {
    PaymentRequestedBanner(
        modifier = Modifier.background(color = Color.White),
        bannerTitle = "Payment Requested",
        bannerSubTitle = "£25.50 due 12 Mar 2023",
        showPayButton = true,
        showDirectDebitChevron = false,
        buttonClickAction = {},
    ) {
    }
}

@Composable
@Preview(showBackground = true)
fun PaymentRequestedBannerNoButtonPreview() {
    // With both flags false, no trailing control is drawn and the text column spans the full
    // width.
    PaymentRequestedBanner(
        modifier = Modifier.background(color = Color.White),
        bannerTitle = "Payment Requested",
        bannerSubTitle = "£25.50 due 12 Mar 2023",
        showPayButton = false,
        showDirectDebitChevron = false,
        buttonClickAction = {}
    ) {

    }
}

@Composable
@Preview(showBackground = true)
fun PaymentRequestedBannerMakePaymentPreview() {
    // No subtitle is passed here, so the default empty string leaves only the title row.
    PaymentRequestedBanner(
        modifier = Modifier.background(color = Color.White),
        bannerTitle = "Make a Payment",
        showPayButton = true,
        showDirectDebitChevron = false,
        buttonClickAction = {}
    ) {

    }
}

@Composable
@Preview(showBackground = true)
fun PaymentRequestedBannerDirectDebitPreview() {
    // Both flags are true, so the chevron wins, the pay button is not drawn and the info icon is
    // hidden.
    PaymentRequestedBanner(
        modifier = Modifier.background(color = Color.White),
        bannerTitle = "Direct Debit",
        bannerSubTitle = "Your Direct Debit is due to be taken on 12th January 2022",
        showPayButton = true,
        showDirectDebitChevron = true,
        buttonClickAction = {}
    ) {

    }
}
