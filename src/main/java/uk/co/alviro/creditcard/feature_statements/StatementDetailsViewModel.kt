/*
 * Holds one statement's details as LiveData for the view to observe. Callers first pass the
 * statement's date info through setStatementDateInfo, then call fetchStatementDetails. That call
 * asks the use case for a summary plus a transactions flag and copies formatted values into the
 * text fields. A private UiState feeds the loading, success and error booleans, so at most one of
 * them is true. openStatementPdf is separate: it checks a document id and hands a bundle to the
 * navigator.
 */
package uk.co.alviro.creditcard.feature_statements

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.model.StatementSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uk.co.alviro.creditcard.core.model.data.StatementDateInfo
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.utils.capitalize
import uk.co.alviro.creditcard.core.utils.formatUpperDate
import uk.co.alviro.creditcard.core.utils.formatAmount
import uk.co.alviro.creditcard.core.utils.reformatIsoDateTime
import uk.co.alviro.creditcard.feature_statements.usecases.GetStatementByIdUseCase
import uk.co.alviro.creditcard.navigation.AppNavigator

class StatementDetailsViewModel(
    private val getStatementDetailsUseCase: GetStatementByIdUseCase,
    private val analytics: Analytics,
    private val navigator: AppNavigator
) : BaseViewModel() {

    sealed class UiState {
        object Loading : UiState()
        object Error : UiState()
        object Success : UiState()
    }

    /**
     * Must be set before fetchStatementDetails runs, because lateinit has no default and reading
     * it unset throws.
     */
    private lateinit var statementDateInfo: StatementDateInfo

    private val mutableMonthName = MutableLiveData<String>()
    val monthName: LiveData<String> = mutableMonthName

    private val mutableAmount = MutableLiveData<String>()
    val amount: LiveData<String> = mutableAmount

    private val mutableDate = MutableLiveData<String>()
    val date: LiveData<String> = mutableDate

    private val mutableInterest = MutableLiveData<String>()
    val interest: LiveData<String> = mutableInterest

    private val mutableReference = MutableLiveData<String>()
    val reference: LiveData<String> = mutableReference

    private val mutableFee = MutableLiveData<String>()
    val fee: LiveData<String> = mutableFee

    private val mutablePending = MutableLiveData<Boolean>()
    val pending: LiveData<Boolean> = mutablePending

    /**
     * Starts true, unlike the other fields, so the no-transactions case is not shown before the
     * first load answers.
     */
    private val mutableHasTransactions = MutableLiveData(true)
    val hasTransactions: LiveData<Boolean> = mutableHasTransactions

    private val uiState = MutableLiveData<UiState>()
    val loading: LiveData<Boolean> = uiState.map { it == UiState.Loading }
    val success: LiveData<Boolean> = uiState.map { it == UiState.Success }
    val error: LiveData<Boolean> = uiState.map { it == UiState.Error }

    /**
     * Gives bound views empty text and false before data arrives, and starts the screen in
     * Loading.
     */
    init {
        mutableMonthName.value = ""
        mutableAmount.value = ""
        mutableDate.value = ""
        mutableInterest.value = ""
        mutableReference.value = ""
        mutableFee.value = ""
        mutablePending.value = false
        uiState.value = UiState.Loading
    }

    private fun emitError() {
        uiState.value = UiState.Error
    }

    /**
     * The summary comes from pair.first and the transactions flag from pair.second. The date comes
     * from the stored date info, shown like "05 Mar". Pending mirrors hasPdfStatement.
     */
    private fun populateDetails(pair: Pair<StatementSummary, Boolean>) {
        mutableDate.value = statementDateInfo.date.reformatIsoDateTime("dd MMM")
        mutableAmount.value = pair.first.statementBalance.formatAmount()
        mutableInterest.value = pair.first.newTransactionsAndCharges.formatAmount()
        mutableFee.value = pair.first.paymentsAndCreditsAsDebit.formatAmount()
        mutableHasTransactions.value = pair.second
        mutablePending.value = pair.first.hasPdfStatement
        mutableReference.value = ""
    }

    fun fetchStatementDetails() {
        // Set before launching so observers see Loading at once, also when retrying after an
        // error.
        uiState.value = UiState.Loading
        viewModelScope.launch {
            // The LiveData fields are assigned through value, which must happen on the main
            // thread.
            withContext(Dispatchers.Main) {
                try {
                    val statementId = statementDateInfo.statementId
                    val pair = getStatementDetailsUseCase.getStatementById(statementId)
                    populateDetails(pair)
                    uiState.value = UiState.Success
                } catch (exception: Exception) {
                    // Any failure from the use case or from populateDetails lands here, and fields
                    // already filled stay as they are.
                    uiState.value = UiState.Error
                } finally {
                    // The month title is shown whatever the outcome of the request.
                    mutableMonthName.value = statementDateInfo.date.formatUpperDate("MMMM").capitalize()
                }
            }
        }
    }

    /**
     * A null or blank documentId switches the screen to Error instead of navigating. Otherwise the
     * event is tracked and the PDF screen opens with the id, the given date and a fixed pdf type.
     */
    fun openStatementPdf(context: Context, documentId: String?, date: String) {
        if (documentId.isNullOrBlank()) {
            emitError()
        } else {
            analytics.trackEvent("present_pdf_statement")
            val bundle = bundleOf(
                "EXTRA_DOCUMENT_ID" to documentId,
                "EXTRA_DOCUMENT_TYPE" to "pdf",
                "EXTRA_ATTACHMENT_DATE" to date,
                "EXTRA_IS_TRANSACTION_STATEMENT" to true,
                "origin" to "TransactionsDetails"
            )
            navigator.navigateTo(context, AppNavigator.Destination.PDF_ACTIVITY, bundle)
        }
    }

    /**
     * Only stores the value, and nothing is fetched until fetchStatementDetails is called.
     */
    fun setStatementDateInfo(statementInfo: StatementDateInfo) {
        statementDateInfo = statementInfo
    }
}
