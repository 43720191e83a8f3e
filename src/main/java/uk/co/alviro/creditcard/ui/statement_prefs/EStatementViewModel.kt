/*
 * Drives a statement-delivery preference screen: it loads the saved choice into a shared model,
 * lets the user switch between digital and paper, and saves only when the choice differs from the
 * loaded one. The model's state doubles as screen state, moving between LOADING, EMPTY, DIGITAL
 * and PAPER. selectedState remembers the loaded value so that continue can tell a change from a
 * repeat. Results reach the view through live data, and button presses are reported to analytics.
 */
package uk.co.alviro.creditcard.ui.statement_prefs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.preferences.PreferenceLoader
import app.preferences.PreferenceUpdater
import analytics.Analytics
import uk.co.alviro.android.dataclasses.EStatementsDeliveryPreference
import uk.co.alviro.android.dataclasses.UpdateStatementsDeliveryRequest
import uk.co.alviro.creditcard.core.NewDayException
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants
import uk.co.alviro.creditcard.core.utils.livedata.SingleLiveEvent
import uk.co.alviro.creditcard.feature_statements.statement_prefs.models.EStatementModel
import app.webview2.WebViewEventListener

class EStatementViewModel(
        private val getStatementDeliveryUseCase: PreferenceLoader,
        private val updateStatementDeliveryUseCase: PreferenceUpdater,
        private val analytics: Analytics,
        private val logger: WebViewEventListener
    ) : BaseViewModel() {

    val statementModel = EStatementModel()
    val findMoreEvent = SingleLiveEvent<Unit?>()
    val paperWarningEvent = SingleLiveEvent<Unit?>()
    val saveErrorLiveData = MutableLiveData<Exception>()
    val loadErrorLiveData = MutableLiveData<Exception>()
    val navigationLiveData = MutableLiveData<NavigationEvent>()

    /**
     * Holds the preference as last loaded. It stays NONE until loadStatements succeeds, so before
     * that any choice counts as a change.
     */
    var selectedState: EStatementModel.State = EStatementModel.State.NONE

    fun onContinueClicked() {
        // Digital saves straight away, while paper only touches the paper warning event; loading,
        // empty and none do nothing.
        when(statementModel.state) {
            EStatementModel.State.DIGITAL -> saveDeliveryPreference()
            EStatementModel.State.PAPER -> paperWarningEvent.clear()
            else -> {  } // Do Nothing
        }
    }

    fun saveDeliveryPreference() {
        val state = statementModel.state
        // Builds the analytics value from the choice and whether it matches the loaded one. For
        // example, choosing paper after loading paper gives "<screen text>_PaperSame", and any
        // state other than PAPER counts as Digital.
        val salt = if (state == EStatementModel.State.PAPER) "Paper" else "Digital"
        val path = if (selectedState == state) "Same" else "Changed"

        // The state is captured before this switch to LOADING so that the catch blocks can put it
        // back.
        statementModel.state =
            EStatementModel.State.LOADING

        // Now track
        val screenName = AnalyticConstants.ScreenNames.STATEMENT_PREF
        analytics.trackButtonClickWithValue(
            screenName,
            AnalyticConstants.ButtonNames.CONTINUE,
            "${screenName.text}_$salt$path"
        )

        if (selectedState == state) {
            navigationLiveData.value =
                NavigationEvent.SavedEvent
            return
        }

        val request = UpdateStatementsDeliveryRequest(
            when(state) {
                EStatementModel.State.DIGITAL -> EStatementsDeliveryPreference.eStatement
                EStatementModel.State.PAPER -> EStatementsDeliveryPreference.paper
                else -> return
            }
        )

        viewModelScope.launch {
            try {
                updateStatementDeliveryUseCase.update(request)

                navigationLiveData.value =
                        NavigationEvent.SavedEvent

            } catch (e: NewDayException) {
                // A NewDayException restores the pre-save selection and posts the error; other
                // exceptions are also logged, restore the selection and post the error.
                statementModel.state = state
                saveErrorLiveData.value = e

            } catch (e: Exception) {
                logger.logError(e)
                statementModel.state = state
                saveErrorLiveData.value = e
            }
        }
    }

    fun loadStatements() {
        viewModelScope.launch {
            // Each call shows LOADING before the preference is fetched.
            statementModel.state =
                EStatementModel.State.LOADING
            try {
                val pref = getStatementDeliveryUseCase.load(Unit)
                when(pref) {
                    EStatementsDeliveryPreference.unknown -> statementModel.state =
                        EStatementModel.State.EMPTY
                    EStatementsDeliveryPreference.eStatement -> statementModel.state =
                        EStatementModel.State.DIGITAL
                    EStatementsDeliveryPreference.paper -> statementModel.state =
                        EStatementModel.State.PAPER
                }
                // Only a successful load updates the baseline that saveDeliveryPreference compares
                // against.
                selectedState = statementModel.state
            } catch (e: Exception) {
                statementModel.state =
                    EStatementModel.State.EMPTY
                // Any failure empties the screen and is logged, but only a NewDayException reaches
                // the view through loadErrorLiveData.
                if (e is NewDayException) {
                    loadErrorLiveData.value = e
                }
                logger.logError(e)
            }
        }
    }

    fun onBackClicked() {
        // Back does not save; it only posts BackEvent and records the click.
        navigationLiveData.value =
            NavigationEvent.BackEvent
        analytics.trackButtonClick(AnalyticConstants.ScreenNames.STATEMENT_PREF, AnalyticConstants.ButtonNames.BACK)
    }

    fun onFindMoreClicked() {
        analytics.trackButtonClick(AnalyticConstants.ScreenNames.STATEMENT_PREF, AnalyticConstants.ButtonNames.FIND_MORE)
        findMoreEvent.clear()
    }

    /**
     * Changes only the model; nothing is sent until continue is pressed.
     */
    fun selectDigital() {
        statementModel.state =
            EStatementModel.State.DIGITAL
    }

    fun selectPaper() {
        statementModel.state =
            EStatementModel.State.PAPER
    }

    sealed class NavigationEvent {
        object BackEvent : NavigationEvent()
        object SavedEvent : NavigationEvent()
    }
}
