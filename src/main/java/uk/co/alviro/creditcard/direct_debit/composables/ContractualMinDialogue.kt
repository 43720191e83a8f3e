/*
 * Shows a full-screen dialogue about the contractual minimum: title, intro, body, one info table,
 * details and footer, in that order. Every text comes from string resources. The table reuses the
 * boosted dialogue's first-table strings for three of its four fields. Dismissal is passed to the
 * caller's callback, and no state is kept.
 */
package uk.co.alviro.creditcard.direct_debit.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import theme.bodyTextStyle
import theme.leadTextStyle
import theme.titleTextStyle
import uk.co.alviro.creditcard.direct_debit.StringResources
import uk.co.alviro.library_compose_widgets.composables.dialogs.FullScreenDialogue
import uk.co.alviro.library_compose_widgets.composables.other.InfoTable
import uk.co.alviro.library_compose_widgets.composables.text.display.StyleableText

/**
 * Pads only start and end by 16dp, so there is no top or bottom padding at this level, unlike the
 * boosted dialogue's contentPadding.
 */
@Composable
fun ContractualMinDialogue(
    onDismiss: () -> Unit,
) = FullScreenDialogue(
    onDismiss = onDismiss,
    modifier = Modifier.padding(
        start = 16.dp,
        end = 16.dp,
    ),
) {
    StyleableText(
        text = stringResource(StringResources.contractualMinTitle),
        style = titleTextStyle(),
    )
    StyleableText(
        text = stringResource(StringResources.contractualMinIntro),
        style = leadTextStyle(),
        modifier = Modifier.padding(top = 8.dp)
    )
    StyleableText(
        text = stringResource(StringResources.contractualMinBody),
        style = bodyTextStyle(),
        modifier = Modifier.padding(top = 8.dp)
    )
    // The primary left-hand text keeps the table's default
    InfoTable(
        modifier = Modifier.padding(top = 16.dp),
        optionType = stringResource(StringResources.firstTableSecLhsText),
        durationTime = stringResource(StringResources.firstTablePriRhsText),
        interestAmount = stringResource(StringResources.firstTableSecRhsText),
    )
    // Details follow the table with the same 8dp top gap used between the text blocks.
    StyleableText(
        text = stringResource(StringResources.contractualMinDetails),
        style = bodyTextStyle(),
        modifier = Modifier.padding(top = 8.dp)
    )
    // Bottom padding of 16dp matches the boosted dialogue's footer, leaving space after the last
    // item.
    StyleableText(
        text = stringResource(StringResources.contractualMinFooter),
        style = bodyTextStyle(),
        modifier = Modifier
            .padding(
                top = 8.dp,
                bottom = 16.dp,
            )
    )
}

/**
 * Preview passes a no-op dismiss callback.
 */
@Composable
@Preview
fun ContractualMinDialoguePreview() = ContractualMinDialogue(
    onDismiss = {},
)
