/*
 * Renders the detail view for one transaction from the state held in a
 * TransactionDetailsViewModel. It shows a toolbar, then a scrollable column with a status card, a
 * help image, a detail card, an optional pending note and an optional fee button, all inside a
 * modal bottom sheet that offers help options. Two remembered flags, set by clicks inside the
 * column, control two dialogs that are composed after the main Column. All navigation goes through
 * the caller's lambdas. Several reads of transactionCategory use !!, so the view model must hold a
 * non-null category before this screen is composed.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.screens

import androidx.compose.foundation.Image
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.launch

import theme.paleGrey

import uk.co.alviro.android.dataclasses.TransactionCategory
import uk.co.alviro.creditcard.feature_transactions.TransactionDetailsViewModel
import uk.co.alviro.creditcard.feature_transactions.TransactionsColors
import uk.co.alviro.creditcard.feature_transactions.TransactionsDrawables
import uk.co.alviro.creditcard.feature_transactions.TransactionsStringIds
import uk.co.alviro.creditcard.feature_transactions.ui.composable.enrichedTransactions.GetHelpBottomSheet
import uk.co.alviro.creditcard.feature_transactions.ui.composable.enrichedTransactions.Toolbar
import uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions.TransactionDetailListCard
import uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions.TransactionDetailsStatusCard
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.dialogs.CustomDialog

/**
 * Caller-supplied lambdas do the navigation; the screen itself only reads view model values and
 * calls isReferenceNumberVisible, hasDisputePermission, trackCarbonInfoIconClick and
 * onMakePaymentClick on the view model.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TransactionDetailScreen(
    transactionDetailsViewModel: TransactionDetailsViewModel,
    onBackAction: () -> Unit,
    openDontRecogniseThisClick: () -> Unit,
    onCarbonCalculatedInfoIconClick: () -> Unit,
    openHelpAndSupportClick: () -> Unit,
    isAppSupportsOrionServicing: Boolean
) {
    // Captured during composition because onMakePaymentClick needs a Context and the button's
    // click lambda runs outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // Both flags are remembered, so they survive recomposition; the when blocks at the end of the
    // function read them to decide whether each dialog is shown.
    val showLeavingAppInfoDialog = remember { mutableStateOf(false) }
    val showCarbonCalculatorInfoDialog = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = paleGrey)
            .clickable(enabled = false, onClick = {}), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When toolbarTitle is null, the title falls back to a hard-coded literal rather than a
        // string resource.
        Toolbar(
            title = transactionDetailsViewModel.toolbarTitle.value
                ?: "Transaction Details",
            action = onBackAction
        )

        // The sheet starts hidden and is only opened by the help image's click handler, on the
        // branch where isAppSupportsOrionServicing is false.
        val bottomSheetState =
            rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
        // A coroutine scope is needed because show() on the sheet state is a suspend function, and
        // a click handler cannot call it directly.
        val coroutineScope = rememberCoroutineScope()

        // isDisputable is computed by passing the current transactionReference value to
        // isReferenceNumberVisible, so the same rule decides both whether the reference is shown
        // and whether the dispute option is offered.
        ModalBottomSheetLayout(
            sheetState = bottomSheetState,
            sheetContent = {
                GetHelpBottomSheet(
                    category = transactionDetailsViewModel.transactionCategory.value!!,
                    isDisputable = transactionDetailsViewModel.isReferenceNumberVisible(
                        transactionDetailsViewModel.transactionReference.value
                    ),
                    onDontRecogniseTransClick = {
                        // Warn about leaving the app unless the flow is handled in the app
                        if (!transactionDetailsViewModel.hasDisputePermission()) {
                            // Without dispute permission, the user first sees the leaving-app
                            // dialog, and that dialog's confirm button then calls
                            // openDontRecogniseThisClick. Both branches therefore reach the same
                            // lambda, but one of them needs an extra confirmation.
                            showLeavingAppInfoDialog.value = true
                        } else {
                            // With dispute permission, navigation happens at once and no dialog is
                            // shown.
                            openDontRecogniseThisClick.invoke()
                        }
                    },
                    onHelpAndSupportClick = openHelpAndSupportClick
                )
            }
        ) {
            // Padding is applied before verticalScroll, so the 20dp top and bottom gaps sit
            // outside the scrolling content; the children are separated by 14dp.
            Column(
                modifier = Modifier
                    .padding(top = 20.dp, bottom = 20.dp)
                    .verticalScroll(state = rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // isDebit decides whether the card treats the amount as negative; category is
                // force-unwrapped here as well.
                TransactionDetailsStatusCard(
                    amount = transactionDetailsViewModel.amountText.value,
                    status = transactionDetailsViewModel.categoryLabel.value,
                    date = transactionDetailsViewModel.dateText.value,
                    category = transactionDetailsViewModel.transactionCategory.value!!,
                    isTxnAmountNegative = transactionDetailsViewModel.isDebit.value
                )
                // The image acts as the help entry point, and its click handler picks one of two
                // paths.
                Image(
                    painter = painterResource(
                        id = TransactionsDrawables.getHelpImage
                    ),
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 16.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .clickable(enabled = true, onClick = {
                            if (isAppSupportsOrionServicing) {
                                // When servicing is supported, the sheet is skipped and help and
                                // support opens straight away.
                                openHelpAndSupportClick.invoke()
                            } else {
                                // On every other path, the sheet is opened asynchronously in the
                                // remembered scope.
                                coroutineScope.launch {
                                    bottomSheetState.show()
                                }
                            }
                        }),
                    contentDescription = stringResource(TransactionsStringIds.getHelpImageDescription)
                )
                // Clicking the carbon data both sets the dialog flag and records a tracking event;
                // the dialog then appears on the next recomposition.
                TransactionDetailListCard(
                    transactionDetailsViewModel = transactionDetailsViewModel,
                    onCarbonCalculatedDataClick = {
                        showCarbonCalculatorInfoDialog.value = true
                        transactionDetailsViewModel.trackCarbonInfoIconClick()
                    }
                )

                // Only PENDING adds a centred note; every other category adds nothing at this
                // point.
                when (transactionDetailsViewModel.transactionCategory.value!!) {
                    TransactionCategory.PENDING -> {
                        Text(
                            text = stringResource(TransactionsStringIds.pendingTransactionNote),
                            modifier = Modifier
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                                .fillMaxWidth(),
                            color = colorResource(TransactionsColors.pendingNoteText),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                    }

                    else -> {
                        //no-op
                    }
                }
                // This read has no !!, and the check below uses ==, so a null category would give
                // false instead of throwing.
                val transactionCategory =
                    transactionDetailsViewModel.transactionCategory.value

                when (transactionCategory == TransactionCategory.FEE) {
                    true -> {
                        // The payment call sits in the button's onClick and passes the context
                        // captured earlier. The clickable modifier's onClick does nothing; it only
                        // carries the fee click label.
                        PrimaryButton(
                            text = stringResource(TransactionsStringIds.feeButtonText),
                            onClick = {
                                transactionDetailsViewModel.onMakePaymentClick(context)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(
                                    onClickLabel = stringResource(TransactionsStringIds.feeButtonClickLabel),
                                    onClick = {}
                                )
                        )
                    }

                    else -> Unit
                }
            }
        }
    }
    // This dialog is composed at the top level of the screen, after the Column. Confirm clears the
    // flag before navigating, and dismiss only clears it.
    when (showLeavingAppInfoDialog.value) {
        true -> {
            CustomDialog(
                title = stringResource(TransactionsStringIds.leavingAppDialogTitle),
                message = stringResource(TransactionsStringIds.leavingAppDialogMessage),
                positiveButtonText = stringResource(TransactionsStringIds.leavingAppDialogConfirm),
                dismissButtonText = stringResource(TransactionsStringIds.leavingAppDialogDismiss),
                confirmButtonColor = colorResource(TransactionsColors.yellow),
                negativeButtonColor = colorResource(TransactionsColors.midnightBlue),
                onConfirm = {
                    showLeavingAppInfoDialog.value = false
                    openDontRecogniseThisClick.invoke()
                },
                onDismiss = { showLeavingAppInfoDialog.value = false }
            )
        }

        else -> Unit
    }

    // Confirm passes the caller's lambda straight through and leaves the flag unchanged; only
    // dismiss sets it back to false.
    when (showCarbonCalculatorInfoDialog.value) {
        true -> {
            CustomDialog(
                title = stringResource(TransactionsStringIds.carbonInfoDialogTitle),
                message = stringResource(TransactionsStringIds.carbonInfoDialogMessage),
                positiveButtonText = stringResource(TransactionsStringIds.carbonInfoDialogConfirm),
                dismissButtonText = stringResource(TransactionsStringIds.carbonInfoDialogDismiss),
                confirmButtonColor = colorResource(TransactionsColors.yellow),
                negativeButtonColor = colorResource(TransactionsColors.midnightBlue),
                onConfirm = onCarbonCalculatedInfoIconClick,
                onDismiss = { showCarbonCalculatorInfoDialog.value = false }
            )
        }

        else -> Unit
    }
}
