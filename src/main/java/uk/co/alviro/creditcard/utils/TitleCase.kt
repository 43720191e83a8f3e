package uk.co.alviro.creditcard.utils

import uk.co.alviro.creditcard.core.utils.capitalize

/**
 * Capitalises each space-separated word and lowercases the rest: "JOHN SMITH" gives "John Smith".
 */
fun toTitleCase(text: String): String = text.split(" ").joinToString(" ") { it.capitalize() }
