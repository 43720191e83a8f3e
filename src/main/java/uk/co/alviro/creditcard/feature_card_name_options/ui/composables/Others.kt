/*
 * Composables for the card-name options screen: an exit confirmation dialog, an info string ending
 * in an annotated link, one selectable radio row per name option, and a title bar. The radio row
 * does not keep its own selection state. The caller passes in isSelected, and each tap hands the
 * row's Option back through onRadioButtonClick so the caller can update the selection and
 * recompose. The previews render the row both selected and unselected with a sample option.
 */
package uk.co.alviro.creditcard.feature_card_name_options.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTextStyles
import uk.co.alviro.android.dataclasses.NameOptionKey
import uk.co.alviro.android.dataclasses.Option
import uk.co.alviro.creditcard.feature_card_name_options.CardNameColorIds
import uk.co.alviro.creditcard.feature_card_name_options.CardNameDimenIds
import uk.co.alviro.creditcard.feature_card_name_options.CardNameStringIds
import uk.co.alviro.library_compose_widgets.composables.dialogs.ConfirmationDialog
import validation.NameValidator

@Composable
fun ExitDialog(onExitClick: () -> Unit, onCancelClick: () -> Unit) {
    // Both texts are resolved here during composition because stringResource can only be called
    // from a composable.
    val dialogTitle = stringResource(id = CardNameStringIds.exitDialogTitle)
    val dialogText = stringResource(id = CardNameStringIds.exitDialogText)

    // The positive button runs onExitClick and the negative button runs onCancelClick.
    ConfirmationDialog(
        title = dialogTitle,
        body = dialogText,
        onPositiveButton = onExitClick,
        onNegativeButton = onCancelClick
    )
}

@Composable
fun InfoTextWithHyperlink(): AnnotatedString {
    val infoText = buildAnnotatedString {
        append(stringResource(id = CardNameStringIds.infoText))
        // The space is appended before the annotation is pushed, so it sits outside the link range
        // and tapping it does not count as a link tap.
        append(" ")
        // Tag and value are both "tell_us_more". A click handler on the rendered text can look up
        // annotations with this tag at the tapped offset to tell whether the link was hit.
        pushStringAnnotation(tag = "tell_us_more", annotation = "tell_us_more")
        // Defining the color of the hyperlink
        withStyle(style = SpanStyle(color = AppColors.hyperlink())) {
            append(stringResource(id = CardNameStringIds.tellUsMore))
        }
        // Closes the annotation right after the link text, so the range covers only the tellUsMore
        // span.
        pop()
    }
    return infoText
}

@Preview
@Composable
fun PreviewRadioButtonWithNameSelected() {
    RadioButtonWithName(
        option = Option(id = NameOptionKey.LONG_LONG, name = "John Doe"),
        onRadioButtonClick = {},
        isSelected = true
    )
}

@Preview
@Composable
fun PreviewRadioButtonWithNameUnSelected() {
    RadioButtonWithName(
        option = Option(id = NameOptionKey.LONG_LONG, name = "John Doe"),
        onRadioButtonClick = {},
        isSelected = false
    )
}

@Composable
fun RadioButtonWithName(
    option: Option,
    onRadioButtonClick: (option: Option) -> Unit,
    isSelected: Boolean,
) {
    // The whole row is one touch and accessibility target. Both selectable and clickable call
    // onRadioButtonClick with this option. Merged semantics let a screen reader announce the row
    // as one radio item with its name. The test tag embeds option.id, for example "radio button
    // with LONG_LONG".
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(
                selected = isSelected,
                role = Role.RadioButton,
                onClick = { onRadioButtonClick(option) }
            )
            .testTag("radio button with ${option.id}")
            .semantics(mergeDescendants = true) { }
            .clickable(
                onClickLabel = stringResource(id = CardNameStringIds.radioButtonClickLabel),
                onClick = { onRadioButtonClick(option) }
            )
            .padding(
                top = dimensionResource(id = CardNameDimenIds.radioRowVerticalPadding),
                bottom = dimensionResource(id = CardNameDimenIds.radioRowVerticalPadding)
            ),
        verticalAlignment = Alignment.Top
    ) {
        // Its own semantics are cleared so accessibility services do not see a second focusable
        // radio node beside the row. The colour resource is passed positionally as the selected
        // colour.
        RadioButton(
            selected = isSelected,
            onClick = { onRadioButtonClick(option) },
            modifier = Modifier.clearAndSetSemantics { },
            colors = RadioButtonDefaults.colors(
            (colorResource(id = CardNameColorIds.radioButtonSelected))
            )
        )

        // The text column is centred vertically, even though the row aligns its children to the
        // top.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.align(Alignment.CenterVertically)
        ) {
            // Display the name
            Text(
                text = option.name.take(26),
                style = AppTextStyles.optionName()
            )

            // Validation runs on the full name, not the 26-character display cut. The alert text
            // carries the tag "<id> alert" so tests can find it.
            if (NameValidator.isInvalid(option.name)) {
                Text(
                    text = stringResource(id = CardNameStringIds.nameAlert),
                    modifier = Modifier
                        .testTag("${option.id} alert"),
                    style = MaterialTheme.typography.subtitle2.copy(
                        color = Color.Red,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }
}

@Composable
fun ToolbarWithTitleOnly(){
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title fills the width on a white background, padded by a dimension resource.
        Text(
            text = stringResource(id = CardNameStringIds.toolbarTitle),
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(dimensionResource(id = CardNameDimenIds.toolbarTitlePadding)),
            style = AppTextStyles.toolbarTitle()
        )
        // A 1dp divider in the configured colour separates the title from the content below.
        Divider(
            color = (colorResource(id = CardNameColorIds.divider)),
            thickness = 1.dp
        )
    }
}
