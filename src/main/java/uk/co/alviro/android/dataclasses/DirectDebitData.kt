/*
 * Holds direct debit account and payment details; JsonClass has Moshi generate its adapter, so
 * JSON null is accepted only for the nullable fields.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DirectDebitData(
	val accountName : String,
	val accountNumber : String?,
	val sortCode : String?,
	val amountType : AmountType,
	val otherAmount : Float,
	val exists : Boolean,
	val hasAuthorised : Boolean,
	val hasPromoPlan : Boolean,
	val startDate : String?,
	val interimPayments : Boolean,
	val paymentRequested : Float,
	val dueDate : String,
	val balance : Float,
	val issuedDate : String,
)
