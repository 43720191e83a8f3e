/*
 * Test predicate on the first text layout result's style: the font size value must equal
 * fontSizeSp exactly, its unit must be sp, and the weight must match.
 */
package uk.co.alviro.creditcard.core_testing.utils

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitType

internal class IsOfSizeAndWeight (private val fontSizeSp: Float, private val textWeight: FontWeight) : (SemanticsNode) -> Boolean {

    override fun invoke(it: SemanticsNode): Boolean {
        val sp = TextUnitType.Sp
        // The non-short-circuit and evaluates all three checks; with fontSizeSp 16f and Bold, a
        // 16.sp Bold style passes but 16.em fails on the unit check.
        return SemanticsTestUtils.getSemanticsList(it)?.let { list ->
            (list.first().layoutInput.style.fontSize.value == fontSizeSp) and
                    (list.first().layoutInput.style.fontSize.type == sp) and
                    (list.first().layoutInput.style.fontWeight == textWeight)
        } ?: false
    }
}
