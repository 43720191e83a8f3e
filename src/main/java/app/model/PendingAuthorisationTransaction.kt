/*
 * Holds one pending authorisation transaction. Its value is kept both as a Double and as an Int,
 * and the date and currency stay as strings.
 */
package app.model

data class PendingAuthorisationTransaction(val id: String,
                                           val cardLastDigits: String,
                                           val merchantName: String,
                                           val transactionValue: Double,
                                           val transactionValueAsInteger: Int,
                                           val transactionCurrency: String,
                                           val transactionDate: String)
