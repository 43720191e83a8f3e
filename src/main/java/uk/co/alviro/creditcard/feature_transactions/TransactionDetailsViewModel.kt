/*
 * Maps one statement transaction onto a set of per-row LiveData strings for a transaction-details
 * screen, and turns the screen's clicks into either posted events or direct navigation.
 * showTransaction fills the rows synchronously through populate and records a screen view.
 * loadEnrichedTransactionData separately posts a Success state to uiState. Handlers that need the
 * view to act post UiEvent or DisputeEvent values from viewModelScope, while handlers given a
 * Context call the navigator straight away. Both dispute-related clicks branch on the same
 * permission check.
 */
package uk.co.alviro.creditcard.feature_transactions

import analytics.Analytics
import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.webview2.WebViewEventListener
import app.passcode3.InterestSource
import kotlinx.coroutines.launch
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import resources.ResourcesHelper
import transactions.EnrichedTransactionUiState
import transactions.TransactionDetailsModelUI
import uk.co.alviro.android.dataclasses.Coordinates
import uk.co.alviro.android.dataclasses.TransactionCategory
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.utils.formatCurrencyUk
import uk.co.alviro.creditcard.core.utils.formatUpperDate
import uk.co.alviro.creditcard.navigation.AppNavigator

/**
 * The brand config only gates reference-number visibility, and the remote config only supplies
 * deeplink URLs keyed by name.
 */
