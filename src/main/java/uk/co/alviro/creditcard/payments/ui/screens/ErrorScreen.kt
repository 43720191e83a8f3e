/*
 * Draws a full-height error screen for a payment flow from a PaymentsScreenState, using a default
 * icon, title and body resource wherever the state leaves those null. The state's flags decide
 * whether a transfer details table appears and which of up to four buttons are shown. The buttons
 * report clicks through the three lambdas passed in, and both the skip-for-now and OK buttons go
 * to onContinueAction. A weighted spacer pushes the button panel to the bottom of the screen. A
 * preview builds sample states from a numeric code, and two private helpers draw the table rows
 * and dividers.
 */
package uk.co.alviro.creditcard.payments.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.colors.ColorTokens
import uk.co.alviro.creditcard.payments.ColorIds
import uk.co.alviro.creditcard.payments.DrawableIds
import uk.co.alviro.creditcard.payments.StringIds
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState

/**
 * Holds no state of its own: every value shown comes from state or from resources, and every click
 * goes to a lambda from the caller, so the caller decides what retry, pay online and continue
 * actually do.
 */
@Composable
fun ErrorScreen(state: PaymentsScreenState,
                onContinueAction: () -> Unit,
                onTryAgain: () -> Unit,
                onPayOnline: () -> Unit) {

    // with(state) puts the state's properties in scope, so bare names below such as errorIcon,
    // brandName and the *Visible flags are read from state.
    with(state) {
        // fillMaxHeight gives the Column a fixed height, which the weighted Spacer needs so it has
        // leftover space to take.
        Column(
            modifier = Modifier
                .background(ColorTokens.lightGray)
                .fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When errorIcon is null, DrawableIds.defaultErrorIcon is drawn instead, so an image
            // is always shown.
            Image(
                painter = painterResource(id = errorIcon ?: DrawableIds.defaultErrorIcon),
                contentDescription = stringResource(id = StringIds.stringIdErrorImageDescription),
                modifier = Modifier
                    .padding(top = 48.dp),
            )
            // These local vals shadow the state properties of the same name inside this block and
            // turn nullable resource ids into the non-null ids that stringResource needs.
            val errorTitle = errorTitle ?: StringIds.stringIdErrorTitle
            val errorBody = errorBody ?: StringIds.stringIdErrorBody

            Text(
                text = stringResource(id = errorTitle),
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 28.dp,
                        end = 16.dp
                    ),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            // brandName is passed as the first format argument, so a body string can contain a
            // placeholder for it; a body string without one ignores the extra argument.
            Text(
                text = stringResource(id = errorBody, brandName),
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp
                    ),
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )

            // The table's labels and values come from fixed string resources, not from state; the
            // flag only decides whether the table is shown.
            if (transferDetailsVisible) {
                Text(
                    text = stringResource(id = StringIds.stringIdTransferDetailsTitle),
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 64.dp,
                            end = 16.dp,
                            bottom = 10.dp
                        )
                        .fillMaxWidth(),
                    fontSize = 20.sp,
                    letterSpacing = 0.5.sp
                )

                // The top and bottom dividers run the full width, while the inner ones are inset
                // 16dp to line up with the text's start padding.
                TableDivider()
                NameValuePair(
                    name = stringResource(id = StringIds.stringIdDetailLabel1),
                    value = stringResource(id = StringIds.stringIdDetailValue1)
                )

                TableDivider(modifier = Modifier.padding(start = 16.dp))
                NameValuePair(
                    name = stringResource(id = StringIds.stringIdDetailLabel2),
                    value = stringResource(id = StringIds.stringIdDetailValue2)
                )

                TableDivider(modifier = Modifier.padding(start = 16.dp))
                // Pairs are emitted using resource ids 1, 2, 4, 3 in that order, so the
                // label/value 4 pair appears third on screen and pair 3 appears last.
                NameValuePair(
                    name = stringResource(id = StringIds.stringIdDetailLabel4),
                    value = stringResource(id = StringIds.stringIdDetailValue4)
                )

                TableDivider(modifier = Modifier.padding(start = 16.dp))
                NameValuePair(
                    name = stringResource(id = StringIds.stringIdDetailLabel3),
                    value = stringResource(id = StringIds.stringIdDetailValue3)
                )
                TableDivider()

            }

            // weight(1f) takes whatever height the content above leaves unused, which pushes the
            // Surface to the bottom; if the content fills the screen, the spacer gets zero height.
            Spacer(
                modifier = Modifier
                    .weight(1.0f, fill = true),
            )


            // The rounded top corners and 4dp elevation draw the buttons as a raised white sheet
            // along the bottom edge.
            Surface(
                modifier = Modifier
                    .fillMaxWidth(),
                shape = RoundedCornerShape(
                    topStart = 10.dp,
                    topEnd = 10.dp
                ),
                color = Color.White,
                elevation = 4.dp
            ) {

                Column {
                    val buttonColors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = ColorIds.buttonBackground),
                        contentColor = colorResource(id = ColorIds.buttonContent)
                    )
                    // This set is built from the same two color resources as buttonColors, so the
                    // Pay online button looks the same whichever set the check below picks.
                    val secondaryButtonColors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = ColorIds.buttonBackground),
                        contentColor = colorResource(id = ColorIds.buttonContent)
                    )

                    // Each flag is checked on its own, so several buttons can appear together,
                    // stacked in this order.
                    if (tryAgainButtonVisible) {
                        // Only top and horizontal padding are applied, with no bottom padding, so
                        // the gap between stacked buttons comes from the next button's top
                        // padding.
                        OutlinedButton(
                            onClick = onTryAgain, modifier = Modifier
                                .padding(top = 16.dp)
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                            ,
                            colors = buttonColors,
                            contentPadding = PaddingValues(vertical = 12.dp),
                            content = { Text(text = stringResource(id = StringIds.stringIdTryAgainButtonText))}
                        )
                    }

                    // The secondary colors are picked only when Try again is also shown, so Pay
                    // online is styled as the second action in that case.
                    if (payOnlineButtonVisible) {
                        OutlinedButton(
                            onClick = onPayOnline, modifier = Modifier
                                .padding(top = 16.dp)
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                            ,
                            colors = if (tryAgainButtonVisible) secondaryButtonColors else buttonColors,
                            contentPadding = PaddingValues(vertical = 12.dp),
                            content = { Text(text = stringResource(id = StringIds.stringIdPayOnlineButtonText))}
                        )
                    }

                    // No colors are passed here, so OutlinedButton's default colors apply.
                    // padding(16.dp) adds 16dp on every side and the extra horizontal padding adds
                    // another 16dp, giving a 32dp side inset against 16dp for the buttons above.
                    if (skipForNowButtonVisible) {
                        OutlinedButton(
                            onClick = onContinueAction, modifier = Modifier
                                .padding(16.dp)
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                            ,
                            contentPadding = PaddingValues(vertical = 12.dp),
                            content = { Text(text = stringResource(id = StringIds.stringIdContinueButtonText))}
                        )
                    }

                    // OK goes to the same onContinueAction as skip-for-now and has the same 32dp
                    // side inset and 16dp bottom padding.
                    if (okButtonVisible) {
                        OutlinedButton(
                            onClick = onContinueAction, modifier = Modifier
                                .padding(16.dp)
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                            ,
                            colors = buttonColors,
                            contentPadding = PaddingValues(vertical = 12.dp),
                            content = { Text(text = stringResource(id = StringIds.stringIdOkButtonText))}
                        )
                    }

                }
            }
        }
    }
}

