/*
 * Renders the detail view for one statement transaction: a toolbar titled with the merchant or
 * description, then a scrollable stack of cards inside a modal bottom sheet layout whose sheet
 * holds help actions. Two remembered flags, one for the carbon-calculator dialog and one for the
 * leaving-app dialog, are set by child callbacks and read by the dialogs drawn after the main
 * column, which clear them on dismiss. Navigation and outside actions go back to the caller
 * through lambdas. The sheet opens from the get-help link and is hidden before either sheet action
 * runs. A preview builds a sample enriched transaction and renders the screen with no-op
 * callbacks.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import transactions.TransactionDetailsModelUI
import theme.AppColors
import uk.co.alviro.android.dataclasses.Address
import uk.co.alviro.android.dataclasses.Coordinates
import uk.co.alviro.android.dataclasses.EnrichedData
import uk.co.alviro.android.dataclasses.Merchant
import uk.co.alviro.android.dataclasses.Receipt
import uk.co.alviro.android.dataclasses.Transaction
import uk.co.alviro.android.dataclasses.TransactionCategory
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.feature_transactions.TransactionsStringIds
import uk.co.alviro.creditcard.feature_transactions.TransactionsColors
import uk.co.alviro.creditcard.feature_transactions.ui.composable.enrichedTransactions.GetHelpBottomSheet
import uk.co.alviro.creditcard.feature_transactions.ui.composable.enrichedTransactions.MerchantUrlCard
import uk.co.alviro.creditcard.feature_transactions.ui.composable.enrichedTransactions.OtherTransactionCard
import uk.co.alviro.creditcard.feature_transactions.ui.composable.enrichedTransactions.Toolbar
import uk.co.alviro.creditcard.feature_transactions.ui.composable.enrichedTransactions.TransactionDetailCard
import uk.co.alviro.creditcard.feature_transactions.ui.composable.enrichedTransactions.TransactionLocationCard
import uk.co.alviro.creditcard.feature_transactions.ui.composable.enrichedTransactions.TransactionStatusCard
import uk.co.alviro.library_compose_widgets.composables.dialogs.CustomDialog

/**
 * The opt-in is needed for the Material ModalBottomSheetLayout and sheet-state APIs. A null model
 * draws only the background column plus any dialog whose flag is set. isDisputable is only handed
 * to the help sheet, while isTxnDisputeEnabled decides whether the don't-recognise action goes
 * straight to the caller or through the leaving-app dialog. onMakePaymentClick defaults to a
 * no-op, so a fee transaction shows a payment card that does nothing unless the caller supplies
 * it.
 */
