/*
 * Draws one filter choice as a full-width row holding a radio button and a text label, and marks
 * it selected when its index equals selectedOption. Both the row's click action and the button's
 * click action call onOptionSelected with this row's index.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import uk.co.alviro.creditcard.feature_transactions.R

// One selectable row of the filter dialog: the whole row and its radio button both select the option.
@Composable
internal fun FilterOptionItem(
    index: Int,
    selectedOption: Int,
    onOptionSelected: (Int) -> Unit,
    testTag: String,
    text: String
) {
    // The row's click action is remembered and keyed on the callback and the index. A new action
    // object is built only when one of those changes; a change to selectedOption alone reuses the
    // existing one.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(
                selected = index == selectedOption,
                onClick = remember(onOptionSelected, index) { FilterOptionClickAction(onOptionSelected, index) }
            )
    ) {
        // This uses the same comparison as the row's selected flag. For example, index 2 with
        // selectedOption 2 shows a filled button.
        val selected = index == selectedOption
        // The button carries the test tag, so tests find the button rather than the row.
        RadioButton(
            selected = selected,
            onClick = remember(onOptionSelected, index) { FilterOptionRadioClickAction(onOptionSelected, index) },
            modifier = Modifier.testTag(testTag),
            colors = RadioButtonDefaults.colors(selectedColor = colorResource(R.color.filter_option_selected))
        )
        // The label is centred vertically beside the radio button.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = colorResource(R.color.filter_option_text),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
