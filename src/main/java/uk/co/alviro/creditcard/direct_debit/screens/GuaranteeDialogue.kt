/*
 * Shows a full-screen direct debit guarantee dialogue whose wording depends on the isOwnBrand
 * flag. The flag picks a string resource, which is resolved first and then passed as the format
 * argument of the guarantee message. The dialogue stacks a title, that message and a logo, and
 * passes dismissal back to the caller through onDismiss.
 */
package uk.co.alviro.creditcard.direct_debit.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import theme.McafeeAtypicalTextStyles
import uk.co.alviro.creditcard.direct_debit.DrawableResources
import uk.co.alviro.creditcard.direct_debit.StringResources
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitDimens
import uk.co.alviro.library_compose_widgets.composables.dialogs.FullScreenDialogue
import uk.co.alviro.library_compose_widgets.composables.text.display.StyleableText

/**
 * Renders the isOwnBrand = true case; the next preview renders false, so both message texts can be
 * checked.
 */
@Preview
@Composable
fun GuaranteeDialogueD2CPreview() {
    GuaranteeDialogue(isOwnBrand = true, onDismiss = {})
}

@Preview
@Composable
fun GuaranteeDialogueMOPreview() {
    GuaranteeDialogue(isOwnBrand = false, onDismiss = {})
}

@Composable
fun GuaranteeDialogue(
    isOwnBrand: Boolean,
    onDismiss: () -> Unit,
) {
    // Resolved before the dialogue is built so that the text chosen by isOwnBrand can fill the
    // placeholder in guaranteeMessage.
    val bankingProvider = stringResource(DirectDebitDimens.getSpacingResId(isOwnBrand))
    FullScreenDialogue(
        onDismiss = onDismiss,
        modifier = Modifier
            .padding(DirectDebitDimens.contentPadding),
    ) {
        StyleableText(
            text = stringResource(StringResources.guaranteeTitle),
            style = McafeeAtypicalTextStyles.heading3(),
        )
        StyleableText(
            text = stringResource(
                StringResources.guaranteeMessage,
                bankingProvider,
            ),
            modifier = Modifier.padding(top = 8.dp),
            style = McafeeAtypicalTextStyles.body(),
        )
        // Padding comes after size, so the 24.dp top padding sits inside the 80.dp box and leaves
        // 80 by 56 dp for the fitted logo.
        Image(
            painter = painterResource(DrawableResources.guaranteeLogo),
            contentDescription = "Direct debit guarantee logo",
            modifier = Modifier
                .size(80.dp)
                .padding(top = 24.dp),
            contentScale = ContentScale.Fit,
        )
    }
}
