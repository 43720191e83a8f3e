/*
 * Supplies the button label for an error dialog as a reusable RowScope composable that shows the
 * localised Strings.ok text.
 */
package uk.co.alviro.library_compose_widgets.composables.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import resources.Strings

object ComposableSingletonsErrorDialogKt {
    /**
     * The test tag lets UI tests find this label node by a fixed key.
     */
    val buttonTextContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = Strings.ok),
            modifier = Modifier.testTag("core.ErrorDialog.button.text")
        )
    }
}
