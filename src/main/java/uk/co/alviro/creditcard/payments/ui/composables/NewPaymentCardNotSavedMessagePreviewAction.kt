/*
 * Holds a file-private callback that does nothing when invoked.
 */
package uk.co.alviro.creditcard.payments.ui.composables

private val _newPaymentCardNotSavedMessagePreviewAction: () -> Unit = {}
