/*
 * Holds a next payment due date with an untyped list of amounts.
 */
package app.model

data class PaymentsDataModel(val nextPaymentDueDate: String, val amounts: List<*>)
