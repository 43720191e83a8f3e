/*
 * Renders the direct debit setup screen purely from a DirectDebitScreenState, handing every user
 * action back through callbacks instead of changing any state itself. DDSetupScreen picks one
 * whole-screen view by checking flags in a fixed order: the contractual minimum dialogue, the
 * guarantee dialogue, the loading spinner, and otherwise the full setup page. The setup page
 * offers four direct debit types and includes informational sections. It overlays a retry dialogue
 * when the error flag is set. The two previews feed the same composable a default state and a
 * failed-initialisation state.
 */
package uk.co.alviro.creditcard.direct_debit.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import palette.darkGray
import palette.infoBackground
import typography.bodyStyle
import typography.captionStyle
import typography.infoStyle
import uk.co.alviro.creditcard.direct_debit.ColorResources
import uk.co.alviro.creditcard.direct_debit.StringResources
import uk.co.alviro.creditcard.direct_debit.composables.ContractualMinDialogue
import uk.co.alviro.creditcard.direct_debit.composables.DDGuarantee
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitDimens
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitScreenState
import uk.co.alviro.library_compose_widgets.composables.buttons.NavButton
import uk.co.alviro.library_compose_widgets.composables.dialogs.CustomDialog
import uk.co.alviro.library_compose_widgets.composables.loading.FullScreenLoadingSpinner
import uk.co.alviro.library_compose_widgets.composables.other.HyperlinkButton
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar
import uk.co.alviro.library_compose_widgets.composables.text.display.StyleableText

/**
 * @param state - The [DirectDebitScreenState] of the screen.
 * @param onTypeSelected - The action to perform if a DD type is selected.
 * @param onBackAction - The action to perform on back press.
 * @param onContractualMinimumLearnMore - The action to perform if the Learn More button for the Contractual Minimum info button is pressed.
 * @param onGuaranteeLearnMore - The action to perform if the Learn More button for the DD Guarantee info button is pressed.
 * @param onDialogueDismiss - The action to perform on dismissing a dialogue.
 * @param onRetryFetchData - The action to perform on retrying after the error dialogue.
 */
