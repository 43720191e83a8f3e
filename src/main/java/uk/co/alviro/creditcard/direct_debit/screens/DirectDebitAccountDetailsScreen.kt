/*
 * Renders the Direct Debit bank account details step as a stateless Compose screen: everything
 * shown comes from a DirectDebitScreenState and every user action goes back out through a lambda
 * parameter, so the caller owns all state changes. Edits to the sort code and account number
 * fields are passed straight to their callbacks, and the continue button turns on only when both
 * values reach their full lengths. While a request is pending, both fields are disabled and the
 * button shows loading. The validation notice and server error dialog are drawn after the main
 * column when their flags are set. Two parameterless composables call the screen with fixed sample
 * state and no-op callbacks.
 */
package uk.co.alviro.creditcard.direct_debit.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import uk.co.alviro.creditcard.direct_debit.ColorResources
import uk.co.alviro.creditcard.direct_debit.StringResources
import uk.co.alviro.creditcard.direct_debit.composables.SortCodeVisualTransformation
import uk.co.alviro.creditcard.direct_debit.composables.TextInputField
import uk.co.alviro.creditcard.direct_debit.composables.ValidationFailureNotice
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitDimens
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitScreenState
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.dialogs.CustomDialog
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar
import theme.colors.ColorTokens
import typography.TextStyles

/**
 * Lays out a toolbar, then a scrollable card and footer text, then a bottom bar with the continue
 * button, and finally any overlay for the current state. The composable keeps no state of its own,
 * so the fields show only what the caller writes back into state through onSortCodeChanged and
 * onAccountNumberChanged.
 */
@Composable
internal fun DDAccountDetailsScreen(
    state: DirectDebitScreenState,
    onSortCodeChanged: (String) -> Unit,
    onAccountNumberChanged: (String) -> Unit,
    onDialogueDismiss: () -> Unit,
    onContinueAction: () -> Unit,
    onRetryAction: () -> Unit,
    onBackAction: () -> Unit
) {
    // Each limit is used twice: as the field's maxLength and in the continue button's enabled
    // check. Changing one here keeps the two in step.
    val maxSortCodeDigits = 6
    val maxAccountNumberDigits = 8

    Column(
        modifier = Modifier.fillMaxSize().background(ColorTokens.mediumGray),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Toolbar(
            title = stringResource(StringResources.SetUpDirectDebit),
            onBackAction = onBackAction
        )

        // The bottom bar is the next child of the outer Column after this block, so it stays below
        // the scrollable area instead of scrolling with it.
        ScrollableContent {
            Column(modifier = Modifier.fillMaxWidth().background(Color.White)) {
                Text(
                    text = stringResource(StringResources.AccountDetails),
                    style = TextStyles.heading,
                    modifier = Modifier.padding(vertical = 24f.dp).padding(DirectDebitDimens.contentPadding)
                )

                Divider()

                Text(
                    text = stringResource(StringResources.accountHolderName),
                    style = TextStyles.label,
                    modifier = Modifier.padding(top = 16f.dp).padding(DirectDebitDimens.contentPadding)
                )

                Text(
                    text = state.customerName,
                    style = TextStyles.value,
                    modifier = Modifier.padding(bottom = 8.dp).padding(DirectDebitDimens.contentPadding)
                )

                Column(
                    modifier = Modifier.fillMaxWidth()
                )
                {
                    // SortCodeVisualTransformation changes only how the value is drawn. The length
                    // check on the button reads state.sortCode itself, not the transformed text.
                    // Both fields take the same isInvalidFixedInput flag, so one error marks both
                    // fields at once.
                    TextInputField(
                        modifier = Modifier.testTag("SortCodeTag")
                            .padding(16f.dp)
                            .fillMaxWidth(),
                        value = state.sortCode,
                        enabled = !state.isRequestPending,
                        hasError = state.isInvalidFixedInput,
                        onValueChanged = onSortCodeChanged,
                        visualTransformation = SortCodeVisualTransformation(SpanStyle(color = Color.Gray)),
                        labelText = stringResource(StringResources.SortCode),
                        placeholder = stringResource(StringResources.AccountSortCodePlaceHolder),
                        maxLength = maxSortCodeDigits
                    )

                    TextInputField(
                        modifier = Modifier.testTag("AccountNumberTag").padding(16f.dp).fillMaxWidth(),
                        value = state.accountNumber,
                        enabled = !state.isRequestPending,
                        hasError = state.isInvalidFixedInput,
                        onValueChanged = onAccountNumberChanged,
                        labelText = stringResource(StringResources.accountNumber),
                        placeholder = stringResource(StringResources.AccountNumberPlaceHolder),
                        maxLength = maxAccountNumberDigits
                    )
                }
            }

            Text(
                text = stringResource(StringResources.AccountDetailsFooter),
                style = TextStyles.body.copy(
                    fontWeight = FontWeight.Normal
                ),
                modifier = Modifier.padding(top = 24f.dp, bottom = 60f.dp)
                    .padding(DirectDebitDimens.contentPadding)

            )
        }

        // Bottom bar holding the continue button, enabled once both fields are complete
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
            color = Color.White,
            elevation = 8.dp
        ) {
            // Worked example: a sortCode of length 6 with an accountNumber of length 7 gives true
            // && false, so the button stays disabled. It becomes enabled only when the lengths are
            // exactly 6 and 8.
            PrimaryButton(
                text = stringResource(StringResources.Continue),
                onClick = onContinueAction,
                enabled = state.sortCode.length == maxSortCodeDigits && state.accountNumber.length == maxAccountNumberDigits,
                isLoading = state.isRequestPending
            )
        }
    }

    // Both overlays get the same onDialogueDismiss, so the callback alone does not tell the caller
    // which one was closed. If both flags are true, both overlays are composed.
    if (state.isValidationFailureShowing) {
        ValidationFailureNotice(onDialogueDismiss)
    }

    // Retry calls onRetryAction and Close calls onDialogueDismiss. The dialog only shows when
    // isErrorDialogueShowing is true, so the caller has to clear that flag for it to go away.
    if (state.isErrorDialogueShowing) {
        CustomDialog(
            title = stringResource(StringResources.ServerError),
            message = stringResource(StringResources.ServiceNotAvailable),
            positiveButtonText = stringResource(StringResources.Retry),
            dismissButtonText = stringResource(StringResources.Close),
            confirmButtonColor = colorResource(ColorResources.colorResPrimary),
            negativeButtonColor = ColorTokens.darkGray,
            onConfirm = onRetryAction,
            onDismiss = onDialogueDismiss
        )
    }
}

/**
 * The six positional no-op lambdas follow the parameter order: sort code, account number, dialog
 * dismiss, continue, retry, back. The other state values come from the defaults of
 * DirectDebitScreenState.
 */
@Composable
fun DDAccountDetailsScreenInitial() {
    DDAccountDetailsScreen(
        state = DirectDebitScreenState(customerName = "MS JANE SAMPLE"),
        {}, {}, {}, {}, {}, {}
    )
}

/**
 * Same sample state with isErrorDialogueShowing set, so the server error dialog is drawn over the
 * screen.
 */
@Composable
fun DDAccountDetailsScreenErrorDialog() {
    DDAccountDetailsScreen(
        state = DirectDebitScreenState(
            customerName = "MS JANE SAMPLE",
            isErrorDialogueShowing = true
        ),
        {}, {}, {}, {}, {}, {}
    )
}
