/*
 * Renders a card panel with a card-number label, then either a hidden placeholder or the formatted
 * number with a copy icon or copied text, and finally the expiry. All behaviour lives in
 * CardDetailsCard, which holds no state of its own: the caller owns isHidden and detailsCopied and
 * passes in the reveal and copy callbacks. A tap on a hidden card reveals it. A tap on a shown
 * card copies once. The three preview functions exercise the hidden, visible and copied
 * combinations.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.R
import uk.co.alviro.creditcard.core.utils.formatCardNumber

@Composable
fun CardDetailsCard(
	cardNumber: String,
	expiry: String,
	isHidden: Boolean,
	revealCardNumberAction: () -> Unit,
	detailsCopied: Boolean,
	modifier: Modifier = Modifier,
	copyAction: () -> Unit,
) {
	// Screen readers hear a copy prompt until detailsCopied becomes true, then a copied
	// confirmation, matching the visible indicator below.
	val cardContentDescription = if (!detailsCopied) stringResource(R.string.card_details_copy_description) else
		stringResource(R.string.card_details_copied_description)
	// The click is enabled only when the card is hidden or not yet copied. For example,
	// isHidden=false with detailsCopied=true disables it. isHidden=true with detailsCopied=true
	// stays enabled, and because isHidden is checked first, the tap triggers reveal, not copy.
	Card(
		shape = RoundedCornerShape(16.dp),
		modifier = modifier.fillMaxWidth()
			.semantics { this.contentDescription = cardContentDescription }
			.clickable(
				enabled = !detailsCopied || isHidden,
				onClick = {
					if (isHidden) {
						revealCardNumberAction()
					} else if (!detailsCopied) {
						copyAction()
					}
				},
			),
	) {
		Column(
			modifier = Modifier.padding(16.dp).background(Color.White),
		) {
			Text(
				text = stringResource(R.string.card_number_label),
				color = Color.Black,
				fontSize = 16.sp,
				fontWeight = FontWeight.SemiBold,
				textAlign = TextAlign.Start,
			)
			// The hidden branch shows only a placeholder string, so cardNumber is never drawn
			// while isHidden is true.
			if (isHidden) {
				Text(
					modifier = Modifier.padding(top = 8.dp),
					text = stringResource(R.string.card_number_hidden),
					color = Color.Black,
					fontSize = 16.sp,
					fontWeight = FontWeight.Normal,
					textAlign = TextAlign.Start,
				)
			} else {
				Row(
					modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
					horizontalArrangement = Arrangement.End,
					verticalAlignment = Alignment.CenterVertically,
				) {
					// weight(1f) lets the number take all remaining width, which pushes the copy
					// icon or copied text to the end of the row.
					Text(
						modifier = Modifier.weight(1f, fill = true),
						text = cardNumber.formatCardNumber(),
						color = Color.Black,
						fontSize = 16.sp,
						fontWeight = FontWeight.Normal,
						textAlign = TextAlign.Start,
					)
					// The copied text replaces the copy icon, so the two are never shown together.
					if (detailsCopied) {
						Text(
							modifier = Modifier.padding(bottom = 2.dp),
							text = stringResource(R.string.card_details_copied),
							color = Color.Black,
							fontSize = 16.sp,
							fontWeight = FontWeight.Normal,
							textAlign = TextAlign.Start,
						)
					} else {
						Image(
							modifier = Modifier.padding(end = 8.dp)
								.align(Alignment.CenterVertically),
							painter = painterResource(R.drawable.ic_copy),
							contentDescription = stringResource(R.string.card_details_copy_description),
						)
					}
				}
			}
			Text(
				modifier = Modifier.padding(top = 8.dp),
				text = stringResource(id = R.string.expiry_label),
				color = Color.Black,
				fontSize = 16.sp,
				fontWeight = FontWeight.SemiBold,
				textAlign = TextAlign.Start,
			)
			// The expiry is shown as passed in, with no formatting, and is visible whether or not
			// the number is hidden.
			Text(
				modifier = Modifier.padding(top = 8.dp),
				text = expiry,
				color = Color.Black,
				fontSize = 16.sp,
				fontWeight = FontWeight.Normal,
				textAlign = TextAlign.Start,
			)
		}
	}
}

@Composable
fun CardDetailsCardHiddenPreview() {
	CardDetailsCard(
		cardNumber = "1234567891231234",
		expiry = "07/27",
		isHidden = true,
		revealCardNumberAction = {},
		detailsCopied = false,
		copyAction = {},
	)
}

@Composable
fun CardDetailsCardPreview() {
	CardDetailsCard(
		cardNumber = "1234567891231234",
		expiry = "07/27",
		isHidden = false,
		revealCardNumberAction = {},
		detailsCopied = false,
		copyAction = {},
	)
}

/**
 * With isHidden=false and detailsCopied=true, this preview shows the state in which the card
 * ignores clicks.
 */
@Composable
fun CardDetailsCardCopiedPreview() {
	CardDetailsCard(
		cardNumber = "1234567891231234",
		expiry = "07/27",
		isHidden = false,
		revealCardNumberAction = {},
		detailsCopied = true,
		copyAction = {},
	)
}
