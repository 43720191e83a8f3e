/*
 * Predicate for Compose semantics nodes in tests, returning true when the first text layout
 * result's style has the given alignment.
 */
package uk.co.alviro.creditcard.core_testing.utils

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.style.TextAlign

internal class IsOfAlignment (private val textAlign: TextAlign) : (SemanticsNode) -> Boolean {

    override fun invoke(it: SemanticsNode): Boolean {
        // A null list gives false, and first() throws on an empty list.
        return SemanticsTestUtils.getSemanticsList(it)?.let { list ->
            list.first().layoutInput.style.textAlign == textAlign
        } ?: false
    }
}
