/*
 * Drives a transactions list layout: setState maps each of six states onto loading, show-more,
 * empty-text and hide flags plus the empty message resource, then records the state for the is*
 * queries at the bottom. Branches write only some flags, so the result of a call depends on the
 * flags left by earlier calls.
 */
package uk.co.alviro.creditcard.accountsummary.model

import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.ui.views.ObservableProperty
import uk.co.alviro.creditcard.accountsummary.AccountSummaryStyles
import uk.co.alviro.creditcard.accountsummary.BR

/**
 * TransactionsUIModel exposes bindable properties keyed by the generated binding ids, acting
 * as a mini view model for the layout transactions
 *
 * Contains the states for the layout view
 */
data class TransactionsUIModel(
    private var _state: State = State.LOADING,
    private val _showMoreLink: Boolean = false,
    private val _hideTransactions: Boolean = false,
    private val _showEmptyText: Boolean = false,
    @StringRes private val _emptyTextId: Int = AccountSummaryStyles.lbl_transactions_empty_state,
): BaseObservable() {
    enum class State {
        LOADING, LOADED, REFRESHING, NO_TRANSACTIONS, NO_ACTIVE_CARD, ERROR
    }

    /**
     * Seeded from isLoading, which reads the constructor state, so the default LOADING starts the
     * spinner on.
     */
    @get:Bindable var loading by ObservableProperty(BR.loading, isLoading)
    @get:Bindable var showMoreLink by ObservableProperty(BR.showMoreLink, _showMoreLink)
    @get:Bindable var showEmptyText by ObservableProperty(BR.showEmptyText, _showEmptyText)
    @get:Bindable var emptyTextId by ObservableProperty(BR.emptyTextId, _emptyTextId)
    @get:Bindable var hideTransactions by ObservableProperty(BR.hideTransactions, _hideTransactions)


    fun setState(state: State) {
        when(state) {
            State.LOADING -> {
                loading = true
                showMoreLink = false
                showEmptyText = false
            }
            State.LOADED -> {
                loading = false
                showMoreLink = true
                showEmptyText = false
            }
            // Only stops the spinner; the link and empty text keep whatever the previous state
            // set.
            State.REFRESHING -> {
                loading = false
            }
            State.NO_TRANSACTIONS -> {
                loading = false
                showMoreLink = false
                showEmptyText = true
                emptyTextId = AccountSummaryStyles.lbl_transactions_no_transaction_history_emptyState
            }
            State.NO_ACTIVE_CARD -> {
                loading = false
                showMoreLink = false
                showEmptyText = true
                emptyTextId = AccountSummaryStyles.lbl_transactions_no_active_card_emptyState
            }
            // Only this branch writes hideTransactions, and no branch sets it back, so once true
            // it stays true for this instance; showEmptyText is also left as it was.
            State.ERROR -> {
                loading = false
                showMoreLink = false
                hideTransactions = true
            }
        }

        // Stored last, so while the setters above run, the is* getters still report the previous
        // state.
        this._state = state

    }

    /**
     * True for both NO_TRANSACTIONS and NO_ACTIVE_CARD, which differ only in emptyTextId.
     */
    val isEmptyState: Boolean
        get() = _state == State.NO_TRANSACTIONS || _state == State.NO_ACTIVE_CARD

    val isError: Boolean
        get() = _state == State.ERROR

    val isLoaded: Boolean
        get() = _state == State.LOADED

    val isLoading: Boolean
        get() = _state == State.LOADING

    val isRefreshing: Boolean
        get() = _state == State.REFRESHING
}
