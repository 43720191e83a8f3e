/*
 * Wraps Column with fillMaxHeight and verticalScroll on a scroll state remembered at the call
 * site, so scrolling starts at the top again once the content leaves the composition. The
 * ColumnScope overload passes its receiver, and the main function then adds weight 1. Example: in
 * an 800-tall Column with a 100-tall button below, this content gets 700.
 */
package uk.co.alviro.library_compose_widgets.composables.other

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A vertically scrolling column at least as tall as its area, so that weighted children take the
 * height the others leave. Given the scope of an enclosing Column, it takes the height its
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
    // Weight is applied first, then fillMaxHeight and the scroll, and a null scope leaves the
    // caller's modifier unchanged.
    val sized = columnScope?.run { modifier.weight(1f) } ?: modifier
    Column(
        modifier = sized.fillMaxHeight().verticalScroll(rememberScrollState()),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        content = content,
    )
}

/** Inside a Column: the enclosing Column's scope is passed on. */
@Composable
fun ColumnScope.ScrollableContent(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable ColumnScope.() -> Unit,
) = ScrollableContent(modifier, horizontalAlignment, verticalArrangement, this, content)