/**
 * Shows a sample error state chosen by [errorCode]; unknown codes show the default state.
 */
@Preview
@Composable
fun ErrorScreenPreview(errorCode: Int) {
    // Codes 1–4, 6 and 7 each build a sample state. Code 5 has no branch, so like any other
    // unlisted code it gets the default PaymentsScreenState().
    val state = when (errorCode) {
        1 -> PaymentsScreenState(
            errorState = PaymentsScreenState.ErrorState.TRY_AGAIN,
            errorIcon = DrawableIds.defaultErrorIcon,
            errorTitle = StringIds.stringIdTryAgainTitle,
            errorBody = StringIds.stringIdTryAgainBody,
            tryAgainButtonVisible = true
        )
        2 -> PaymentsScreenState(
            errorState = PaymentsScreenState.ErrorState.INVALID_CARD,
            errorIcon = DrawableIds.defaultErrorIcon,
            errorTitle = StringIds.stringIdInvalidCardTitle,
            errorBody = StringIds.stringIdInvalidCardBody,
            tryAgainButtonVisible = true
        )
        // This is the only sample that sets okButtonVisible, and it turns off Try again, so the OK
        // button appears on its own here.
        3 -> PaymentsScreenState(
            errorState = PaymentsScreenState.ErrorState.GENERIC_DECLINE,
            errorIcon = DrawableIds.declineErrorIcon,
            errorTitle = StringIds.stringIdErrorTitle,
            errorBody = StringIds.stringIdErrorBody,
            tryAgainButtonVisible = false,
            okButtonVisible = true
        )
        4 -> PaymentsScreenState(
            errorState = PaymentsScreenState.ErrorState.DAILY_OR_MONTHLY_LIMIT,
            errorIcon = DrawableIds.declineErrorIcon,
            errorTitle = StringIds.stringIdErrorTitle,
            errorBody = StringIds.stringIdDailyLimitBody,
            tryAgainButtonVisible = false
        )
        6 -> PaymentsScreenState(
            errorState = PaymentsScreenState.ErrorState.INVALID_ADDRESS,
            errorIcon = DrawableIds.declineErrorIcon,
            errorTitle = StringIds.stringIdInvalidAddressTitle,
            errorBody = StringIds.stringIdInvalidAddressBody,
            tryAgainButtonVisible = true
        )
        7 -> PaymentsScreenState(
            errorState = PaymentsScreenState.ErrorState.CARD_ISSUER_DECLINE,
            errorIcon = DrawableIds.declineErrorIcon,
            errorTitle = StringIds.stringIdCardIssuerDeclineTitle,
            errorBody = StringIds.stringIdCardIssuerDeclineBody,
            tryAgainButtonVisible = true
        )
        else -> PaymentsScreenState()
    }

    // The callbacks are empty lambdas, so the preview's buttons draw normally but do nothing when
    // tapped.
    ErrorScreen(
        state = state,
        onContinueAction = {},
        onTryAgain = {},
        onPayOnline = {}
    )
}

/**
 * Puts the value on top in larger 17sp text and the name below it in smaller 15sp text colored
 * with labelText, so each row shows its value above its label.
 */
@Composable
private fun NameValuePair(name: String, value: String) {
    Text(
        text = value,
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp)
            .fillMaxWidth(),
        fontSize = 17.sp,
        lineHeight = 22.sp
    )
    Text(
        text = name,
        modifier = Modifier
            .padding(start = 16.dp, top = 4.dp, bottom = 8.dp)
            .fillMaxWidth(),
        color = colorResource(ColorIds.labelText),
        fontSize = 15.sp,
        lineHeight = 18.sp
    )
}

@Composable
private fun TableDivider(modifier: Modifier = Modifier) {
    // The modifier parameter lets callers inset the line, as the inner table dividers do with 16dp
    // start padding; its color comes from ColorIds.divider at a fixed 1dp thickness.
    Divider(
        modifier = modifier,
        color = colorResource(id = ColorIds.divider),
        thickness = 1.dp
    )
}
