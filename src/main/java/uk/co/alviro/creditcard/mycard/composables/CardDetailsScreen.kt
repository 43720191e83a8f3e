/*
 * Renders a scrollable card details screen from a CardDetailsState: a card image captioned with
 * the brand and the last four digits, a title, the number and expiry card, and the CVV row, with a
 * spinner or error dialog after them. The caller owns all data and actions. The screen keeps only
 * two local flags that record which copy action ran last. Each copy or reveal lambda updates these
 * flags before it calls the caller's action.
 */
package uk.co.alviro.creditcard.mycard.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.DefaultColors
import resources.StringResources
import uk.co.alviro.library_compose_widgets.composables.dialogs.ErrorDialog
import uk.co.alviro.library_compose_widgets.composables.loading.FullScreenLoadingSpinner
import uk.co.alviro.library_compose_widgets.composables.other.CreditCardImage
import uk.co.alviro.library_compose_widgets.theme.BrandColors

@Composable
fun CardDetailsScreen(
    state: CardDetailsState,
    copyCardDetailsAction: () -> Unit,
    revealCardNumberAction: () -> Unit,
    viewCVVAction: () -> Unit,
    copyCVVAction: () -> Unit,
    onDismissErrorAction: () -> Unit
) {
    // Only one of the two copy indicators is shown at a time
    var cardDetailsCopied by remember { mutableStateOf(false) }
    // remember keeps both flags across recompositions caused by new state, but they are not part
    // of CardDetailsState, so the caller cannot read or reset them.
    var cvvDetailsCopied by remember { mutableStateOf(false) }

    // Padding comes before background in the chain, so the primary colour fills only the area
    // inside the 32dp horizontal padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 32.dp)
            .background(color = BrandColors.primary),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This string is used as the image's content description, while cardDescription below is
        // the text drawn on the card.
        val partialCardNumberDescription =
            stringResource(id = StringResources.partialCardNumberDescription, state.cardNumber.takeLast(4))

        // For the preview number 1234123412341234 this gives "1234". A number shorter than four
        // characters is used whole, and an empty number gives an empty string.
        val partialCardNumber = state.cardNumber.takeLast(4)
        val cardDescription = stringResource(
            id = StringResources.cardDescription,
            state.brandName,
            partialCardNumber
        )

        CreditCardImage(
            modifier = Modifier.padding(start = 32.dp, top = 32.dp, end = 32.dp, bottom = 24.dp),
            imageId = state.imageId,
            textColor = state.textColor,
            text = cardDescription,
            contentDescription = partialCardNumberDescription
        )

        Text(
            text = stringResource(id = StringResources.cardDetailsTitle),
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )

        // isHidden is not a separate state field. It is true whenever a CVV value is present, so
        // loading the CVV also switches how the number is shown.
        CardDetailsCard(
            modifier = Modifier.padding(top = 24.dp),
            cardNumber = state.cardNumber,
            expiry = state.expiry,
            isHidden = state.cvv.isNotEmpty(),
            detailsCopied = cardDetailsCopied,
            revealCardNumberAction = revealCardNumberAction,
            copyAction = {
                cardDetailsCopied = true
                cvvDetailsCopied = false

                copyCardDetailsAction()
            }
        )

        // Revealing the CVV clears only the CVV copied flag and leaves the card flag as it was.
        // Copying the CVV sets its flag and clears the card flag.
        CardDetailsCVV(
            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
            cvv = state.cvv,
            detailsCopied = cvvDetailsCopied,
            revealCVVAction = {
                cvvDetailsCopied = false
                viewCVVAction()
            },
            copyCVVAction = {
                cardDetailsCopied = false
                cvvDetailsCopied = true
                copyCVVAction()
            }
        )
    }

    // The spinner takes precedence: if loading and an error are both set, only the spinner is
    // emitted, and the dialog appears once loading ends.
    if (state.isLoadingCVV) {
        FullScreenLoadingSpinner(0.2f)
    } else if (state.hasError) {
        ErrorDialog(
            title = stringResource(id = StringResources.errorTitle),
            message = stringResource(id = StringResources.errorMessage),
            onDismiss = onDismissErrorAction
        )
    }
}

@Preview(showBackground = true)
@Composable
fun CardDetailsScreenPreview() {
    // Any CardDetailsState fields not passed here use the class defaults.
    CardDetailsScreen(
        state = CardDetailsState(
            cardNumber = "1234123412341234",
            expiry = "01/01",
            imageId = DefaultColors.cardImage,
            textColor = android.graphics.Color.BLACK
        ),
        copyCardDetailsAction = {},
        revealCardNumberAction = {},
        viewCVVAction = {},
        copyCVVAction = {},
        onDismissErrorAction = {}
    )
}