class TransactionDetailsViewModel(
    private val analytics: Analytics,
    private val navigator: AppNavigator,
    private val resourcesHelper: ResourcesHelper,
    private val logger: WebViewEventListener,
    private val permissionsProvider: PermissionsProvider,
    private val brandConfig: InterestSource,
    private val remoteConfigProvider: RemoteConfig
) : BaseViewModel() {

    /**
     * Every text row starts as an empty string, so observers see "" until populate runs.
     */
    private val _description = MutableLiveData("")
    val toolbarTitle: LiveData<String> = _description
    private val _category = MutableLiveData(TransactionCategory.MEMO)
    val transactionCategory: LiveData<TransactionCategory> = _category
    private val _amountText = MutableLiveData("")
    val amountText: LiveData<String> = _amountText
    private val _categoryLabel = MutableLiveData("")
    val categoryLabel: LiveData<String> = _categoryLabel
    private val _dateText = MutableLiveData("")
    val dateText: LiveData<String> = _dateText
    private val _ownerName = MutableLiveData("")
    val ownerName: LiveData<String> = _ownerName
    private val _transactionId = MutableLiveData("")
    val transactionId: LiveData<String> = _transactionId
    /**
     * Exposed as merchantAddress, but populate always resets it to "".
     */
    private val _location = MutableLiveData("")
    val merchantAddress: LiveData<String> = _location
    private val _referenceNumber = MutableLiveData("")
    val transactionReference: LiveData<String> = _referenceNumber
    /**
     * Neither the merchant category code nor the card network comes with a statement
     * transaction, so both rows stay hidden.
     */
    val mcc: LiveData<String> = MutableLiveData("")
    val network: LiveData<String> = MutableLiveData("")
    private val _postDateText = MutableLiveData("")
    val postDateText: LiveData<String> = _postDateText
    private val _carbonText = MutableLiveData("")
    val carbonEmissions: LiveData<String> = _carbonText
    private val _isDebit = MutableLiveData(false)
    val isDebit: LiveData<Boolean> = _isDebit
    /**
     * Has no initial value, so uiState observers receive nothing until loadEnrichedTransactionData
     * posts a state.
     */
    private val _uiState = MutableLiveData<EnrichedTransactionUiState>()
    val uiState: LiveData<EnrichedTransactionUiState> = _uiState
    /**
     * Hands callers write access to the same LiveData that uiState exposes.
     */
    val mutableUiState: MutableLiveData<EnrichedTransactionUiState> get() = _uiState
    /**
     * Holds only the most recently posted event.
     */
    private val _uiEvents = MutableLiveData<UiEvent>()
    val uiEvents: LiveData<UiEvent> = _uiEvents
    private val _disputeEvents = MutableLiveData<DisputeEvent>()
    val disputeEvents: LiveData<DisputeEvent> = _disputeEvents

    /**
     * Uses setValue, so it must run on the main thread, and it overwrites every row on each call.
     * Owner name and transaction ID are always cleared to "".
     */
    private fun populate(model: TransactionDetailsModelUI) {
        _description.value = model.statementTransaction.description
        _category.value = model.statementTransaction.category
        _amountText.value = model.statementTransaction.amount.toBigDecimal().formatCurrencyUk()
        _categoryLabel.value = model.categoryLabel
        // The "dd MMMM" pattern gives a two-digit day followed by the month name.
        _dateText.value = model.statementTransaction.date.formatUpperDate("dd MMMM")
        _ownerName.value = ""
        _transactionId.value = ""
        _location.value = ""
        // A null refNo becomes "", which isReferenceNumberVisible then treats as hidden.
        _referenceNumber.value = model.statementTransaction.refNo ?: ""
        _postDateText.value = model.statementTransaction.postDate?.let { it.formatUpperDate("dd MMMM") } ?: ""

        // The carbon row gets a formatted string only when cO2Kg is non-null; otherwise it is "".
        val co2KG = model.statementTransaction.cO2Kg
        val carbonString = co2KG?.let {
            resourcesHelper.getFormattedString(TransactionsStringIds.carbonFootprintAmount, co2KG)
        } ?: ""
        _carbonText.value = carbonString
        _isDebit.value = model.isDebit
    }

    /**
     * Posts a Success wrapping the raw transaction and leaves the per-row fields untouched; those
     * are filled only by showTransaction.
     */
    fun loadEnrichedTransactionData(transaction: StatementTransaction) {
        viewModelScope.launch {
            _uiState.postValue(EnrichedTransactionUiState.Success(TransactionDetailsModelUI(transaction)))
        }
    }

    fun onCarbonCalInfoIconClick() {
        viewModelScope.launch {
            _uiEvents.postValue(UiEvent.ShowInfoDialog)
        }
    }

    fun trackCarbonInfoIconClick() {
        analytics.trackEvent(
            "CarbonCalcDetailedTransaction",
            "InfoIcon"
        )
    }

    /**
     * With dispute permission this posts OpenDispute; without it, NavigateToConfiguredLink.
     */
    fun onDontReconcileDialogClick() {
        viewModelScope.launch {
            if (hasDisputePermission()) {
                _uiEvents.postValue(UiEvent.OpenDispute)
            } else {
                _uiEvents.postValue(UiEvent.NavigateToConfiguredLink)
            }
        }
    }

    /**
     * Despite the help-and-support name, this only asks the view to navigate back.
     */
    fun onHelpAndSupportClick() {
        viewModelScope.launch {
            _uiEvents.postValue(UiEvent.NavigateBack)
        }
    }

    fun onMapClick(coordinates: Coordinates, retailerName: String) {
        viewModelScope.launch {
            _uiEvents.postValue(UiEvent.OpenGoogleMaps(coordinates, retailerName))
        }
    }

    /**
     * Reports on the separate disputeEvents stream, using the same permission check as
     * onDontReconcileDialogClick.
     */
    fun onTransactionDisputeClick() {
        viewModelScope.launch {
            if (hasDisputePermission()) {
                _disputeEvents.postValue(DisputeEvent.Proceed)
            } else {
                _disputeEvents.postValue(DisputeEvent.PermissionDenied)
            }
        }
    }

    /**
     * Navigates immediately, without posting an event, to the URL stored under the "help"
     * remote-config key.
     */
    fun onNeedHelpClick(context: Context) {
        analytics.trackEvent("TransactionsDetails", "NeedHelp")
        navigator.deeplink(context, remoteConfigProvider.getUrl("help"))
    }

    fun openExternalBrowser(url: String) {
        viewModelScope.launch {
            _uiEvents.postValue(UiEvent.OpenExternalBrowser(url))
        }
    }

    /**
     * The target screen receives the URL under "url" and the localized title under "title".
     */
    fun openInternalWebview(context: Context, url: String) {
        val bundle = bundleOf(
            "url" to url,
            "title" to resourcesHelper.getString(TransactionsStringIds.webviewTitle)
        )
        navigator.navigateTo(context, AppNavigator.Destination.INTERNAL_WEBVIEW_ACTIVITY, bundle)
    }

    fun openWebview(url: String) {
        viewModelScope.launch {
            _uiEvents.postValue(UiEvent.OpenWebview(url))
        }
    }

    fun onFindOutMoreClick(context: Context) {
        analytics.trackEvent(
            "CarbonCalcDetailedTransaction",
            "FindOutMore"
        )
        navigator.navigateTo(context, AppNavigator.Destination.CARBON_CALCULATOR_ACTIVITY)
    }

    /**
     * Populates the rows before tracking the screen, and must be called on the main thread because
     * populate uses setValue.
     */
    fun showTransaction(transaction: StatementTransaction) {
        populate(TransactionDetailsModelUI(transaction))
        analytics.trackScreen("TransactionsDetails")
    }

    /**
     * True only when the brand flag is on and refNo has a non-whitespace character. For example,
     * null or "  " gives false, and "AB12" gives true if the flag is enabled.
     */
    fun isReferenceNumberVisible(refNo: String?): Boolean {
        return brandConfig.isEnabled() && !refNo.isNullOrBlank()
    }

    fun onMakePaymentClick(context: Context) {
        navigator.deeplink(context, remoteConfigProvider.getUrl("make_a_payment"))
    }

    /**
     * The provider is queried on each call rather than cached here.
     */
    fun hasDisputePermission(): Boolean = permissionsProvider.isTransactionDisputeEnabled()

    /**
     * One-shot requests for the view, some of which carry the data it needs, such as a URL or map
     * coordinates.
     */
    sealed interface UiEvent {
        object ShowInfoDialog : UiEvent
        object NavigateBack : UiEvent
        object NavigateToConfiguredLink : UiEvent
        data class OpenExternalBrowser(val url: String) : UiEvent
        data class OpenGoogleMaps(val coordinates: Coordinates, val retailerName: String) : UiEvent
        object OpenDispute : UiEvent
        data class OpenWebview(val url: String) : UiEvent
    }

    /**
     * Outcome of a dispute tap, which is either to proceed or to show that permission is missing.
     */
    sealed interface DisputeEvent {
        object Proceed : DisputeEvent
        object PermissionDenied : DisputeEvent
    }
}
