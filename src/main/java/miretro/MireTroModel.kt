/*
 * Holds six show/hide flags for a data-binding layout. Each constructor value seeds an
 * ObservableProperty keyed by its generated BR id, and each public var reads and writes through
 * that delegate.
 */
package miretro

import androidx.databinding.BaseObservable
import uk.co.alviro.creditcard.BR
import app.ui.views.ObservableProperty

/**
 * This data class's equals, hashCode and copy use only the constructor values, so later changes to
 * the public vars do not affect them.
 */
data class MireTroModel(
    private val _shouldShowDirectDebit: Boolean = false,
    private val _shouldShowPayByCard: Boolean = false,
    private val _shouldShowTransferServicesGroup: Boolean = false,
    private val _shouldShowMoneyTransfer: Boolean = false,
    private val _shouldShowBalanceTransfer: Boolean = false,
    private val _shouldShowNativePaymentByCard: Boolean = false
) : BaseObservable() {

    /**
     * The delegates must be declared above the by properties. Each delegate expression is read
     * when its property initializes and would still be null if it were declared later.
     */
    private val directDebitDelegate = ObservableProperty(BR.shouldShowDirectDebit, _shouldShowDirectDebit)
    private val payByCardDelegate = ObservableProperty(BR.shouldShowPayByCard, _shouldShowPayByCard)
    private val transferServicesDelegate = ObservableProperty(
        BR.shouldShowTransferServicesGroup,
        _shouldShowTransferServicesGroup
    )
    private val moneyTransferDelegate = ObservableProperty(BR.shouldShowMoneyTransfer, _shouldShowMoneyTransfer)
    private val balanceTransferDelegate = ObservableProperty(BR.shouldShowBalanceTransfer, _shouldShowBalanceTransfer)
    private val nativePaymentDelegate =
        ObservableProperty(BR.shouldShowNativePaymentByCard, _shouldShowNativePaymentByCard)

    var shouldShowDirectDebit by directDebitDelegate
    var shouldShowPayByCard by payByCardDelegate
    var shouldShowTransferServicesGroup by transferServicesDelegate
    var shouldShowMoneyTransfer by moneyTransferDelegate
    var shouldShowBalanceTransfer by balanceTransferDelegate
    var shouldShowNativePaymentByCard by nativePaymentDelegate
}
