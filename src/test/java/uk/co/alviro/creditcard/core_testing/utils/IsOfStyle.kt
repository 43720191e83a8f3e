/*
 * Test predicate that is true when the first text layout result's entire TextStyle equals the
 * given style, and false for a null list.
 */
package uk.co.alviro.creditcard.core_testing.utils

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.TextStyle

internal class IsOfStyle (private val style: TextStyle) : (SemanticsNode) -> Boolean {

    override fun invoke(it: SemanticsNode): Boolean {
        return SemanticsTestUtils.getSemanticsList(it)?.let { list ->
            list.first().layoutInput.style == style
        } ?: false
    }
}
