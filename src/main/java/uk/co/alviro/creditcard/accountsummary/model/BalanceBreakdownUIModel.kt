/*
 * Backs the balance breakdown panel. Four amount strings, an error flag and an error message
 * resource id are bindable properties seeded from the constructor. setState maps the incoming load
 * state onto the error flag and message id, writing them through the bindable setters, and then
 * stores the state itself. Equality, hashing and the text form use only the constructor values and
 * the stored state, so the error values that setState changes play no part in them.
 */
package uk.co.alviro.creditcard.accountsummary.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.ui.views.ObservableProperty
import uk.co.alviro.creditcard.accountsummary.BR
import uk.co.alviro.creditcard.accountsummary.R
import uk.co.alviro.creditcard.core.utils.formatAmount

class BalanceBreakdownUIModel(
    private var _state: State = State.LOADING,
    private val _pendingTransactions: String = 0.0.formatAmount(),
    private val _currentBalance: String = 0.0.formatAmount(),
    private val _pendingPayments: String = 0.0.formatAmount(),
    private val _showError: Boolean = false,
    private val _errorTextId: Int = R.string.account_details_error_subtitle,
    private val _totalBalance: String = 0.0.formatAmount(),
) : BaseObservable() {

    @get:Bindable
    var currentBalance by ObservableProperty(BR.currentBalance, _currentBalance)

    @get:Bindable
    var totalBalance by ObservableProperty(BR.totalBalance, _totalBalance)

    @get:Bindable
    var pendingTransactions by ObservableProperty(BR.pendingTransactions, _pendingTransactions)

    @get:Bindable
    var pendingPayments by ObservableProperty(BR.pendingPayments, _pendingPayments)

    @get:Bindable
    var showError by ObservableProperty(BR.showError, _showError)

    @get:Bindable
    var errorTextId by ObservableProperty(BR.errorTextId, _errorTextId)

    /**
     * Both failure states turn the error on and pick their own subtitle. LOADING and LOADED only
     * turn it off and keep whatever message id was last set. For example, ERROR followed by LOADED
     * leaves showError false while errorTextId still holds the generic error subtitle.
     */
    fun setState(state: State) {
        when (state) {
            State.NO_CONNECTION -> {
                showError = true
                errorTextId = R.string.account_details_no_connection_subtitle
            }
            State.ERROR -> {
                showError = true
                errorTextId = R.string.account_details_error_subtitle
            }
            else -> showError = false
        }
        // The state is stored after the bindable values are written. It is the only field whose
        // change equals and hashCode can see.
        _state = state
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BalanceBreakdownUIModel) return false

        if (_state != other._state) return false
        if (_pendingTransactions != other._pendingTransactions) return false
        if (_currentBalance != other._currentBalance) return false
        if (_pendingPayments != other._pendingPayments) return false
        if (_showError != other._showError) return false
        if (_errorTextId != other._errorTextId) return false
        return _totalBalance == other._totalBalance
    }

    override fun hashCode(): Int {
        var result = _state.hashCode()
        result = 31 * result + _pendingTransactions.hashCode()
        result = 31 * result + _currentBalance.hashCode()
        result = 31 * result + _pendingPayments.hashCode()
        result = 31 * result + if (_showError) 1 else 0
        result = 31 * result + _errorTextId
        result = 31 * result + _totalBalance.hashCode()
        return result
    }

    override fun toString(): String =
        "BalanceBreakdownUIModel(_state=$_state, _pendingTransactions=$_pendingTransactions, " +
            "_currentBalance=$_currentBalance, _pendingPayments=$_pendingPayments, " +
            "_showError=$_showError, _errorTextId=$_errorTextId, _totalBalance=$_totalBalance)"

    enum class State {
        LOADING, LOADED, NO_CONNECTION, ERROR
    }
}
