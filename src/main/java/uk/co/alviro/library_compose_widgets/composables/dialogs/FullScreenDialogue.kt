/*
 * Lays out a full-height white column with a close icon button at the top, then hands the caller's
 * content to ScrollableContent. Pressing the icon only calls onDismiss, so the caller decides
 * whether the dialogue goes away.
 */
package uk.co.alviro.library_compose_widgets.composables.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent

/**
 * The modifier parameter goes to the ScrollableContent area, not to the outer column. The outer
 * column's full height and white background are fixed.
 */
@Composable
fun FullScreenDialogue(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(Color.White)
    ) {
        IconButton(
            onClick = onDismiss,
            content = {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Dismiss"
                )
            }
        )

        // Passes this Column's own scope as columnScope, together with the caller's ColumnScope
        // content lambda.
        ScrollableContent(
            columnScope = this,
            modifier = modifier,
            content = content
        )
    }
}

@Preview
@Composable
fun FullScreenDialoguePreview() {
    // Supplies the default Modifier and one line of text, with a no-op dismiss.
    FullScreenDialogue(
        onDismiss = { },
        modifier = Modifier,
        content = {
            Text(text = "Full Screen")
        }
    )
}
