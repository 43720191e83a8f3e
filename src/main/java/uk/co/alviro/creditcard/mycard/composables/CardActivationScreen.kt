/*
 * Renders the card activation screen as a stateless composable: everything shown comes from a
 * CardActivationScreenState, and user actions leave through the callback lambdas. A toolbar sits
 * on top, then a scrollable column with one pager page per ActivationDisplayCardData and a card
 * number input field, and the activate button stays below the scroll area. The caller owns the
 * state: typed text goes out through onInputChanged, and the screen only reflects the resulting
 * error and enabled flags when it recomposes with a new state. Two previews render it with a fixed
 * pair of cards.
 */
package uk.co.alviro.creditcard.mycard.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils

import uk.co.alviro.creditcard.mycard.R

import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.loading.FullScreenLoadingSpinner
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar
import uk.co.alviro.library_compose_widgets.composables.other.CreditCardImage
import uk.co.alviro.library_compose_widgets.composables.pagers.PagerItem
import uk.co.alviro.library_compose_widgets.composables.pagers.ViewPager
import uk.co.alviro.library_compose_widgets.composables.text.input.CreditCardNumberInputField

/**
 * Reads no state of its own, so the same CardActivationScreenState always gives the same layout.
 * The status label's background blends white and the theme primary at 0.16, i.e. 84% white and 16%
 * primary.
 */
