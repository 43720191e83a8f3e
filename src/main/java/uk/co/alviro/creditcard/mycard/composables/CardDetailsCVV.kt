/*
 * Draws a card for a payment card's CVV in one of three states, chosen from two inputs. An empty
 * cvv means the value is hidden. A non-empty cvv that has not been copied shows the value with a
 * copy icon, and a copied one shows the value with a copied label. The whole card is a single
 * click target, and its action and spoken description follow the same state, so a first tap
 * reveals and a second tap copies. The caller owns the state and must pass the new cvv or
 * detailsCopied value after each action for the card to move on.
 */
package uk.co.alviro.creditcard.mycard.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import resources.DrawableResources
import resources.StringResources

@Composable
fun CardDetailsCVV(
    cvv: String,
    detailsCopied: Boolean,
    revealCVVAction: () -> Unit,
    copyCVVAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Emptiness is checked before detailsCopied, matching the click handler, so an empty cvv gives
    // the reveal description even when detailsCopied is true.
    val cardContentDescription = if (cvv.isEmpty()) {
        stringResource(StringResources.cvvRevealDescription)
    } else if (!detailsCopied) {
        stringResource(StringResources.cvvCopyDescription)
    } else {
        stringResource(StringResources.cvvCopiedDescription)
    }
    val shape = RoundedCornerShape(16.dp)
    // Clicks are enabled unless a non-empty cvv is already copied. For example, cvv "123" with
    // detailsCopied true disables the card, while cvv "" stays clickable whatever detailsCopied
    // is.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) {
                // With mergeDescendants false, child nodes such as the copy icon keep their own
                // descriptions instead of being folded into this one.
                contentDescription = cardContentDescription
            }
            .clickable(
                enabled = cvv.isEmpty() || !detailsCopied,
                onClick = {
                    if (cvv.isEmpty()) {
                        revealCVVAction()
                    } else if (!detailsCopied) {
                        // This is reached only when cvv is non-empty and not yet copied. Once
                        // copied, the enabled flag already blocks the click.
                        copyCVVAction()
                    }
                }
            ),
        shape = shape
    ) {
        // Padding comes before background, so the white fill covers only the area inside the 16dp
        // inset, not the card's edge.
        Column(
            modifier = Modifier
                .padding(all = 16.dp)
                .background(Color.White)
        ) {
            Text(
                text = stringResource(StringResources.cvvTitle),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start
            )

            // The hidden state shows a prompt instead of the value, telling the user to tap to
            // reveal it.
            if (cvv.isEmpty()) {
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(StringResources.cvvRevealPrompt),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                )
            } else {
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End,
                ) {
                    // Weight 1f makes the value take all remaining width, which pushes the copied
                    // label or copy icon to the row's right end.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = cvv,
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )

                    if (detailsCopied) {
                        Text(
                            modifier = Modifier.padding(bottom = 2.dp),
                            text = stringResource(StringResources.cvvCopiedLabel),
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                    } else {
                        // The icon carries the same copy description as the card, so assistive
                        // tools can reach it on its own as well.
                        Image(
                            painter = painterResource(DrawableResources.copyIcon),
                            contentDescription = stringResource(StringResources.cvvCopyDescription),
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .align(Alignment.CenterVertically)
                        )
                    }
                }
            }
        }
    }
}

@Composable
@Preview
fun CardDetailsCVVHiddenPreview() {
    // The positional lambdas are revealCVVAction and then copyCVVAction. Both are no-ops, so taps
    // in a preview change nothing.
    CardDetailsCVV(
        cvv = "",
        detailsCopied = false,
        {},
        {}
    )
}

@Composable
@Preview
fun CardDetailsCVVShowingPreview() {
    // A non-empty cvv with detailsCopied false renders the value beside the copy icon.
    CardDetailsCVV(
        cvv = "123",
        detailsCopied = false,
        {},
        {}
    )
}

@Composable
@Preview
fun CardDetailsCVVCopiedPreview() {
    // With detailsCopied true, the copied label replaces the icon and the card is not clickable.
    CardDetailsCVV(
        cvv = "123",
        detailsCopied = true,
        {},
        {}
    )
}
