/*
 * Judges each edit by building the text it would produce and matching that text against a pattern
 * made once from the two limits.
 */
package filters

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets through only text that stays a plain decimal number with at most [digitsBeforeDecimal]
 * digits before the point and [digitsAfterDecimal] after it.
 */
class DecimalDigitsInputFilter(
    private val digitsBeforeDecimal: Int,
    private val digitsAfterDecimal: Int
) : InputFilter {

    /**
     * With limits 3 and 2, the texts 123.45, .5, 123. and the empty text pass, while 1234 and
     * 1.234 fail.
     */
    private val pattern = Regex("^\\d{0,$digitsBeforeDecimal}(\\.\\d{0,$digitsAfterDecimal})?$")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Splices the inserted range over the replaced range; for example, typing 5 at the end of
        // 1.2 tests 1.25.
        val result = StringBuilder(dest)
            .replace(dstart, dend, source.subSequence(start, end).toString())
            .toString()
        // Returning null keeps the change; an empty string drops it.
        return if (pattern.matches(result)) null else ""
    }
}