@Composable
fun CardActivationScreen(
    onBackAction: () -> Unit,
    screenState: CardActivationScreenState,
    onInputChanged: (String) -> Unit,
    onActivatePressed: () -> Unit,
) {
    // Light tint of the primary colour over the screen background, used behind the card status label
    val primaryBackgroundColor = Color(
        ColorUtils.blendARGB(Color.White.toArgb(), MaterialTheme.colors.primary.toArgb(), 0.16f)
    )
    // Outer column fills the screen. Its children stack toolbar, scroll area and button top to
    // bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Toolbar(
            title = stringResource(id = R.string.card_activation_title),
            onBackAction = onBackAction,
        )
        // weight(1f, true) makes this column take all height left after the toolbar and button.
        // The button therefore stays pinned at the bottom while only this middle part scrolls.
        Column(
            Modifier
                .padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 0.dp,
                )
                .testTag("Card_Activation_ScrollView")
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .weight(1f, true),
        ) {
            // Builds the pager pages before any text is emitted, in the same order as cardsList.
            // An empty list gives no pages.
            val cards: List<PagerItem> = screenState.cardsList.map {
                // Keeps the last four characters, e.g. "1234567812345678" gives "5678". A shorter
                // number such as the preview's "1234" is kept whole.
                val cardEndingIn = it.cardNumber.takeLast(4)
                // The formatted sentence, not the raw digits, is what is passed as the card's text.
                val text =
                    stringResource(id = R.string.card_activation_card_edning_cont_desc, cardEndingIn)
                // Accessibility text for the card image, built from the same last four characters.
                val contentDesc = stringResource(
                    id = R.string.card_activation_card_edning_enable_desc,
                    cardEndingIn
                )

                // Each page stacks the card image above a small rounded status label.
                PagerItem(content = {
                    Column(
                        modifier = Modifier,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Only cardColor and cardImage are supplied for this card.
                        CreditCardImage(
                            textColor = it.cardColor,
                            imageId = it.cardImage,
                            text = text,
                            contentDescription = contentDesc,
                        )
                        // Label showing whether this card is active or disabled
                        Card(
                            modifier = Modifier
                                .padding(top = Dp(16f)),
                            shape = RoundedCornerShape(4.dp),
                            backgroundColor = primaryBackgroundColor
                        ) {
                            // The label text depends only on isActive. There are exactly two
                            // possible strings.
                            Text(
                                text = stringResource(
                                    id = if (it.isActive) {
                                        R.string.active
                                    } else {
                                        R.string.card_activation_disabled_state_text
                                    }
                                ),
                                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                                color = MaterialTheme.colors.primary,
                                style = MaterialTheme.typography.button.copy(
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    }
                })
            }

            // Heading shown above the card pager.
            Text(
                stringResource(id = R.string.card_activation_card_series_title),
                modifier = Modifier
                    .padding(top = Dp(12.0f), bottom = Dp(24.0f)),
                style = MaterialTheme.typography.body2
            )

            // One pager item per card, in list order. Card selection triggers nothing here.
            ViewPager(
                pagerItemList = cards.toList(),
                selectCardAction = {}
            )

            // Explanatory text between the pager and the card number heading.
            Text(
                stringResource(id = R.string.card_activation_card_series_desc),
                modifier = Modifier
                    .padding(top = Dp(24.0f)),
                style = MaterialTheme.typography.body2
            )

            // Bold heading for the card number input.
            Text(
                stringResource(id = R.string.card_activation_card_number_title),
                modifier = Modifier
                    .padding(top = Dp(16f), bottom = Dp(16f)),
                style = MaterialTheme.typography.body2.copy(
                    fontWeight = FontWeight.Bold
                )
            )

            // Each edit is passed straight to onInputChanged. The error text appears only when the
            // state's hasErrorEnteringCardNumber flag is true, so validation is the caller's job.
            CreditCardNumberInputField(
                hasErrorEnteringCardNumber = screenState.hasErrorEnteringCardNumber,
                onInputChanged = onInputChanged,
                hint = stringResource(id = R.string.card_activation_card_number_input_hint),
                errorMessage = stringResource(id = R.string.card_activation_card_number_input_error_message)
            )
        }
        // Sits outside the scrolling column, so it is visible however far the content scrolls. It
        // is clickable only while canActivateCardNumber is true.
        PrimaryButton(
            text = stringResource(id = R.string.card_activation_button_title),
            onClick = onActivatePressed,
            enabled = screenState.canActivateCardNumber,
            Modifier
                .padding(
                    top = 16.dp,
                    bottom = 16.dp,
                )
                .fillMaxWidth()
        )
    }

    // The spinner is emitted after the Column, in addition to the screen content rather than
    // instead of it. It is shown only while isLoadingData is true.
    if (screenState.isLoadingData) {
        FullScreenLoadingSpinner()
    }
}

/**
 * Preview with one disabled and one active card, with the activate button disabled.
 */
@Preview
@Composable
fun CardActivationScreenPreview() {
    // Both cards use black and the same drawable, so only the number ending and status label
    // differ between pages.
    CardActivationScreen(
        onBackAction = {},
        screenState = CardActivationScreenState(
            cardsList = listOf(
                ActivationDisplayCardData(
                    cardNumber = "1234",
                    isActive = false,
                    cardColor = android.graphics.Color.BLACK,
                    cardImage = R.drawable.credit_card
                ),
                ActivationDisplayCardData(
                    cardNumber = "5789",
                    isActive = true,
                    cardColor = android.graphics.Color.BLACK,
                    cardImage = R.drawable.credit_card
                )
            ),
            canActivateCardNumber = false,
            isLoadingData = false,
        ),
        onInputChanged = {},
        onActivatePressed = {},
    )
}

/**
 * Preview with the same two cards, but with canActivateCardNumber true, so the activate button
 * renders enabled.
 */
@Preview
@Composable
fun CardActivationLoadingPreview() {
    // isLoadingData is false here, so the spinner block above is not emitted.
    CardActivationScreen(
        onBackAction = {},
        screenState = CardActivationScreenState(
            cardsList = listOf(
                ActivationDisplayCardData(
                    cardNumber = "1234",
                    isActive = false,
                    cardColor = android.graphics.Color.BLACK,
                    cardImage = R.drawable.credit_card
                ),
                ActivationDisplayCardData(
                    cardNumber = "5789",
                    isActive = true,
                    cardColor = android.graphics.Color.BLACK,
                    cardImage = R.drawable.credit_card
                )
            ),
            canActivateCardNumber = true,
            isLoadingData = false,
        ),
        onInputChanged = {},
        onActivatePressed = {},
    )
}
