/*
 * Holds six display values, a pay amount, a pay date and four visibility flags, as data-binding
 * properties, each backed by an ObservableProperty delegate keyed by a BrimeDexKeys entry. The
 * constructor values only seed the delegates. Setting a property later changes the delegate's
 * value, not the private constructor field.
 */
package app.brimedex

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.res.BrimeDexKeys
import app.ui.views.ObservableProperty

/**
 * Being a data class, equals, hashCode, copy and toString use only the private constructor fields,
 * so they reflect the starting values rather than what the bound properties currently hold.
 */
data class BrimeDexUiModel(
    private var _payAmount: String? = null,
    private var _payDate: String? = null,
    private var _shouldHideBanner: Boolean = false,
    private var _showPayButton: Boolean = false,
    private var _directDebitEnabled: Boolean = false,
    private var _showMakePayment: Boolean = false
) : BaseObservable() {

    /**
     * Each property starts from its matching constructor value, and its BrimeDexKeys entry is
     * passed to the delegate with it.
     */
    @get:Bindable
    var payAmount by ObservableProperty(BrimeDexKeys.payAmount, _payAmount)
    @get:Bindable
    var payDate by ObservableProperty(BrimeDexKeys.payDate, _payDate)
    @get:Bindable
    var showPayButton by ObservableProperty(BrimeDexKeys.showPayButton, _showPayButton)
    @get:Bindable
    var isDirectDebitEnabled by ObservableProperty(BrimeDexKeys.directDebitEnabled, _directDebitEnabled)
    @get:Bindable
    var showMakePayment by ObservableProperty(BrimeDexKeys.showMakePayment, _showMakePayment)
    @get:Bindable
    var shouldHideBanner by ObservableProperty(BrimeDexKeys.shouldHideBanner, _shouldHideBanner)
}
