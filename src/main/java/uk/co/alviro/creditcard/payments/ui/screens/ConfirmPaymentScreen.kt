/*
 * Renders the payment confirmation screen from a PaymentsScreenState and hands every user action
 * back through the supplied lambdas, keeping no state of its own. While the payment result is
 * loading it shows only a centred spinner. Otherwise it shows a toolbar, a scrollable body with
 * the amount and card details, and a continue bar at the bottom. The card scheme picks the icon
 * and the label together. Whether a card is currently selected decides both whether the CVV row
 * appears and how the continue button is enabled.
 */
package uk.co.alviro.creditcard.payments.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import theme.colors.ColorTokens
import uk.co.alviro.creditcard.payments.ColorIds
import uk.co.alviro.creditcard.payments.DrawableIds
import uk.co.alviro.creditcard.payments.StringIds
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState
import uk.co.alviro.creditcard.payments.ui.composables.BottomBar
import uk.co.alviro.creditcard.payments.ui.composables.PaymentDetailsCardItem
import uk.co.alviro.creditcard.payments.ui.composables.PaymentDetailsHeader
import uk.co.alviro.creditcard.payments.ui.composables.PaymentDetailsSelectedAmount
import uk.co.alviro.creditcard.payments.ui.composables.PaymentsRow
import uk.co.alviro.creditcard.payments.ui.composables.PaymentsTable
import uk.co.alviro.creditcard.payments.ui.composables.ValidationOutput
import uk.co.alviro.creditcard.payments.ui.composables.CreditCardCVVField
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar

@Composable
@Suppress("LongParameterList")
fun ConfirmPaymentScreen(
    state: PaymentsScreenState,
    onCVVChanged: (String) -> Unit,
    onContinueAction: () -> Unit,
    onBackAction: () -> Unit,
    onSelectDifferentAmount: () -> Unit,
    onPaymentMethodClicked: () -> Unit,
) {
    // The loading branch replaces the whole layout, so the toolbar and its back action are not on
    // screen until loading ends.
    if (state.isPaymentResultLoading) {
        Box(
            modifier = Modifier
                .background(ColorTokens.lightGray)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = colorResource(ColorIds.progressIndicator))
        }
    } else {
        Column(
            modifier = Modifier
                .background(ColorTokens.lightGray)
                .fillMaxSize(),
        ) {

            // Every branch below must assign cardIcon, because Kotlin requires a val to be
            // definitely assigned. The when is used as an expression and has no else, so a new
            // CardScheme value will not compile until it is given both an icon and a label here.
            val cardIcon: Int
            val cardLabelStrRes: Int = when (state.cardScheme) {
                PaymentsScreenState.CardScheme.UNKNOWN -> {
                    cardIcon = DrawableIds.unknownCardIcon
                    StringIds.unknownCardLabel
                }

                PaymentsScreenState.CardScheme.MASTERCARD -> {
                    cardIcon = DrawableIds.mastercardIcon
                    StringIds.mastercardCardLabel
                }

                PaymentsScreenState.CardScheme.VISA -> {
                    cardIcon = DrawableIds.visaIcon
                    StringIds.visaCardLabel
                }
            }

            Toolbar(
                title = stringResource(StringIds.confirmPaymentTitle),
                onBackAction = onBackAction,
            )

            ScrollableContent {
                Spacer(modifier = Modifier.size(16.dp))

                PaymentDetailsHeader(text = stringResource(StringIds.paymentAmountHeader))

                PaymentDetailsSelectedAmount(
                    amount = state.paymentAmountStr,
                    selectedAmount = state.optionSelectedStr,
                    onSelectDifferentAmount = onSelectDifferentAmount
                )

                Spacer(modifier = Modifier.size(24.dp))

                PaymentDetailsHeader(text = stringResource(StringIds.paymentMethodHeader))

                // The label resource takes the last four digits as its format argument, and the
                // expiry string is passed through formatExpiryDate first.
                PaymentDetailsCardItem(
                    brandIcon = cardIcon,
                    cardLabelText = stringResource(cardLabelStrRes, state.cardLastFourDigits),
                    cardExpiry = formatExpiryDate(state.expiryDate),
                    onEditClicked = onPaymentMethodClicked,
                    checkBoxText = state.isSavedCardForFutureEnabled,
                )

                // The CVV row is shown only while a card is selected. Clearing
                // currentlySelectedCard removes the row and also relaxes the continue condition
                // below.
                state.currentlySelectedCard?.let {
                    Spacer(modifier = Modifier.size(16.dp))
                    PaymentsTable {
                        PaymentsRow(
                            title = stringResource(StringIds.cvvLabel),
                            isLabelStatic = false,
                            content = {
                                CreditCardCVVField(
                                    value = state.cvv,
                                    onValueChanged = onCVVChanged,
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically),
                                    textColor = if (state.isCvvInvalid)
                                        ColorTokens.slateGray else Color.Unspecified
                                )
                                ValidationOutput(
                                    isVisible = state.isCvvCheckVisible,
                                    isInvalid = state.isCvvInvalid,
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .padding(start = 8.dp),
                                )
                            })
                    }
                }
                Spacer(modifier = Modifier.size(24.dp))
            }

            // With no selected card the button is always enabled. With a selected card it needs
            // the check shown and passed, so visible=true and invalid=false enables it, while
            // visible=false or invalid=true disables it.
            BottomBar(
                text = stringResource(StringIds.continueButton).uppercase(),
                enabled = state.currentlySelectedCard == null ||
                    (state.isCvvCheckVisible && !state.isCvvInvalid),
                action = onContinueAction)
        }
    }
}

@Composable
@Preview(showBackground = true)
fun ConfirmPaymentScreenPreview() {
    // Preview with a Mastercard scheme and a visible CVV check; any field not named here takes
    // PaymentsScreenState's default.
    ConfirmPaymentScreen(
        state = PaymentsScreenState(
            cardScheme = PaymentsScreenState.CardScheme.MASTERCARD,
            cvv = "0522",
            paymentAmount = 1200.34,
            optionSelectedStr = "Other",
            paymentAmountStr = "\u00a31,200.34",
            cardLastFourDigits = "1332",
            isCvvCheckVisible = true
        ),
        onCVVChanged = {},
        onContinueAction = {},
        onBackAction = {},
        onSelectDifferentAmount = {},
        onPaymentMethodClicked = {})
}


@Suppress("TestOnlyProblems")
@Composable
private fun formatExpiryDate(expiryDate: String): String {
    // A five-character date carries a single-digit month
    val month = if (expiryDate.length == 5) {
        expiryDate.take(1)
    } else {
        expiryDate.take(2)
    }

    // The year is always the last two characters. For example, "0125" has length 4, so it gives
    // month "01" and year "25". An empty input gives an empty month and year rather than throwing,
    // since take and takeLast clamp to the string length.
    val year = expiryDate.takeLast(2)
    // The month and year fill the resource's first and second format arguments, in that order.
    return stringResource(StringIds.expiryDateFormat, month, year)
}
