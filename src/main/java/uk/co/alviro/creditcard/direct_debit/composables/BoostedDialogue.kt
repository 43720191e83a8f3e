/*
 * Shows a full-screen dialogue about the boosted option. It stacks a title, intro, body, two info
 * tables and a footer, taking each text from string resources. Dismissal goes straight to the
 * caller's callback, and the composable holds no state of its own.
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
import uk.co.alviro.creditcard.direct_debit.ui.contentPadding
import uk.co.alviro.library_compose_widgets.composables.dialogs.FullScreenDialogue
import uk.co.alviro.library_compose_widgets.composables.other.InfoTable
import uk.co.alviro.library_compose_widgets.composables.text.display.StyleableText

/**
 * Uses the shared contentPadding around the whole dialogue, whereas the contractual minimum
 * dialogue pads only its start and end by 16dp.
 */
@Composable
fun BoostedDialogue(
    onDismiss: () -> Unit,
) = FullScreenDialogue(
    onDismiss = onDismiss,
    modifier = Modifier
        .padding(contentPadding),
) {
    StyleableText(
        text = stringResource(StringResources.boostedTitle),
        style = titleTextStyle(),
    )
    StyleableText(
        text = stringResource(StringResources.boostedIntro),
        style = leadTextStyle(),
        modifier = Modifier.padding(top = 8.dp)
    )
    StyleableText(
        text = stringResource(StringResources.boostedBody),
        style = bodyTextStyle(),
        modifier = Modifier.padding(top = 8.dp)
    )
    // Both tables get 16dp top padding, double the 8dp gap used between text blocks. This table
    // reads the firstTable string set and the next reads the secondTable set, each mapping primary
    // and secondary left and right texts to the same four parameters.
    InfoTable(
        modifier = Modifier.padding(top = 16.dp),
        optionName = stringResource(StringResources.firstTablePriLhsText),
        optionType = stringResource(StringResources.firstTableSecLhsText),
        durationTime = stringResource(StringResources.firstTablePriRhsText),
        interestAmount = stringResource(StringResources.firstTableSecRhsText),
    )
    InfoTable(
        modifier = Modifier.padding(top = 16.dp),
        optionName = stringResource(StringResources.secondTablePriLhsText),
        optionType = stringResource(StringResources.secondTableSecLhsText),
        durationTime = stringResource(StringResources.secondTablePriRhsText),
        interestAmount = stringResource(StringResources.secondTableSecRhsText),
    )
    // Only the footer adds 16dp bottom padding, leaving space below the last item.
    StyleableText(
        text = stringResource(StringResources.boostedFooter),
        style = bodyTextStyle(),
        modifier = Modifier
            .padding(
                top = 8.dp,
                bottom = 16.dp,
            )
    )
}

/**
 * Preview passes a no-op dismiss callback, so closing the dialogue does nothing here.
 */
@Composable
@Preview
fun BoostedDialoguePreview() = BoostedDialogue(
    onDismiss = {},
)
