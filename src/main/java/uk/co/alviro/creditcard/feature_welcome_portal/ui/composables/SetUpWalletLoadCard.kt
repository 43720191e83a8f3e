/*
 * Renders a bordered card whose icon, message and optional button all depend on the isCardInWallet
 * flag. When the card is not yet in the wallet, an AddToGPayButton is shown; its taps are
 * forwarded to onAddToGPayAction, and it receives isAddingToWallet unchanged. The three preview
 * functions render the three combinations of the two flags.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalColorIds
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalDrawableIds
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalStringIds
import uk.co.alviro.creditcard.gpay.composables.AddToGPayButton

import theme.cardBorderColor as Check

/**
 * Card asking the user to add their card to Google Pay, or telling them it is already there.
 */
@Composable
fun SetUpWalletLoadCard(
    isCardInWallet: Boolean,
    onAddToGPayAction: () -> Unit,
    isAddingToWallet: Boolean
) {
    // Uses 16 dp of side margin and 8 dp above and below, with a 1 dp border in the colour
    // imported as Check.
    Card(
        modifier = Modifier
            .padding(
                start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp
            ),
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(1.dp, Check)
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The same isCardInWallet flag also picks the message and decides whether the button
            // appears, so the icon, text and button always reflect one state.
            val iconId = if (isCardInWallet) WelcomePortalDrawableIds.walletCardAdded else WelcomePortalDrawableIds.walletCardNotAdded
            Image(
                painter = painterResource(id = iconId),
                contentDescription = stringResource(id = WelcomePortalStringIds.walletCardImageDescription),
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.CenterVertically)
            )

            // weight(1f) makes the column take all the width left after the icon, so long messages
            // wrap inside the card instead of pushing past it.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .weight(1f)
                    .padding(16.dp)
                    .align(Alignment.CenterVertically)
            ) {
                // The title is the same in both states; only the message below it changes.
                Text(
                    text = stringResource(id = WelcomePortalStringIds.setUpWalletTitle),
                    color = colorResource(id = WelcomePortalColorIds.titleText),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = stringResource(
                        id = if (isCardInWallet) {
                            WelcomePortalStringIds.walletCardAddedMessage
                        } else {
                            WelcomePortalStringIds.walletCardNotAddedMessage
                        }
                    ),
                    color = colorResource(id = WelcomePortalColorIds.bodyText),
                    fontSize = 14.sp
                )
                // The button is shown only when the card is not in the wallet, so isAddingToWallet
                // has no visible effect when isCardInWallet is true.
                if (!isCardInWallet) {
                    // The button has a fixed 240 by 64 dp size with only a 4 dp gap above it, and
                    // each tap calls onAddToGPayAction.
                    AddToGPayButton(
                        modifier = Modifier
                            .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 0.dp)
                            .size(width = 240.dp, height = 64.dp),
                        onTapAction = { onAddToGPayAction() },
                        isAdding = isAddingToWallet
                    )
                }
            }
        }
    }
}

/**
 * Shows the initial state, with the card not yet added and the button idle.
 */
@Preview
@Composable
fun SetupWalletLoadCardNotDone() {
    SetUpWalletLoadCard(
        isCardInWallet = false,
        onAddToGPayAction = {},
        isAddingToWallet = false
    )
}

/**
 * Shows the finished state, with the added icon and message and no button.
 */
@Preview
@Composable
fun SetupWalletLoadCardDone() {
    SetUpWalletLoadCard(
        isCardInWallet = true,
        onAddToGPayAction = {},
        isAddingToWallet = false
    )
}

/**
 * Shows the card not yet added while isAddingToWallet is true, which is passed to the button as
 * isAdding.
 */
@Preview
@Composable
fun SetupWalletLoadCardAdding() {
    SetUpWalletLoadCard(
        isCardInWallet = false,
        onAddToGPayAction = {},
        isAddingToWallet = true
    )
}
