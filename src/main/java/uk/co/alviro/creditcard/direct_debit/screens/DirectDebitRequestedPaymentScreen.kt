/*
 * Renders the Direct Debit requested-payment screen in Compose, drawn entirely from a
 * DirectDebitScreenState and caller-supplied callbacks. The screen keeps no state of its own: the
 * caller must update the state passed in for the dialogue flag or the consent tick to change.
 * isConsent both ticks the consent checkbox and enables the continue button. Four parameterless
 * composables render the screen with fixed states and no-op callbacks, covering consent set or
 * left at its default, with isOwnBrand true or false.
 */
package uk.co.alviro.creditcard.direct_debit.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.screenBackgroundColor
import uk.co.alviro.creditcard.direct_debit.StringResources
import uk.co.alviro.creditcard.direct_debit.composables.ContractualMinDialogue
import uk.co.alviro.creditcard.direct_debit.composables.DDScreenBody
import uk.co.alviro.creditcard.direct_debit.composables.DDFootnote
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitDimens
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitScreenState
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitScreenState.DDType
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitScreenState.ScreenState
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.other.ConsentCheck
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar

@Composable
public fun DDRequestedPaymentScreen(
  state: DirectDebitScreenState,
  onContractualMinimumLearnMore: () -> Unit,
  onDialogueDismiss: () -> Unit,
  onConsentChecked: () -> Unit,
  onContinueAction: () -> Unit,
  onBackAction: () -> Unit,
) {
  // While this flag is set, the dialogue replaces the whole screen, so the toolbar, body and
  // continue button are not composed at all.
  if (state.isContractualMinDialogueShowing) {
    ContractualMinDialogue(onDialogueDismiss)
  } else {
    Column(
      modifier =
        Modifier.fillMaxSize()
          .background(screenBackgroundColor),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Toolbar(stringResource(StringResources.requestedPaymentTitle), onBackAction)

      ScrollableContent {
        DDScreenBody(
          title = stringResource(StringResources.requestedPaymentParagraphOne),
          subtitle = stringResource(StringResources.requestedPaymentParagraphTwo),
          link = stringResource(StringResources.requestedPaymentParagraphThree),
        ) {
          // Tapping the body's link only forwards to the caller; this screen never sets
          // isContractualMinDialogueShowing itself.
          onContractualMinimumLearnMore()
        }

        // The footnote varies with isOwnBrand, like the consent text below.
        DDFootnote(state.isOwnBrand)

        // The consent text is formatted with a second string chosen by
        // DirectDebitSpacing.getSpacingResId from isOwnBrand. The checkbox does not toggle by
        // itself: the tick changes only when onConsentChecked leads the caller to pass a new
        // isConsent.
        ConsentCheck(
          text =
            stringResource(
              StringResources.requestedPaymentConsent,
              stringResource(DirectDebitDimens.getSpacingResId(state.isOwnBrand)),
            ),
          checked = state.isConsent,
          onConsentChecked = { onConsentChecked() },
        )

        Divider()

        // Leaves 50dp of empty space after the divider at the end of the scrolling content.
        Spacer(Modifier.height(50.dp))
      }

      // This box comes after the scrolling content in the column, so the button sits below that
      // content on a white panel with rounded top corners.
      Box(
        modifier =
          Modifier.fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)),
        contentAlignment = Alignment.BottomCenter,
      ) {
        // Continue stays disabled until the state carries isConsent true, so onContinueAction
        // cannot fire before consent is recorded.
        PrimaryButton(
          text = stringResource(StringResources.requestedPaymentContinue),
          enabled = state.isConsent,
          onClick = onContinueAction,
        )
      }
    }
  }
}

/**
 * Consent given with isOwnBrand true, so the continue button is enabled.
 */
@Composable
fun DDRequestedPaymentScreenConsentedD2CBrand() {
  DDRequestedPaymentScreen(
    DirectDebitScreenState(
      screenState = ScreenState.RequestedState,
      ddType = DDType.Requested,
      isOwnBrand = true,
      isConsent = true,
    ),
    {},
    {},
    {},
    {},
    {},
  )
}

/**
 * Same consented state with isOwnBrand false, which changes the footnote and the consent text.
 */
@Composable
fun DDRequestedPaymentScreenConsentedMOBrand() {
  DDRequestedPaymentScreen(
    DirectDebitScreenState(
      screenState = ScreenState.RequestedState,
      ddType = DDType.Requested,
      isOwnBrand = false,
      isConsent = true,
    ),
    {},
    {},
    {},
    {},
    {},
  )
}

/**
 * isConsent is left at its default here, so these initial states depend on that default value.
 */
@Composable
fun DDRequestedPaymentScreenInitialD2CBrand() {
  DDRequestedPaymentScreen(
    DirectDebitScreenState(
      screenState = ScreenState.RequestedState,
      ddType = DDType.Requested,
      isOwnBrand = true,
    ),
    {},
    {},
    {},
    {},
    {},
  )
}

@Composable
fun DDRequestedPaymentScreenInitialMOBrand() {
  DDRequestedPaymentScreen(
    DirectDebitScreenState(
      screenState = ScreenState.RequestedState,
      ddType = DDType.Requested,
      isOwnBrand = false,
    ),
    {},
    {},
    {},
    {},
    {},
  )
}
