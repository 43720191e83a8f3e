/*
 * Builds Comparators in which null sorts before any non-null value. compareBy tries each selector
 * in turn, and the first non-zero result decides the order.
 */
package app.util

fun <T> compareBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
  // At least one selector is required; an empty call throws IllegalArgumentException.
  require(selectors.isNotEmpty())
  return Comparator { a, b ->
    compareBySelectors(a, b, selectors)
  }
}

fun <T> naturalOrder(): Comparator<T> {
  return Comparator { a, b ->
    compareNullable(a as Comparable<T>?, b as Comparable<T>?)
  }
}

fun <T> reverseOrder(): Comparator<T> {
  return Comparator { a, b -> compareNullable(b as Comparable<T>?, a as Comparable<T>?) }
}

fun <T> compareNullable(a: Comparable<T>?, b: Comparable<T>?): Int {
  // The identity check comes first, so two nulls compare as equal.
  if (a === b) return 0
  if (a == null) return -1
  if (b == null) return 1
  return (a as Comparable<Any>).compareTo(b)
}

private fun <T> compareBySelectors(a: T, b: T, functions: Array<out (T) -> Comparable<*>?>): Int {
  for (function in functions) {
    val d = compareNullable(function(a) as Comparable<T>?, function(b) as Comparable<T>?)
    if (d != 0) return d
  }
  return 0
}
