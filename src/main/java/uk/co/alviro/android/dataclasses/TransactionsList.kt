package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

/** Data class to represent a list of transactions */
@JsonClass(generateAdapter = true)
data class TransactionsList (
  val list: List<Transaction>
)
