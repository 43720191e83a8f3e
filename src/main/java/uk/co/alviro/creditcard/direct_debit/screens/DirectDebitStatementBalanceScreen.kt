/*
 * Draws the direct debit statement-balance consent screen in Jetpack Compose from a
 * DirectDebitScreenState, and four previews render it for both isOwnBrand values, with and without
 * consent. The screen keeps no state of its own: the checkbox and the continue button both read
 * state.isConsent, and taps go up through the callbacks, so the caller must give it a new state
 * before the tick or the enabled button changes. The layout is a full-size column: a toolbar at
 * the top, a scrolling body, then a fixed bottom bar holding the button.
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import theme.colors.ColorTokens
import uk.co.alviro.creditcard.direct_debit.StringResources
import uk.co.alviro.creditcard.direct_debit.composables.DDScreenBody
import uk.co.alviro.creditcard.direct_debit.composables.DDFootnote
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitDimens
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitScreenState
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.other.ConsentCheck
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar

/**
 * Stateless screen: onConsentChecked fires on checkbox taps, onContinueAction on the button and
 * onBackAction from the toolbar.
 */
@Composable
fun DDStatementBalanceScreen(
    state: DirectDebitScreenState,
    onConsentChecked: () -> Unit,
    onContinueAction: () -> Unit,
    onBackAction: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.mediumGray),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Toolbar(
            title = stringResource(StringResources.toolbarTitle),
            onBackAction = onBackAction
        )
        // The body, footnote and consent check scroll. The button box is declared after this
        // block, outside the scroll, so it stays below the scrolled content.
        ScrollableContent {
            DDScreenBody(
                title = stringResource(StringResources.bodyText),
                subtitle = stringResource(StringResources.amountText),
            )
            DDFootnote(state.isOwnBrand)
            // A brand-specific spacing string is looked up from a resource ID chosen by
            // isOwnBrand. It is then passed as the format argument of the consent text, so the
            // consent wording differs by brand.
            val spacing = stringResource(DirectDebitDimens.getSpacingResId(state.isOwnBrand))
            // The wrapper calls onConsentChecked with no argument, so the caller gets no new
            // checked value and must flip isConsent itself.
            ConsentCheck(
                text = stringResource(StringResources.consentText, spacing),
                checked = state.isConsent,
                onConsentChecked = { onConsentChecked() }
            )
            Divider()
            Spacer(modifier = Modifier.height(50.dp))
        }
        // White bar with 8dp rounding on the top corners only, so its flat bottom edge meets the
        // bottom of the column.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Color.White,
                    RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 8.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
        ) {
            // The button stays disabled until isConsent is true, so continuing needs the consent
            // tick.
            PrimaryButton(
                stringResource(StringResources.continueText),
                onClick = onContinueAction,
                enabled = state.isConsent
            )
        }
    }
}

/**
 * The preview builds a state with isConsent left unset, so it takes the constructor default and
 * shows the initial screen for the own-brand case.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun DDStatementPaymentScreenInitialD2CBrand() {
    DDStatementBalanceScreen(
        DirectDebitScreenState(
            screenState = DirectDebitScreenState.ScreenState.StatementState,
            ddType = DirectDebitScreenState.DDType.Statement,
            isOwnBrand = true
        ),
        onConsentChecked = {},
        onContinueAction = {},
        onBackAction = {}
    )
}

/**
 * Same initial state as the preview above, with isOwnBrand false, to show the other brand's
 * footnote and spacing.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun DDStatementPaymentScreenInitialMOBrand() {
    DDStatementBalanceScreen(
        DirectDebitScreenState(
            screenState = DirectDebitScreenState.ScreenState.StatementState,
            ddType = DirectDebitScreenState.DDType.Statement,
            isOwnBrand = false
        ),
        onConsentChecked = {},
        onContinueAction = {},
        onBackAction = {}
    )
}

/**
 * isConsent is true here, so this preview shows the ticked box and the enabled continue button for
 * the own brand.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun DDStatementPaymentScreenConsentD2CBrand() {
    DDStatementBalanceScreen(
        DirectDebitScreenState(
            screenState = DirectDebitScreenState.ScreenState.StatementState,
            ddType = DirectDebitScreenState.DDType.Statement,
            isOwnBrand = true,
            isConsent = true
        ),
        onConsentChecked = {},
        onContinueAction = {},
        onBackAction = {}
    )
}

/**
 * Consented state for the other brand, pairing its brand-specific text with an enabled button.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun DDStatementPaymentScreenConsentMOBrand() {
    DDStatementBalanceScreen(
        DirectDebitScreenState(
            screenState = DirectDebitScreenState.ScreenState.StatementState,
            ddType = DirectDebitScreenState.DDType.Statement,
            isOwnBrand = false,
            isConsent = true
        ),
        onConsentChecked = {},
        onContinueAction = {},
        onBackAction = {}
    )
}
