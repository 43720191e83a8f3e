/*
 * Shows the details of one statement transaction taken from the launching intent, and routes the
 * screen's actions through TransactionDetailsViewModel. onCreate sets the Compose content, which
 * draws only when the view model's uiState is Success. It then calls setupUI, which requests the
 * data load and observes UiEvents. Screen callbacks go to the view model, which answers with
 * UiEvent values. This activity turns those events into navigation: a map, a web view or browser,
 * the dispute screen, or closing.
 */
package uk.co.alviro.creditcard.feature_transactions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.os.bundleOf
import app.permissions.RemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import transactions.EnrichedTransactionUiState
import uk.co.alviro.android.dataclasses.Coordinates
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.core.utils.openExternalBrowser
import uk.co.alviro.creditcard.feature_transactions.dispute.TransactionDisputeActivity
import uk.co.alviro.creditcard.feature_transactions.ui.screens.EnrichedTransactionDetailScreen

@AndroidEntryPoint
class TransactionDetailActivity : TransactionDetailHiltActivity() {

    @Inject
    lateinit var remoteConfig: RemoteConfig

    override fun isInjectionEnabled(): Boolean = false

    val viewModel: TransactionDetailsViewModel by viewModels()

    /**
     * Read lazily from the intent extra. The safe cast gives null when the extra is missing or of
     * another type, and then nothing loads and the dispute action does nothing.
     */
    private val transactionDetail: StatementTransaction? by lazy {
        intent.getSerializableExtra("arg_statement_transaction_detail") as? StatementTransaction
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                // Before the first emission, and for any state other than Success, the screen
                // stays empty.
                val rawState = viewModel.uiState.observeAsState()

                val state = rawState.value
                if (state is EnrichedTransactionUiState.Success) {
                    val details = state.details
                    // The reference-number check sets the screen's isDisputable flag, and the
                    // separate permission check sets isTxnDisputeEnabled.
                    val isReconcileAllowed = viewModel.isReferenceNumberVisible(details.referenceNumber)
                    val isDisputeEnabled = viewModel.hasDisputePermission()

                    EnrichedTransactionDetailScreen(
                        transactionDetailUiModel = details,
                        isDisputable = isReconcileAllowed,
                        onBackAction = { onBackPressedDispatcher.onBackPressed() },
                        openDontRecogniseThisClick = viewModel::onDontReconcileDialogClick,
                        onCarbonCalculatedInfoIconClick = viewModel::onCarbonCalInfoIconClick,
                        onMapClick = viewModel::onMapClick,
                        openHelpAndSupportClick = viewModel::onHelpAndSupportClick,
                        onReceiptClick = viewModel::openWebview,
                        onUrlClick = viewModel::openExternalBrowser,
                        onMakePaymentClick = { viewModel.onMakePaymentClick(this) },
                        isTxnDisputeEnabled = isDisputeEnabled
                    )
                }
            }
        }
        setupUI()
    }

    fun closeWithTransition() {
        finish()
        // A zero enter animation means only this screen animates, sliding out to the right.
        overridePendingTransition(0, R.anim.slide_out_right_hard)
    }

    private fun setupUI() {
        // Bound to this activity's lifecycle. It takes over back handling, so every back press,
        // including the screen's back arrow that goes through onBackPressedDispatcher, closes with
        // the slide-out animation.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    closeWithTransition()
                }
            }
        )

        // setupUI runs from onCreate, so the load is requested again each time the activity is
        // created.
        transactionDetail?.let { viewModel.loadEnrichedTransactionData(it) }

        // With the activity as lifecycle owner, events are delivered only while it is at least
        // started, and each event type maps to exactly one action.
        viewModel.uiEvents.observe(
            this,
        ) { event ->
            when (event) {
                is TransactionDetailsViewModel.UiEvent.ShowInfoDialog -> showInfoDialog()
                is TransactionDetailsViewModel.UiEvent.NavigateToConfiguredLink -> openConfiguredLink()
                is TransactionDetailsViewModel.UiEvent.NavigateBack -> navigateBack()
                is TransactionDetailsViewModel.UiEvent.OpenGoogleMaps -> openMapLocation(event.coordinates, event.retailerName)
                is TransactionDetailsViewModel.UiEvent.OpenWebview -> viewModel.openInternalWebview(this, event.url)
                is TransactionDetailsViewModel.UiEvent.OpenExternalBrowser -> openExternalBrowser(event.url)
                is TransactionDetailsViewModel.UiEvent.OpenDispute -> openDispute()
            }
        }
    }

    private fun showInfoDialog() {
        viewModel.onFindOutMoreClick(this)
    }

    private fun navigateBack() {
        // The view model handles the help action first, and then this screen closes.
        viewModel.onNeedHelpClick(this)
        finish()
    }

    private fun openConfiguredLink() {
        // The dispute URL comes from remote config and opens outside the app before this screen
        // finishes.
        openExternalBrowser(remoteConfig.getDisputeUrl())
        finish()
    }

    private fun openMapLocation(coordinates: Coordinates, description: String?) {
        // The map URL string resource is formatted with latitude, longitude and the retailer name,
        // in that order.
        val mapUrl = Uri.parse(
            getString(
                TransactionsStringIds.mapLocationUrl,
                coordinates.latitude,
                coordinates.longitude,
                description
            )
        )
        val mapIntent = Intent(Intent.ACTION_VIEW, mapUrl).apply {
            // Restricting the intent to the Google Maps package means no other map app is offered.
            setPackage("com.google.android.apps.maps")
        }
        // Shows a dialog instead when Google Maps cannot handle the intent
        mapIntent.resolveActivity(packageManager)?.also {
            startActivity(mapIntent)
        }
            ?: showAlertDialog(
                TransactionsStringIds.mapsUnavailableTitle,
                TransactionsStringIds.mapsUnavailableMessage,
                positiveButtonText = TransactionsStringIds.dialogOk
            )
    }

    private fun openDispute() {
        // If the intent carried no transaction, the dispute screen is not opened.
        transactionDetail?.let { transaction ->
            val arguments = bundleOf("arg_transaction_dispute" to transaction)
            startActivity(
                Intent(
                    this,
                    TransactionDisputeActivity::class.java,
                ).apply {
                    putExtras(arguments)
                }
            )
            // The dispute screen slides in from the right while this screen holds in place.
            overridePendingTransition(R.anim.slide_in_right_hard, R.anim.hold)
        }
    }
}