@OptIn(
    ExperimentalMaterialApi::class
)
@Composable
fun EnrichedTransactionDetailScreen(
    transactionDetailUiModel: TransactionDetailsModelUI?,
    isDisputable: Boolean,
    onBackAction: () -> Unit,
    openDontRecogniseThisClick: () -> Unit,
    onCarbonCalculatedInfoIconClick: () -> Unit,
    onMapClick: (Coordinates, String) -> Unit,
    openHelpAndSupportClick: () -> Unit,
    onReceiptClick: (String) -> Unit,
    onUrlClick: (String) -> Unit,
    onMakePaymentClick: () -> Unit = {},
    isTxnDisputeEnabled: Boolean
) {
    // Both flags are kept by remember across recompositions, but not across a configuration
    // change, since rememberSaveable is not used.
    val showCarbonCalculatorInfoDialog = remember { mutableStateOf(false) }
    val showLeavingAppInfoDialog = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The toolbar, sheet and cards exist only for a non-null model.
        transactionDetailUiModel?.let { transUIModel ->
            val merchantNameTitle =
                transUIModel.merchant?.name?.takeIf { it.isNotBlank() }
                    ?: transUIModel.statementTransaction.description
            // The title is the merchant name unless that is null or blank: a merchant named "   "
            // falls back to the statement description. The same title is reused on the status
            // card.
            Toolbar(merchantNameTitle, onBackAction)

            // The sheet starts hidden. Its state and this scope are shared by the sheet callbacks
            // and the get-help link, because show() and hide() are suspend functions and need a
            // coroutine.
            val state =
                rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            val scope = rememberCoroutineScope()
            ModalBottomSheetLayout(
                sheetState = state,
                sheetContent = {
                    GetHelpBottomSheet(
                        category = transUIModel.statementTransaction.category,
                        isDisputable = isDisputable,
                        onDontRecogniseTransClick = {
                            scope.launch { state.hide() }
                            // Without in-app disputes the user is warned before leaving the app
                            if (!isTxnDisputeEnabled) {
                                // Raising this flag draws the leaving-app dialog below, and its
                                // confirm clears the flag before calling
                                // openDontRecogniseThisClick.
                                showLeavingAppInfoDialog.value = true
                            } else {
                                // hide() is launched without being awaited, so the caller's action
                                // starts while the sheet is still closing.
                                openDontRecogniseThisClick()
                            }

                        },
                        onHelpAndSupportClick = {
                            scope.launch { state.hide() }
                            openHelpAndSupportClick()
                        }
                    )
                },
            ) {
                // Cards follow in a fixed order with 14dp between them, and the whole stack
                // scrolls inside the sheet layout's content.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                    horizontalAlignment = Alignment.Start
                ) {

                    // isDebit drives the negative-amount styling, and the category lets the card
                    // vary by transaction type.
                    TransactionStatusCard(
                        merchantName = merchantNameTitle,
                        logoUrl = transUIModel.merchant?.logoUrl,
                        amount = transUIModel.getAmountText(),
                        description = transUIModel.description,
                        date = transUIModel.formattedDate,
                        category = transUIModel.statementTransaction.category,
                        isTxnAmountNegative = transUIModel.isDebit,
                    )

                    // A tap on the carbon data only raises the dialog flag.
                    // onCarbonCalculatedInfoIconClick runs only if the user confirms that dialog.
                    TransactionDetailCard(
                        transactionUidModel = transUIModel,
                        onCarbonCalculatedDataClick = {
                            showCarbonCalculatorInfoDialog.value = true
                        },
                    )

                    // This reads the non-null parameter, the same object as transUIModel. Only FEE
                    // transactions get the make-payment card, and every other category adds
                    // nothing here.
                    when (transactionDetailUiModel.statementTransaction.category) {
                        TransactionCategory.FEE -> {
                            OtherTransactionCard(
                                cardTitle = stringResource(TransactionsStringIds.makePaymentTitle),
                                onClick = onMakePaymentClick,
                                clickVoiceOverString = stringResource(TransactionsStringIds.makePaymentActionDescription),
                            )
                        }

                        else -> {

                        }
                    }

                    // The location card appears only when the merchant's address description is
                    // neither null nor empty. The whole merchant is passed, and onMapClick is
                    // handed to the card unchanged.
                    transUIModel.enrichedData?.merchant?.let { merchant ->
                        if (merchant.address?.description.isNullOrEmpty().not()) {
                            TransactionLocationCard(
                                merchant = merchant, onClick = onMapClick
                            )
                        }
                    }

                    // A null, empty or whitespace-only URL hides the website card. The receipt
                    // check below uses isNotEmpty, so there a URL of " " would still show its
                    // card.
                    transUIModel.enrichedData?.merchant?.url?.let { url ->
                        if (url.isNotBlank()) {
                            MerchantUrlCard(
                                stringResource(TransactionsStringIds.merchantWebsiteTitle), onUrlClick, url
                            )
                        }
                    }

                    // On tap, the receipt URL is passed to onReceiptClick; the card itself opens
                    // nothing.
                    transUIModel.enrichedData?.receipt?.url?.takeIf { it.isNotEmpty() }
                        ?.let { url ->
                            OtherTransactionCard(
                                cardTitle = stringResource(TransactionsStringIds.viewReceiptTitle),
                                onClick = { onReceiptClick(url) },
                                clickVoiceOverString = stringResource(TransactionsStringIds.viewReceiptActionDescription)
                            )
                        }

                    // This link is the only place that shows the help sheet, and it launches
                    // show() in the shared scope.
                    Text(
                        text = stringResource(TransactionsStringIds.getHelp),
                        modifier = Modifier
                            .padding(20.dp)
                            .fillMaxWidth()
                            .clickable(
                                enabled = true,
                                onClick = { scope.launch { state.show() } },
                            ),
                        color = AppColors.linkText(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp
                    )
                }
            }
        }
    }

    // The dialogs are drawn outside the column, so they depend only on their flags and not on the
    // model. Dismiss clears the flag, and confirm goes to the caller's handler.
    if (showCarbonCalculatorInfoDialog.value) {
        CustomDialog(
            modifier = Modifier.testTag("carbon calculator dialog"),
            title = stringResource(TransactionsStringIds.carbonCalculatorDialogTitle),
            message = stringResource(TransactionsStringIds.carbonCalculatorDialogMessage),
            positiveButtonText = stringResource(TransactionsStringIds.carbonCalculatorDialogRightButton),
            dismissButtonText = stringResource(TransactionsStringIds.carbonCalculatorDialogRightIconButton),
            confirmButtonColor = colorResource(TransactionsColors.dialogRightButton),
            negativeButtonColor = colorResource(TransactionsColors.dialogLeftIconButton),
            onConfirm = onCarbonCalculatedInfoIconClick,
            onDismiss = { showCarbonCalculatorInfoDialog.value = false })
    }

    // Confirm clears the flag first and then forwards the don't-recognise action. The lambda is
    // remembered with the flag state and callback as keys, so it is rebuilt only when the caller
    // passes a new callback.
    if (showLeavingAppInfoDialog.value) {
        CustomDialog(
            title = stringResource(TransactionsStringIds.leavingAppDialogTitle),
            message = stringResource(TransactionsStringIds.leavingAppDialogMessage),
            positiveButtonText = stringResource(TransactionsStringIds.leavingAppDialogRightButton),
            dismissButtonText = stringResource(TransactionsStringIds.leavingAppDialogRightIconButton),
            confirmButtonColor = colorResource(TransactionsColors.dialogRightButton),
            negativeButtonColor = colorResource(TransactionsColors.dialogLeftIconButton),
            onConfirm = remember(showLeavingAppInfoDialog, openDontRecogniseThisClick) {
                {
                    showLeavingAppInfoDialog.value = false
                    openDontRecogniseThisClick()
                }
            },
            onDismiss = { showLeavingAppInfoDialog.value = false })
    }
}

