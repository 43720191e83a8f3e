/*
 * Test predicate that is true when the first text layout result's style colour equals the given
 * Color, and false for a null list.
 */
package uk.co.alviro.creditcard.core_testing.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsNode

internal class IsOfColor (private val color: Color) : (SemanticsNode) -> Boolean {

    override fun invoke(it: SemanticsNode): Boolean {
        return SemanticsTestUtils.getSemanticsList(it)?.let { list ->
            list.first().layoutInput.style.color == color
        } ?: false
    }
}