@Composable
fun DDSetupScreen(
    state: DirectDebitScreenState,
    onTypeSelected: (DirectDebitScreenState.DDType) -> Unit,
    onBackAction: () -> Unit,
    onContractualMinimumLearnMore: () -> Unit,
    onGuaranteeLearnMore: () -> Unit,
    onDialogueDismiss: () -> Unit,
    onRetryFetchData: () -> Unit
) {
    // The branch order sets the priority when several flags are true at once. For example, if both
    // isContractualMinDialogueShowing and isRequestPending are true, only the contractual minimum
    // dialogue is drawn and no spinner appears. Each special case replaces the whole page rather
    // than sitting on top of it.
    when {
        // Contractual Minimum dialogue - special case.
        state.isContractualMinDialogueShowing -> ContractualMinDialogue(onDialogueDismiss)
        // Guarantee dialogue - special case.
        state.isGuaranteeDialogueShowing -> GuaranteeDialogue(
            state.isOwnBrand,
            onDialogueDismiss
        )
        // Loading screen - special case.
        state.isRequestPending -> FullScreenLoadingSpinner(0f)
        // DD Setup screen UI.
        else -> Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The toolbar sits outside ScrollableContent, so it stays fixed at the top while
            // everything below it scrolls. It triggers onBackAction when its back control is
            // pressed.
            Toolbar(stringResource(StringResources.setupToolbarTitle), onBackAction)
            ScrollableContent {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The heading has no bottom padding. The 8.dp gap between it and the
                    // subheading comes only from the subheading's top padding.
                    StyleableText(
                        text = stringResource(StringResources.setupHeading),
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp
                        ),
                        style = bodyStyle()
                    )
                    // The bottom padding on the subheading is the only spacing between the header
                    // block and the first full-width Divider below it.
                    StyleableText(
                        text = stringResource(StringResources.setupSubheading),
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 8.dp,
                            end = 16.dp,
                            bottom = 8.dp
                        ),
                        style = captionStyle()
                    )
                }
                // Full-width dividers mark the top and bottom edges of the option list. Dividers
                // inside the list are indented by 16.dp instead.
                Divider()
                // Each NavButton passes a fixed DDType to onTypeSelected, so the order of these
                // four buttons is also the order the types are offered in. Adding a type means
                // adding a button, text resources and an indented divider here.
                NavButton(
                    stringResource(StringResources.boostedOptionTitle),
                    stringResource(StringResources.boostedOptionSubtitle)
                ) { onTypeSelected(DirectDebitScreenState.DDType.Boosted) }
                // The 16.dp start indent matches the horizontal padding used on the header texts,
                // so the separator lines start where the text starts.
                Divider(startIndent = 16.dp)
                NavButton(
                    stringResource(StringResources.requestedOptionTitle),
                    stringResource(StringResources.requestedOptionSubtitle)
                ) { onTypeSelected(DirectDebitScreenState.DDType.Requested) }
                Divider(startIndent = 16.dp)
                NavButton(
                    stringResource(StringResources.statementOptionTitle),
                    stringResource(StringResources.statementOptionSubtitle)
                ) { onTypeSelected(DirectDebitScreenState.DDType.Statement) }
                Divider(startIndent = 16.dp)
                NavButton(
                    stringResource(StringResources.fixedOptionTitle),
                    stringResource(StringResources.fixedOptionSubtitle)
                ) { onTypeSelected(DirectDebitScreenState.DDType.Fixed) }
                Divider()
                // This section's background colour covers everything below the options, down to
                // the footer. The 24.dp top padding applies to the container, so it sits above the
                // first info text.
                Column(
                    modifier = Modifier
                        .background(infoBackground)
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    StyleableText(
                        text = stringResource(StringResources.contractualMinimumInfo),
                        modifier = Modifier.padding(DirectDebitDimens.contentPadding),
                        style = infoStyle()
                    )
                    // The two padding calls stack. The 8.dp top and 24.dp bottom space is applied
                    // first, and DirectDebitDimens.contentPadding is added inside it, so the total
                    // vertical gap is the sum of both.
                    HyperlinkButton(
                        text = stringResource(StringResources.contractualMinimumLearnMore),
                        onContractualMinimumLearnMore,
                        modifier = Modifier
                            .padding(top = 8.dp, bottom = 24.dp)
                            .padding(DirectDebitDimens.contentPadding)
                    )
                    Divider()
                    // Only the Learn More callback is passed in. Whether the guarantee dialogue
                    // opens depends on the caller setting isGuaranteeDialogueShowing in response.
                    DDGuarantee(onGuaranteeLearnMore)
                    Divider()
                    // The footer uses a plain Text with explicit size, line height and colour, not
                    // one of the shared text styles used above.
                    Text(
                        text = stringResource(StringResources.footerText),
                        modifier = Modifier
                            .padding(top = 24.dp, bottom = 16.dp)
                            .padding(DirectDebitDimens.contentPadding),
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        color = Color.Black,
                        textAlign = TextAlign.Start
                    )
                }

                // Show Generic error dialogue - special case.
                if (state.isErrorDialogueShowing) {
                    // This dialogue is drawn only inside the final else branch. If any earlier
                    // flag in the when matches, it is not shown even when isErrorDialogueShowing
                    // is true. Confirming calls onRetryFetchData, and dismissing calls
                    // onDialogueDismiss, the same callback the other dialogues use.
                    CustomDialog(
                        title = stringResource(StringResources.errorDialogTitle),
                        message = stringResource(StringResources.errorDialogMessage),
                        dismissButtonText = stringResource(StringResources.dialogNegativeButtonText),
                        positiveButtonText = stringResource(StringResources.dialogPositiveButtonText),
                        confirmButtonColor = darkGray,
                        onConfirm = onRetryFetchData,
                        onDismiss = onDialogueDismiss
                    )
                }
            }
        }
    }
}

// Preview of DD Setup screen - initial only.
@Preview
@Composable
fun DDSetupScreenInitial() {
    // Every callback is an empty lambda, so pressing anything in the preview does nothing. The
    // default-constructed state decides which branch of the when is rendered.
    DDSetupScreen(
        state = DirectDebitScreenState(),
        onTypeSelected = { },
        onBackAction = { },
        onContractualMinimumLearnMore = { },
        onGuaranteeLearnMore = { },
        onDialogueDismiss = { },
        onRetryFetchData = { }
    )
}

// Preview of DD Setup screen - initial only - after initialisation has failed.
@Preview
@Composable
fun DDSetupScreenInitialError() {
    // Only hasInitialisationFailed is set here. What this preview shows depends on how
    // DirectDebitScreenState derives the flags that DDSetupScreen actually reads, such as
    // isErrorDialogueShowing.
    DDSetupScreen(
        state = DirectDebitScreenState(hasInitialisationFailed = true),
        onTypeSelected = { },
        onBackAction = { },
        onContractualMinimumLearnMore = { },
        onGuaranteeLearnMore = { },
        onDialogueDismiss = { },
        onRetryFetchData = { }
    )
}
