/*
 * Holds display values for a pending PSD2 transaction, with the amount kept as both Double and
 * Int.
 */
package app.psd2.ui

import uk.co.alviro.creditcard.core.ui.widgets.cardart.CardArtUIModel

data class PSD2TransactionPendingUIModel(
    val id: String,
    val cardLastDigits: String,
    val merchantName: String,
    val transactionValue: Double,
    val transactionValueAsInteger: Int,
    val transactionCurrency: String,
    val transactionDate: String,
    val cardArtUIModel: CardArtUIModel
)
