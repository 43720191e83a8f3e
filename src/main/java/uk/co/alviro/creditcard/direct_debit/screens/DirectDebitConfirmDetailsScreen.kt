/*
 * Renders the Direct Debit confirmation step from a single DirectDebitScreenState and reports user
 * actions through caller-supplied callbacks. The screen picks exactly one of three views from the
 * state flags, checked in a fixed order. The details view stacks a toolbar, a scrollable white
 * section with the entered bank details, the description, the guarantee block and an optional
 * error dialog, then a separate rounded box holding the continue button. Three previews build
 * sample states for the plain, default-error and invalid-bank-details cases.
 */
package uk.co.alviro.creditcard.direct_debit.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import uk.co.alviro.creditcard.direct_debit.ColorResources
import uk.co.alviro.creditcard.direct_debit.StringResources
import uk.co.alviro.creditcard.direct_debit.composables.DDConfirmDetailsDescription
import uk.co.alviro.creditcard.direct_debit.composables.DDConfirmDetailsItem
import uk.co.alviro.creditcard.direct_debit.composables.DDGuarantee
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitScreenState
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.dialogs.CustomDialog
import uk.co.alviro.library_compose_widgets.composables.loading.FullScreenLoadingSpinner
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar
import uk.co.alviro.library_compose_widgets.composables.text.display.StyleableText
import theme.colors.ColorTokens
import typography.Heading4
import java.util.Locale

/**
 *
 * Bank details confirmation screen; shows the guarantee dialogue, a loading spinner or the entered details
 * with an optional error dialog, depending on [state]
 *
 */
@Composable
fun DDConfirmDetailsScreen(
  state: DirectDebitScreenState,
  onContinueAction: () -> Unit,
  onTryAgainAction: () -> Unit,
  onBackAction: () -> Unit,
  onGuaranteeLearnMore: () -> Unit,
  onDialogueDismiss: () -> Unit) {
  // Order matters here: the guarantee dialogue is checked first, so it replaces the whole screen
  // even when a request is pending. The spinner only shows when the dialogue is hidden.
  if (state.isGuaranteeDialogueShowing) {
    GuaranteeDialogue(
      isOwnBrand = state.isOwnBrand,
      onDismiss = onDialogueDismiss)
  } else if (state.isRequestPending) {
    FullScreenLoadingSpinner(0f)
  } else {
    // The details view only renders when neither the guarantee dialogue nor a pending request is
    // flagged.
    Column(
      modifier = Modifier
        .fillMaxSize()
        .background(color = ColorTokens.burgundy),
      horizontalAlignment = Alignment.CenterHorizontally,
      verticalArrangement = Arrangement.Top) {
      Toolbar(
        title = stringResource(id = StringResources.confirmDetailsToolbarTitle),
        onBackAction = onBackAction)
      // Everything in this lambda scrolls together. The continue button's Box sits outside it,
      // after it in the outer Column, so the button is not part of the scrolled content.
      ScrollableContent(
        content = {
          Column(
            modifier = Modifier
              .fillMaxWidth()
              .background(color = Color.White),
            verticalArrangement = Arrangement.Top) {
            StyleableText(
              text = stringResource(id = StringResources.confirmDetailsTitle),
              modifier = Modifier
                .testTag("DD_Details_Confirm_Title_Tag")
                .padding(vertical = 24.dp)
                .padding(start = 16.dp),
              style = Heading4.copy(fontWeight = FontWeight.Bold))
            Divider()
            // ddTypeTitle holds a string resource id rather than text, so it is resolved here like
            // the labels.
            DDConfirmDetailsItem(
              itemTitle = stringResource(id = StringResources.directDebitTypeLabel),
              itemBody = stringResource(id = state.ddTypeTitle))
            // Upper-casing uses Locale.ENGLISH, so the result does not depend on the device
            // locale. For example, under a Turkish locale a lowercase "i" would otherwise become a
            // dotted capital.
            DDConfirmDetailsItem(
              itemTitle = stringResource(id = StringResources.customerNameLabel),
              itemBody = state.customerName.uppercase(Locale.ENGLISH)
            )
            // Sort code and account number are shown exactly as held in state, with no formatting
            // applied here.
            DDConfirmDetailsItem(
              itemTitle = stringResource(id = StringResources.sortCodeLabel),
              itemBody = state.sortCode
            )
            DDConfirmDetailsItem(
              itemTitle = stringResource(id = StringResources.accountNumberLabel),
              itemBody = state.accountNumber
            )
          }
          DDConfirmDetailsDescription()
          DDGuarantee(onGuaranteeLearnMore)
          Spacer(modifier = Modifier.requiredHeight(50.dp))
          if (state.isErrorDialogueShowing) {
            // Each of the four error text fields may be null, and each null falls back
            // independently to its default resource. Try again calls onTryAgainAction. Dismiss
            // uses onDialogueDismiss, the same callback the guarantee dialogue uses.
            CustomDialog(
              modifier = Modifier.testTag("ErrorDialogConfirmDetailsScreen"),
              title = stringResource(id = state.errorTitle ?: StringResources.defaultErrorTitle),
              message = stringResource(id = state.errorBody ?: StringResources.defaultErrorMessage),
              onConfirm = onTryAgainAction,
              onDismiss = onDialogueDismiss,
              positiveButtonText = stringResource(id = state.errorConfirmButtonText ?: StringResources.defaultErrorConfirmButton),
              dismissButtonText = stringResource(id = state.errorDismissButtonText ?: StringResources.defaultErrorDismissButton),
              confirmButtonColor = colorResource(id = ColorResources.colorResPrimary),
              negativeButtonColor = ColorTokens.darkGray)
          }
        })
      // Only the top corners are rounded (8dp), so the button panel reads as a sheet attached to
      // the bottom edge.
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .background(
            color = Color.White,
            shape = RoundedCornerShape(
              topStart = 8.dp,
              topEnd = 8.dp,
              bottomEnd = 0.dp,
              bottomStart = 0.dp))) {
        PrimaryButton(
          text = stringResource(id = StringResources.continueButtonText),
          onClick = onContinueAction)
      }
    }
  }
}

