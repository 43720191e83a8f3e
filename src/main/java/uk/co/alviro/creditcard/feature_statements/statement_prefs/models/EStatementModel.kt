/*
 * Holds the statement preference flags as an observable model. Assigning a State sets the digital
 * and paper checkboxes, the main button and the loading flag together, and each flag can also be
 * written on its own.
 */
package uk.co.alviro.creditcard.feature_statements.statement_prefs.models

import androidx.databinding.BaseObservable
import app.ui.views.ObservableProperty
import uk.co.alviro.creditcard.feature_statements.BR

/**
 * Passing _state here stores it without running applyState, so the four flags keep their own
 * constructor values until state is next assigned.
 */
class EStatementModel(
    checkboxDigitalStatement: Boolean = false,
    checkboxPhysicalStatement: Boolean = false,
    mainButtonStatements: Boolean = false,
    isLoadingStatements: Boolean = false,
    private var _state: State = State.NONE
) : BaseObservable() {

    enum class State {
        NONE, LOADING, EMPTY, PAPER, DIGITAL
    }

    /**
     * Each flag is delegated to ObservableProperty with its generated BR id and starts from the
     * matching constructor argument.
     */
    var checkboxDigitalStatement by ObservableProperty(BR.checkboxDigitalStatement, checkboxDigitalStatement)
    var checkboxPhysicalStatement by ObservableProperty(BR.checkboxPhysicalStatement, checkboxPhysicalStatement)
    var mainButtonStatements by ObservableProperty(BR.mainButtonStatements, mainButtonStatements)
    var isLoadingStatements by ObservableProperty(BR.isLoadingStatements, isLoadingStatements)

    var state: State
        get() = _state
        set(value) = applyState(value)

    private fun applyState(state: State) {
        _state = state
        // Each branch writes all four flags, so nothing from the previous state survives; for
        // example, PAPER leaves only the physical checkbox and the main button true.
        when (state) {
            State.DIGITAL -> {
                checkboxDigitalStatement = true
                checkboxPhysicalStatement = false
                mainButtonStatements = true
                isLoadingStatements = false
            }
            // EMPTY and NONE give the same all-false flags and differ only in the stored state.
            State.EMPTY, State.NONE -> {
                checkboxDigitalStatement = false
                checkboxPhysicalStatement = false
                mainButtonStatements = false
                isLoadingStatements = false
            }
            State.LOADING -> {
                checkboxDigitalStatement = false
                checkboxPhysicalStatement = false
                mainButtonStatements = false
                isLoadingStatements = true
            }
            State.PAPER -> {
                checkboxDigitalStatement = false
                checkboxPhysicalStatement = true
                mainButtonStatements = true
                isLoadingStatements = false
            }
        }
    }
}
