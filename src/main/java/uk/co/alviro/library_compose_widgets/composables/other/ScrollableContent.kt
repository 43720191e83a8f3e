package uk.co.alviro.library_compose_widgets.composables.other

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A vertically scrolling column. Given the scope of an enclosing Column, it takes the height its
 * siblings leave (weight 1), so content below it stays on screen.
 */
@Composable
fun ScrollableContent(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    columnScope: ColumnScope? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val sized = columnScope?.run { modifier.weight(1f) } ?: modifier
    Column(
        modifier = sized.verticalScroll(rememberScrollState()),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        content = content,
    )
}
