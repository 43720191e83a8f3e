/*
 * Renders the confirmation screen shown after a card payment, built only from values already held
 * in a PaymentsScreenState. A scrollable block stacks an image, a bold title, a message ending in
 * the payment amount, a three-row table of card number, expiry date and payment date, and an
 * optional balance warning. A continue bar sits below that block and hands taps back to the
 * caller. A preview function builds sample state so the layout can be viewed in the IDE.
 */
package uk.co.alviro.creditcard.payments.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState
import uk.co.alviro.creditcard.payments.ui.composables.BottomBar
import uk.co.alviro.creditcard.payments.ui.composables.PaymentsTable
import uk.co.alviro.creditcard.payments.ui.composables.PaymentsRow
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.creditcard.payments.ColorIds
import uk.co.alviro.creditcard.payments.DrawableIds
import uk.co.alviro.creditcard.payments.StringIds
import theme.soft_gray

/**
 * Only reads from state and never changes it; onContinueAction is not called here and is only
 * handed on to the bottom bar.
 */
@Composable
fun SuccessScreen(
    state: PaymentsScreenState,
    onContinueAction: () -> Unit,
) {
    // The outer column fills the whole screen with a white background, so the screen is white even
    // where content is short.
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
    ) {
        // Every child in this block is centred horizontally, so the image, title and message line
        // up on the screen's vertical axis.
        ScrollableContent(
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                Image(
                    painter = painterResource(id = DrawableIds.successImage),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 48.dp),
                )

                Text(
                    text = stringResource(id = StringIds.successTitle),
                    modifier = Modifier
                        .padding(top = 28.dp),
                    fontWeight = FontWeight.Bold,
                    fontSize = 20.sp,
                )

                Text(
                    text = with(AnnotatedString.Builder(stringResource(id = StringIds.successMessage))) {
                        // the pushed style is left open, so it runs to the end of the text
                        pushStyle(SpanStyle(fontWeight = FontWeight.SemiBold))
                        // The amount is joined straight onto the end of the message with no space
                        // added, so any gap comes from the message string itself, and only the
                        // amount gets the semi-bold style.
                        append(state.paymentAmountStr)
                        // The with block returns this last value, so the Text receives the built
                        // annotated string rather than the builder.
                        toAnnotatedString()
                    },
                    modifier = Modifier
                        .padding(top = 8.dp),
                    fontSize = 18.sp,
                )

                Spacer(
                    modifier = Modifier
                        .padding(top = 48.dp)
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(soft_gray),
                )

                PaymentsTable(
                    rows = {
                        PaymentsRow(
                            title = stringResource(id = StringIds.cardNoLabel),
                            content = {
                                Text(
                                    modifier = Modifier.align(Alignment.CenterVertically),
                                    text = state.cardNo,
                                    fontSize = 16.sp,
                                )
                            }
                        )
                        PaymentsRow(
                            title = stringResource(id = StringIds.expiryDateLabel),
                            content = {
                                Text(
                                    modifier = Modifier.align(Alignment.CenterVertically),
                                    text = state.expiryDate,
                                    fontSize = 16.sp,
                                )
                            }
                        )
                        PaymentsRow(
                            title = stringResource(id = StringIds.paymentDateLabel),
                            withDivider = false,
                            content = {
                                Text(
                                    modifier = Modifier.align(Alignment.CenterVertically),
                                    text = state.paymentDate,
                                    fontSize = 16.sp,
                                )
                            }
                        )
                    }
                )

                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(soft_gray),
                )

                if (!state.isAmountPrepopulated && state.showCurrentBalanceErrorMessage) {
                    // The warning row appears only when the amount was not prepopulated and the
                    // flag is set; for example, isAmountPrepopulated = true hides it whatever
                    // showCurrentBalanceErrorMessage holds.
                    Row(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                    ) {
                        // The icon is fixed at 20dp and tinted from a colour resource; its null
                        // content description marks it as decorative, so screen readers skip it.
                        Image(
                            modifier = Modifier
                                .size(20.dp)
                                .align(Alignment.CenterVertically),
                            painter = painterResource(id = DrawableIds.currentBalanceErrorIcon),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(
                                color = colorResource(id = ColorIds.currentBalanceErrorIconTint)
                            ),
                        )

                        // weight(1f) gives the message whatever width is left after the 20dp icon
                        // and the 16dp start padding, so a long message wraps rather than pushing
                        // past the row's edge.
                        Text(
                            text = stringResource(id = StringIds.currentBalanceErrorMessage),
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .weight(1f),
                            fontSize = 18.sp,
                        )
                    }
                }
            },
        )

        // The bar is placed in the outer column after the scrollable block rather than inside it,
        // so it is not part of the scrolled content.
        BottomBar(
            text = stringResource(id = StringIds.continueButtonText),
            action = onContinueAction,
        )
    }
}

/**
 * The preview exists only for the IDE and does nothing when the continue bar is tapped.
 */
@Preview
@Composable
fun Preview() {
    // Fields left out here, such as expiryDate and showCurrentBalanceErrorMessage, take their
    // constructor defaults; because isAmountPrepopulated is true, the balance warning row never
    // shows in this preview.
    val state = PaymentsScreenState(
        paymentAmount = 1234.56,
        paymentAmountStr = "£1,234.56",
        paymentDate = "14 Aug 1983",
        cardNo = "1234567812345678",
        isSavedCardForFutureEnabled = true,
        isCardSaved = true,
        isAmountPrepopulated = true,
    )
    // An empty lambda is passed because the preview has no navigation to trigger.
    SuccessScreen(
        state = state,
        onContinueAction = {},
    )
}
