/*
 * Shows a full-screen dialogue holding one body-styled paragraph of recommendation text, with the
 * same content padding as the guarantee dialogue, and passes dismissal back to the caller through
 * onDismiss.
 */
package uk.co.alviro.creditcard.direct_debit.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import theme.McafeeAtypicalTextStyles
import uk.co.alviro.creditcard.direct_debit.StringResources
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitDimens
import uk.co.alviro.library_compose_widgets.composables.dialogs.FullScreenDialogue
import uk.co.alviro.library_compose_widgets.composables.text.display.StyleableText

@Preview
@Composable
fun RecommendedDialoguePreview() {
    RecommendedDialogue(onDismiss = {})
}

/**
 * Keeps no state of its own, so what happens on dismissal is left to the onDismiss the caller
 * supplies.
 */
@Composable
fun RecommendedDialogue(onDismiss: () -> Unit) {
    FullScreenDialogue(
        onDismiss = onDismiss,
        modifier = Modifier
            .padding(DirectDebitDimens.contentPadding),
    ) {
        StyleableText(
            text = stringResource(StringResources.recommendedText),
            style = McafeeAtypicalTextStyles.body(),
        )
    }
}
