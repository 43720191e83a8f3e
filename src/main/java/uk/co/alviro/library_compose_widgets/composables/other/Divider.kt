/*
 * Wraps the Material divider with a fixed gray colour, passing the caller's modifier and start
 * indent through; by default the line has no indent.
 */
package uk.co.alviro.library_compose_widgets.composables.other

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun Divider(
  modifier: Modifier = Modifier,
  startIndent: Dp = 0.dp,
) {
  androidx.compose.material.Divider(
    modifier = modifier,
    color = Color.Gray,
    startIndent = startIndent,
  )
}
