/*
 * Holds a pair of integers, key and value, for PasscodeDigitJsonAdapter.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasscodeDigit(
  val key: Int,
  val value: Int
)
