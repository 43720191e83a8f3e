/*
 * Plain class holding a string key, a length and the required indexes.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PasscodeDigitsData(
  val passcodeIndexesKey: String,
  val passcodeLength: Int,
  val requiredPasscodeIndexes: IntArray
)
