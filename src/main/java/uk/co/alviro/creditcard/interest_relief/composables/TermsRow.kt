/*
 * Draws one tickable term as a full-width row holding a checkbox and its text. The caller owns the
 * ticked state: the row only reports taps through onClick and shows the checked value it is given.
 */
package uk.co.alviro.creditcard.interest_relief.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * One term the customer must tick before opting in: a checkbox and the term's text. The whole row
 * toggles; description is what screen readers announce for it.
 */
@Composable
fun TermsRow(text: String, checked: Boolean, onClick: () -> Unit, description: String) {
    // Putting toggleable on the row makes the whole row one tap target. Merging descendants with
    // description makes accessibility services treat the row as one node.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = checked, onValueChange = { onClick() })
            .semantics(mergeDescendants = true) { contentDescription = description }
            .padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onCheckedChange is null, so the checkbox takes no taps of its own and the row's
        // toggleable stays the only toggle.
        Checkbox(checked = checked, onCheckedChange = null)
        Text(text = text, style = MaterialTheme.typography.body2, modifier = Modifier.padding(start = 8.dp))
    }
}
