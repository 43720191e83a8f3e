/*
 * Folds the vararg values into a with Math.min or Math.max, so any NaN among them makes the result
 * NaN.
 */
package app.util

fun minOf(a: Float, vararg other: Float): Float {
  var outputFloat = a
  for (b in other) {
    outputFloat = Math.min(outputFloat, b)
  }
  return outputFloat
}

fun maxOf(a: Float, vararg other: Float): Float {
  var outputFloat = a
  for (b in other) {
    outputFloat = Math.max(outputFloat, b)
  }
  return outputFloat
}
