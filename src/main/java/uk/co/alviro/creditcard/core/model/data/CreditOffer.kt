/*
 * Holds an offer's apr, credit limit and down-sell flag; Moshi generates its adapter.
 */
package uk.co.alviro.creditcard.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditOffer(val apr: Float, val creditLimit: Float, val isDownSell: Boolean)
