/*
 * Draws a screen for entering a payment amount, entirely from PaymentsScreenState. Every user
 * action is passed to a callback supplied by the caller, and the screen never changes state
 * itself. When the contractual-minimum explanation flag is set, that dialog replaces the whole
 * screen. Otherwise the screen shows a toolbar, a scrollable form and a continue bar, with an
 * optional warning dialog above them. Three previews render the screen with fixed states.
 */
package uk.co.alviro.creditcard.payments.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import links.withLearnMoreLink
import theme.lightGray
import uk.co.alviro.creditcard.payments.StringIds
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState
import uk.co.alviro.creditcard.payments.ui.composables.BottomBar
import uk.co.alviro.creditcard.payments.ui.composables.PaymentsRow
import uk.co.alviro.creditcard.payments.ui.composables.PaymentsTable
import uk.co.alviro.creditcard.payments.ui.composables.PaymentsHeader
import uk.co.alviro.creditcard.payments.ui.composables.ContractualMinimumLearnMoreDialog
import uk.co.alviro.creditcard.payments.ui.composables.MinimumAmountField
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar

/**
 * The screen reads every value from state and keeps no memory of its own. A change only shows
 * after the caller passes in a new state.
 */
@Composable
public fun OtherAmountScreen(
  state: PaymentsScreenState,
  onAmountChanged: (String) -> Unit,
  onContinueAction: () -> Unit,
  onBackAction: () -> Unit,
  onWarningDialogDismissed: () -> Unit,
  onWarningDialogOK: () -> Unit,
  onLearnMore: () -> Unit,
  onLearnMoreDialogDismiss: () -> Unit
) {
  // The explanation dialog is composed in place of the form, not on top of it. While it shows, the
  // toolbar, amount field and warning dialog are not composed at all.
  if (state.isContractualMinimumLearnMoreDialogShowing) {
    ContractualMinimumLearnMoreDialog(onLearnMoreDialogDismiss)
  } else {
    Column(Modifier.fillMaxSize().background(lightGray), Arrangement.Top, Alignment.Start) {
      Toolbar(
        stringResource(StringIds.otherAmountTitle),
        onBackAction
      )
      ScrollableContent {
        // The below-contractual-minimum message takes priority when both flags are true, and it
        // includes the formatted contractual minimum. If neither flag is set, the header gets
        // null.
        val message: String?
        if (state.isBelowContractualMinimum) {
          message = stringResource(StringIds.belowContractualMinimumMessage, state.formattedContractualMinimum)
        } else if (state.isLessThanMinimum) {
          message = stringResource(StringIds.lessThanMinimumMessage)
        } else {
          message = null
        }

        PaymentsHeader(stringResource(StringIds.otherAmountHeader), message)
        PaymentsTable {
          PaymentsRow(stringResource(StringIds.amountLabel), false) {
            // The field gets both warning flags as well as the raw text, so it reflects errors
            // held in state. Each edit goes out through onAmountChanged and appears only when
            // otherAmountStr in state changes.
            MinimumAmountField(
              state.otherAmountStr,
              state.minimumAmount,
              onAmountChanged,
              Modifier.align(Alignment.CenterVertically),
              state.showMinWarningDialog,
              state.isBelowContractualMinimum
            )
          }
        }
        Spacer(Modifier.height(1.dp).fillMaxWidth().background(lightGray))
        // The hint shows only while the raw text is empty, so typing any character hides it,
        // whether or not the amount is valid.
        if (state.otherAmountStr.isEmpty()) {
          Text(
            text = stringResource(StringIds.enterAmountHint),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            color = Color.Black,
            fontSize = 12.sp,
            letterSpacing = 0.01.sp
          )
        }

        Text(
          text = stringResource(StringIds.otherAmountFootnote),
          modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
          color = Color.Black,
          fontSize = 12.sp,
          letterSpacing = 0.01.sp,
          lineHeight = 20.sp
        )
      }
      // Whether Continue is enabled comes only from state.isContinueEnabled. The screen does not
      // check the amount itself.
      BottomBar(stringResource(StringIds.continueLabel), state.isContinueEnabled, onContinueAction)
    }
    // This sits inside the else branch, so the warning dialog can never appear together with the
    // explanation dialog.
    if (state.showMinWarningDialog) {
      val backgroundColor = Color.White
      val contentColor = Color.Black
      // Tapping outside the dialog and pressing Cancel both call onWarningDialogDismissed. Only OK
      // calls onWarningDialogOK.
      AlertDialog(
        onDismissRequest = { onWarningDialogDismissed() },
        confirmButton = {
          TextButton(onClick = { onWarningDialogOK() }) {
            Text(text = stringResource(android.R.string.ok))
          }
        },
        dismissButton = {
          TextButton(onClick = { onWarningDialogDismissed() }) {
            Text(text = stringResource(android.R.string.cancel))
          }
        },
        title = { Text(text = stringResource(android.R.string.dialog_alert_title)) },
        text = {
          val text = withLearnMoreLink(
            AnnotatedString(stringResource(state.minWarningDialogTextRes)),
            stringResource(StringIds.learnMore)
          )
          ClickableText(
            text = text,
            style = TextStyle(color = Color.Black),
            onClick = { offset ->
              // Only a click on the "learn_more" annotated span opens the explanation
              if (text.getStringAnnotations("learn_more", offset, offset).firstOrNull() != null) {
                onLearnMore()
              }
            }
          )
        },
        backgroundColor = backgroundColor,
        contentColor = contentColor
      )
    }
  }

}

// ---------------------
// PREVIEW
// ---------------------
@Composable
@Preview
public fun OtherAmountScreenPreview() {
  // This uses the state's default flags apart from the two amounts given.
  OtherAmountScreen(
    PaymentsScreenState(minimumPayment = 11.2, contractualMinimum = 1.2),
    {},
    {},
    {},
    {},
    {},
    {},
    {}
  )
}

@Composable
@Preview
public fun OtherAmountScreenShowMinWarningDialogPreview() {
  // This sets showMinWarningDialog, so the warning dialog is drawn over the form and the flag is
  // also passed to the amount field.
  OtherAmountScreen(
    PaymentsScreenState(minimumPayment = 11.2, contractualMinimum = 1.2, showMinWarningDialog = true),
    {},
    {},
    {},
    {},
    {},
    {},
    {}
  )
}

@Composable
@Preview
public fun ShowLessThanMinAmountErrorPreview() {
  // This sets isLessThanMinimum, so the header shows the less-than-minimum message unless
  // isBelowContractualMinimum is also true.
  OtherAmountScreen(
    PaymentsScreenState(minimumPayment = 11.2, contractualMinimum = 1.2, isLessThanMinimum = true),
    {},
    {},
    {},
    {},
    {},
    {},
    {}
  )
}
