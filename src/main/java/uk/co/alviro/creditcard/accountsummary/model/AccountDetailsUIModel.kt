/*
 * Holds the account summary figures that a data-bound layout reads. Three amount strings, a
 * balance percentage and two flags are bindable properties seeded from the constructor. A separate
 * load state is exposed through four boolean getters. setState replaces that state without
 * touching any bindable value, and the getters reflect it the next time they are read. Equality,
 * hashing and the text form use only the constructor fields and the current state, so later writes
 * to the bindable properties leave them unchanged.
 */
package uk.co.alviro.creditcard.accountsummary.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.ui.views.ObservableProperty
import uk.co.alviro.creditcard.accountsummary.BR
import uk.co.alviro.creditcard.core.utils.formatAmount

class AccountDetailsUIModel(
    private var _state: State = State.LOADING,
    private val _availableToSpend: String = 0.0.formatAmount(),
    private val _currentBalance: String = 0.0.formatAmount(),
    private val _creditLimit: String = 0.0.formatAmount(),
    private val _hideMarketingImage: Boolean = false,
    private val _balancePercentage: Int = 0,
    private var _hasNoBalanceDue: Boolean = false,
) : BaseObservable() {

    /**
     * Each bindable property starts from its matching constructor value and is keyed by its
     * generated BR id. Assigning it later does not change the underscore field, which is a val.
     */
    @get:Bindable
    var availableToSpend by ObservableProperty(BR.availableToSpend, _availableToSpend)

    @get:Bindable
    var currentBalance by ObservableProperty(BR.currentBalance, _currentBalance)

    @get:Bindable
    var creditLimit by ObservableProperty(BR.creditLimit, _creditLimit)

    @get:Bindable
    var balancePercentage by ObservableProperty(BR.balancePercentage, _balancePercentage)

    @get:Bindable
    var hideMarketingImage by ObservableProperty(BR.hideMarketingImage, _hideMarketingImage)

    @get:Bindable
    var hasNoBalanceDue by ObservableProperty(BR.hasNoBalanceDue, _hasNoBalanceDue)

    val isLoading
        get() = _state == State.LOADING

    val isLoaded
        get() = _state == State.LOADED

    val isRefreshing
        get() = _state == State.REFRESHING

    val isError
        get() = _state == State.ERROR

    /**
     * Only the stored state changes here; none of the bindable properties are written.
     */
    fun setState(state: State) {
        _state = state
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountDetailsUIModel) return false

        if (_state != other._state) return false
        if (_availableToSpend != other._availableToSpend) return false
        if (_currentBalance != other._currentBalance) return false
        if (_creditLimit != other._creditLimit) return false
        if (_hideMarketingImage != other._hideMarketingImage) return false
        if (_balancePercentage != other._balancePercentage) return false
        return _hasNoBalanceDue == other._hasNoBalanceDue
    }

    /**
     * Folds the same fields that equals compares, in the same order, multiplying by 31 at each
     * step and counting each Boolean as 1 or 0. Models that compare equal therefore share a hash,
     * and a setState call changes the hash along with equality.
     */
    override fun hashCode(): Int {
        var result = _state.hashCode()
        result = 31 * result + _availableToSpend.hashCode()
        result = 31 * result + _currentBalance.hashCode()
        result = 31 * result + _creditLimit.hashCode()
        result = 31 * result + if (_hideMarketingImage) 1 else 0
        result = 31 * result + _balancePercentage
        result = 31 * result + if (_hasNoBalanceDue) 1 else 0
        return result
    }

    override fun toString(): String =
        "AccountDetailsUIModel(_state=$_state, _availableToSpend=$_availableToSpend, " +
            "_currentBalance=$_currentBalance, _creditLimit=$_creditLimit, " +
            "_hideMarketingImage=$_hideMarketingImage, _balancePercentage=$_balancePercentage, " +
            "_hasNoBalanceDue=$_hasNoBalanceDue)"

    enum class State {
        LOADING, LOADED, REFRESHING, ERROR
    }
}
