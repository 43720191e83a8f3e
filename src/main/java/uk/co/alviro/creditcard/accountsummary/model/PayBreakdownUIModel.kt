/*
 * Holds the display values for a pay breakdown layout as data-binding properties, each seeded from
 * a constructor argument and registered under a generated binding id. Callers either assign the
 * amount and date properties directly or call setState, which turns one of three states into the
 * three page flags the layout reads. The flags start from their own constructor defaults, so all
 * three are false until setState is first called, even though the stored state defaults to
 * LOADING.
 */
package uk.co.alviro.creditcard.accountsummary.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.ui.views.ObservableProperty
import uk.co.alviro.creditcard.accountsummary.BR
import uk.co.alviro.creditcard.core.utils.formatAmount

/**
 * PayBreakdownUIModel exposes bindable properties keyed by the generated binding ids, acting
 * as a mini view model for the layout pay breakdown
 *
 * Contains the states for the layout view
 */
class PayBreakdownUIModel(
    private var _state: State = State.LOADING,

    private val _paymentRequested: String = 0.00.formatAmount(),
    private val _contractualMinPayment: String = 0.00.formatAmount(),
    private val _recommendedExtraPayment: String = 0.00.formatAmount(),
    private val _dueDate: String = "",
    private val _lastPaymentReceivedInfo: String = "",
    private val _isDDSetUP: Boolean = false,

    private val _isPageLoaded: Boolean = false,
    private val _isPageLoading: Boolean = false,
    private val _isPageLoadingHasError: Boolean = false,
    private val _hasLastPayment: Boolean = false,
    private val _mostRecentStatementBalance: String = "",
    private val _currentBalance: String = 0.00.formatAmount(),
    private val _isInstalmentsVisible: Boolean = false,
): BaseObservable() {
    enum class State {
        LOADING, LOADED, ERROR
    }

    /**
     * Constructor values only seed these properties; later assignments go through the delegate,
     * never back into the private constructor fields, which are read-only.
     */
    @get:Bindable
    var paymentRequested by ObservableProperty(BR.paymentRequested, _paymentRequested)
    @get:Bindable
    var contractualMinPayment by ObservableProperty(BR.contractualMinPayment, _contractualMinPayment)
    @get:Bindable
    var recommendedExtraPayment by ObservableProperty(BR.recommendedExtraPayment, _recommendedExtraPayment)
    @get:Bindable
    var lastPaymentReceivedInfo by ObservableProperty(BR.lastPaymentReceivedInfo, _lastPaymentReceivedInfo)
    @get:Bindable
    var dueDate by ObservableProperty(BR.dueDate, _dueDate)
    /**
     * The binding id drops the is prefix, as data binding names ids after the getter.
     */
    @get:Bindable
    var isDDSetUP by ObservableProperty(BR.dDSetUP, _isDDSetUP)

    @get:Bindable
    var hasLastPayment by ObservableProperty(BR.hasLastPayment, _hasLastPayment)
    @get:Bindable
    var isPageLoaded by ObservableProperty(BR.pageLoaded, _isPageLoaded)
    @get:Bindable
    var isPageLoading by ObservableProperty(BR.pageLoading, _isPageLoading)
    @get:Bindable
    var isPageLoadingHasError by ObservableProperty(BR.pageLoadingHasError, _isPageLoadingHasError)
    @get:Bindable
    var isInstalmentsVisible by ObservableProperty(BR.instalmentsVisible, _isInstalmentsVisible)
    @get:Bindable
    var mostRecentStatementBalance by ObservableProperty(BR.mostRecentStatementBalance, _mostRecentStatementBalance)
    @get:Bindable
    var currentBalance by ObservableProperty(BR.currentBalance, _currentBalance)


    /**
     * Sets exactly one page flag true per state, so the layout sees mutually exclusive states; for
     * example setState(ERROR) leaves isPageLoaded and isPageLoading false and
     * isPageLoadingHasError true.
     */
    fun setState(state: State) {
        this.isPageLoaded = state == State.LOADED
        this.isPageLoading = state == State.LOADING
        this.isPageLoadingHasError = state == State.ERROR

        this._state = state
    }
}