@Preview
@Composable
fun DDConfirmDetailsScreenPreview() {
  // Only the displayed details are set. Every other field, including the three view flags, keeps
  // its constructor default.
  val currentState = DirectDebitScreenState(
    customerName = "MR ALEX JORDAN SAMPLE",
    sortCode = "00-00-00",
    accountNumber = "12345678",
    ddTypeTitle = StringResources.sampleDdTypeTitle)

  DDConfirmDetailsScreen(
    state = currentState,
    onContinueAction = {},
    onTryAgainAction = {},
    onBackAction = {},
    onGuaranteeLearnMore = {},
    onDialogueDismiss = { })
}

@Preview
@Composable
fun DDConfirmDetailsScreenErrorDialogPreview() {
  // Only the dialog flag is added. The error text fields keep their constructor defaults, and
  // wherever those are null the dialog shows the default title, message and button texts.
  val currentState = DirectDebitScreenState(
    customerName = "MR ALEX JORDAN SAMPLE",
    sortCode = "00-00-00",
    accountNumber = "12345678",
    ddTypeTitle = StringResources.sampleDdTypeTitle,
    isErrorDialogueShowing = true)

  DDConfirmDetailsScreen(
    state = currentState,
    onContinueAction = {},
    onTryAgainAction = {},
    onBackAction = {},
    onGuaranteeLearnMore = {},
    onDialogueDismiss = { })
}

@Preview
@Composable
fun DDConfirmDetailsScreenErrorDialogInvalidBDPreview() {
  // Title, body and confirm text come from the invalid-bank-details resources.
  // errorDismissButtonText is explicitly null, so the dismiss button still falls back to
  // defaultErrorDismissButton, which shows mixing custom and default texts.
  val currentState = DirectDebitScreenState(
    customerName = "MR ALEX JORDAN SAMPLE",
    sortCode = "00-00-00",
    accountNumber = "12345678",
    ddTypeTitle = StringResources.sampleDdTypeTitle,
    isErrorDialogueShowing = true,
    errorTitle = StringResources.invalidBankDetailsTitle,
    errorBody = StringResources.invalidBankDetailsMessage,
    errorConfirmButtonText = StringResources.invalidBankDetailsButton,
    errorDismissButtonText = null)

  // Callbacks are no-ops, so tapping in the preview changes nothing. Each preview only shows one
  // fixed state.
  DDConfirmDetailsScreen(
    state = currentState,
    onContinueAction = {},
    onTryAgainAction = {},
    onBackAction = {},
    onGuaranteeLearnMore = {},
    onDialogueDismiss = { })
}
