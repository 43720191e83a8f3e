/*
 * Checks that the sort code field's visual transformation shows digits in hyphen-separated pairs:
 * six digits give 12-34-56, three give 12-3, and digits past the sixth are dropped from what is
 * shown.
 */
package uk.co.alviro.creditcard.direct_debit.composables

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import org.junit.Assert.assertEquals
import org.junit.Test

class SortCodeVisualTransformationTest {
    private val transformation = SortCodeVisualTransformation(SpanStyle())

    private fun shown(typed: String) = transformation.filter(AnnotatedString(typed)).text.text

    @Test
    fun sortCodeIsDrawnInHyphenatedPairsAndCutAtSixDigits() {
        assertEquals("12-34-56", shown("123456"))
        assertEquals("12-3", shown("123"))
        assertEquals("12-34-56", shown("12345678"))
    }
}
