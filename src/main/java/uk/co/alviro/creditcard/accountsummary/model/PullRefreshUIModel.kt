/*
 * Drives a pull-to-refresh layout: setState maps each of six states onto a refreshing spinner
 * flag, an error flag and the error text and colour resources, then records the state so
 * isNoConnection can answer later. Being a data class, its equality and copy use only the
 * constructor values, not the current bindable values.
 */
package uk.co.alviro.creditcard.accountsummary.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.ui.views.ObservableProperty
import uk.co.alviro.creditcard.accountsummary.AccountSummaryStyles
import uk.co.alviro.creditcard.accountsummary.BR
import uk.co.alviro.creditcard.accountsummary.ColorResources

/**
 * PullRefreshUIModel exposes bindable properties keyed by the generated binding ids, acting
 * as a mini view model for the layout pull refresh
 *
 * Contains the states for the layout view
 */
data class PullRefreshUIModel(
    private var _state: State = State.REFRESHED,
    private val _showError: Boolean = false,
    private val _errorTextId: Int = AccountSummaryStyles.lbl_error_general_full_width,
    private val _errorTextColor: Int = ColorResources.text_error_default,
): BaseObservable() {
    enum class State {
        REFRESHED, REFRESHING, NO_CONNECTION, ERROR, API_ERROR, LOADED
    }

    /**
     * Seeded from the initial state, so the default REFRESHED starts it false.
     */
    @get:Bindable var refreshing by ObservableProperty(BR.refreshing, _state == State.REFRESHING)
    @get:Bindable var showError by ObservableProperty(BR.showError, _showError)
    @get:Bindable var errorTextId by ObservableProperty(BR.errorTextId, _errorTextId)
    @get:Bindable var errorTextColor by ObservableProperty(BR.errorTextColor, _errorTextColor)

    /**
     * REFRESHING and the success states leave errorTextId and errorTextColor as they were, which
     * stays invisible only because showError is set false.
     */
    fun setState(state: State) {
        when(state) {
            State.NO_CONNECTION -> {
                refreshing = false
                showError = true
                errorTextColor = ColorResources.text_warning
                errorTextId = AccountSummaryStyles.lbl_error_connection_disabled
            }
            State.ERROR -> {
                refreshing = false
                showError = true
                errorTextColor = ColorResources.text_error
                errorTextId = AccountSummaryStyles.lbl_error_general_full_width
            }
            State.API_ERROR -> {
                refreshing = false
                showError = true
                errorTextColor = ColorResources.text_error
                errorTextId = AccountSummaryStyles.lbl_error_server_50x
            }
            State.REFRESHING -> {
                refreshing = true
                showError = false
            }
            // REFRESHED and LOADED share one branch, so the layout cannot tell them apart.
            State.REFRESHED,
            State.LOADED -> {
                refreshing = false
                showError = false
            }
        }

        this._state = state
    }

    /**
     * Reads the recorded state, which setState updates only after the bindable properties.
     */
    val isNoConnection: Boolean
        get() = _state == State.NO_CONNECTION
}