/**
 * Preview data fills the enriched merchant, address, coordinates and receipt, so the location,
 * website and receipt cards all render. The TRANSACTION category means no fee card is shown.
 */
@Preview
@Composable
fun PreviewEnrichedTransactionDetail() {
    val transaction = Transaction(
        category = TransactionCategory.TRANSACTION,
        description = "description",
        amount = 100.0,
        effectiveDate = "2022-03-11",
        postDate = "2022-03-11",
        referenceNbr = "3r2ref",
        co2Kg = 10.2,
        isClimatePositive = true,
        exchangeRate = 22.22,
        enriched = EnrichedData(
            cardNumber = "*** 1234", merchant = Merchant(
                url = "https://apple.com",
                name = "Sample Store",
                logoUrl = "",
                address = Address(
                    "1243 East Riverside",
                    "Sunnyvale", "USA", "CA", "94089",
                    "1243 East Riverside, Sunnyvale, CA 94089, USA"
                ),
                coordinates = Coordinates(
                    latitude = "42.280492", longitude = "-73.753364"
                )
            ), receipt = Receipt(
                url = "https://api.ethocaweb.com/ethoca/receipt/1624387946/716dca6a-47b4-4a35-9fa1-531f1c6ce1e4/ho4CYrTdDE1EWLo8Kxn_5Q/example-hash-value?locale=en-US&access_token=abc",
                expires = "2021-02-17T16:00:2"
            )
        )
    )
    // The raw Transaction is wrapped first in StatementTransaction and then in
    // TransactionDetailsModelUI, the model the screen reads. With isTxnDisputeEnabled set to true,
    // the don't-recognise action skips the leaving-app dialog.
    val statementTransaction = StatementTransaction(transaction)
    EnrichedTransactionDetailScreen(
        transactionDetailUiModel = TransactionDetailsModelUI(statementTransaction),
        isDisputable = true,
        onBackAction = {},
        openDontRecogniseThisClick = {},
        onCarbonCalculatedInfoIconClick = {},
        onMapClick = { _, _ -> },
        openHelpAndSupportClick = {},
        onReceiptClick = {},
        onUrlClick = {},
        isTxnDisputeEnabled = true
    )
}
