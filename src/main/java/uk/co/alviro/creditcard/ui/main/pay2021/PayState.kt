/*
 * Immutable snapshot of the pay screen's visibility flags, info dialog state, navigation requests
 * and collections flag. Every change is made by copying it with new values, never by mutating it.
 */
package uk.co.alviro.creditcard.ui.main.pay2021

data class PayState(
    val setupDDVisible: Boolean = true,
    val manageDDVisible: Boolean = false,
    val payOnlineVisible: Boolean = true,
    val payByCardVisible: Boolean = true,
    val moneyTransferVisible: Boolean = true,
    val balanceTransferVisible: Boolean = true,
    val infoDialogShowing: Boolean = false,
    val pendingNavigation: Navigation? = null,
    val onDialogOkNavigateTo: Navigation? = null,
    val isInCollections: Boolean = false,
    val isPaymentOnlinePromoBannerVisible: Boolean = false,
)
