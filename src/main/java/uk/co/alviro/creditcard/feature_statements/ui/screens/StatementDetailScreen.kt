/*
 * Renders one statement's details from LiveData exposed by a StatementDetailsViewModel,
 * recomposing whenever an observed value changes. While the loading flag is true, only a
 * full-screen spinner is drawn. Otherwise the screen stacks, from top to bottom: a toolbar, an
 * optional no-transactions alert, the amount and date, the non-blank interest, reference and fee
 * rows, a PDF link or missing-PDF note, and an error dialog. Back navigation and PDF opening go
 * back to the caller through two callbacks, and the only call into the view model is the retry
 * that fetches the details again.
 */
package uk.co.alviro.creditcard.feature_statements.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import typography.alertTextStyle
import typography.amountTextStyle
import typography.bodyTextStyle
import uk.co.alviro.creditcard.feature_statements.StatementDetailsViewModel
import uk.co.alviro.creditcard.feature_statements.StatementsColors
import uk.co.alviro.creditcard.feature_statements.StatementsIds
import uk.co.alviro.creditcard.feature_statements.StatementsStyles
import uk.co.alviro.creditcard.feature_statements.ui.composables.ColumnDivider
import uk.co.alviro.creditcard.feature_statements.ui.composables.StatementDetailItem
import uk.co.alviro.library_compose_widgets.composables.dialogs.CustomDialog
import uk.co.alviro.library_compose_widgets.composables.loading.FullScreenLoadingSpinner
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar

/**
 * Each value is read with observeAsState, so null means the LiveData has not emitted yet; each
 * field handles null in its own way, as fallback text, an empty string or a hidden element. Both
 * callbacks default to no-ops, so the back action and the PDF link do nothing unless the caller
 * supplies them.
 */
@Composable
fun StatementDetailScreen(
    viewModel: StatementDetailsViewModel,
    onBackAction: () -> Unit = {},
    onPdfClick: () -> Unit = {},
) {
    // Until a month name arrives, the toolbar shows the generic statement-details title resource
    // instead.
    val monthName = viewModel.monthName.observeAsState().value ?: stringResource(StatementsStyles.statementDetailsTitle)
    // A missing amount renders as an empty Text rather than removing the element.
    val amount = viewModel.amount.observeAsState().value ?: ""

    // The date is passed as an argument into the statementDate format string; with no date the
    // whole text is empty, so the template never appears with a blank placeholder.
    val date =
        viewModel.date.observeAsState().value?.let { stringResource(StatementsStyles.statementDate, it) } ?: ""

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(StatementsColors.screenBackground)),
        contentAlignment = Alignment.TopStart
    ) {
        // Only an explicit true shows the spinner; null and false both show the content. Because
        // the content branch leaves composition while loading, anything remembered inside it is
        // discarded and created afresh when loading ends.
        if (viewModel.loading.observeAsState().value == true) {
            FullScreenLoadingSpinner(0f)
        } else {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The resolved title and the back callback are handed straight to the toolbar.
                Toolbar(monthName, onBackAction)

                // Shown only once the flag is known to be false, not while it is still unset.
                if (viewModel.hasTransactions.observeAsState().value == false) {
                    Text(
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(StatementsIds.alertHorizontalPadding),
                                top = dimensionResource(StatementsIds.contentPadding),
                                end = dimensionResource(StatementsIds.alertHorizontalPadding),
                                bottom = dimensionResource(StatementsIds.contentPadding),
                            )
                            .align(Alignment.CenterHorizontally)
                            .testTag("pdf_alert_text"),
                        text = stringResource(StatementsStyles.pdfAlert),
                        color = colorResource(StatementsColors.alertText),
                        textAlign = TextAlign.Center,
                        style = alertTextStyle
                    )
                }
                // Merging descendants makes accessibility services announce the amount and the
                // date as a single element.
                Column(Modifier.semantics(mergeDescendants = true) {}) {
                    Text(
                        text = amount,
                        modifier = Modifier.padding(
                            start = dimensionResource(StatementsIds.contentPadding),
                            top = dimensionResource(StatementsIds.contentPadding),
                            end = dimensionResource(StatementsIds.contentPadding)
                        ),
                        color = colorResource(id = StatementsColors.amountText),
                        style = amountTextStyle
                    )
                    // The date line appears only when success is true; otherwise the amount stands
                    // alone in this group.
                    if (viewModel.success.observeAsState().value == true) {
                        Text(
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(StatementsIds.contentPadding),
                                    end = dimensionResource(StatementsIds.contentPadding),
                                    bottom = dimensionResource(StatementsIds.contentPadding)
                                ),
                            text = date,
                            color = colorResource(StatementsColors.secondaryText),
                            style = bodyTextStyle
                        )
                    }
                }
                // Each of the three rows is drawn only when its value is non-null and non-blank,
                // so a statement without a fee shows just two rows. A divider follows the interest
                // and reference rows but not the fee row.
                Column(Modifier.background(Color.White)) {
                    val interest = viewModel.interest.observeAsState().value
                    if (!interest.isNullOrBlank()) {
                        StatementDetailItem(stringResource(StatementsStyles.interestLabel), interest)
                        ColumnDivider()
                    }
                    val reference = viewModel.reference.observeAsState().value
                    if (!reference.isNullOrBlank()) {
                        StatementDetailItem(stringResource(StatementsStyles.referenceLabel), reference)

                        ColumnDivider()
                    }
                    val fee = viewModel.fee.observeAsState().value
                    if (!fee.isNullOrBlank()) {
                        StatementDetailItem(stringResource(StatementsStyles.feeLabel), fee)
                    }
                }

                // When pending is true the PDF link is shown; when it is false or not yet emitted,
                // the missing-PDF message appears in its place.
                if (viewModel.pending.observeAsState().value == true) {
                    // A null flag counts as no transactions, so the link starts disabled until the
                    // view model reports true.
                    val hasTransactions = viewModel.hasTransactions.observeAsState().value ?: false
                    val label = stringResource(StatementsStyles.viewPdf).uppercase()
                    // The link is guarded twice: clickable is disabled without transactions, and
                    // the lambda rechecks the captured value, so onPdfClick runs only when
                    // hasTransactions was true at this composition. The colour switches between
                    // the enabled and disabled link resources to match.
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(
                                top = dimensionResource(StatementsIds.pdfLinkTopPadding)
                            ).clickable(
                                enabled = hasTransactions,
                                onClickLabel = "view",
                                onClick = { if (hasTransactions) onPdfClick() }),
                        text = label,
                        color = if (hasTransactions) colorResource(StatementsColors.linkEnabled) else colorResource(
                            StatementsColors.linkDisabled
                        ),
                        textAlign = TextAlign.Center,
                        style = bodyTextStyle.copy(fontWeight = FontWeight.Bold)
                    )
                } else {
                    // Tagged so UI tests can find the message shown when pending is not true.
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(
                                start = dimensionResource(StatementsIds.missingPdfStartPadding),
                                top = dimensionResource(StatementsIds.missingPdfTopPadding),
                                end = dimensionResource(StatementsIds.missingPdfEndPadding)
                            )
                            .testTag("StatementsScreen.missing_statement_pdf.text"),
                        text = stringResource(StatementsStyles.missingPdf),
                        color = colorResource(StatementsColors.secondaryText),
                        textAlign = TextAlign.Center,
                        style = bodyTextStyle
                    )

                }

                // Local dismissal flag starting at true; since it lives inside the non-loading
                // branch, it is recreated as true whenever the content re-enters composition after
                // a loading phase.
                val isDialogVisible = remember { mutableStateOf(true) }
                // The dialog needs both an error reported by the view model and the flag still
                // set, so dismissing it hides the dialog even while error stays true.
                if (viewModel.error.observeAsState().value == true && isDialogVisible.value) {
                    // Retry asks the view model to fetch the details again; the dialog itself does
                    // not change the error flag.
                    CustomDialog(
                        message = stringResource(StatementsStyles.errorDialogText),
                        title = stringResource(StatementsStyles.errorDialogSubtitle),
                        positiveButtonText = stringResource(StatementsStyles.retryLabel),
                        onConfirm = { viewModel.fetchStatementDetails() },
                        onDismiss = { isDialogVisible.value = false }
                    )
                    // This line runs only while the flag is already true, so it leaves a dismissal
                    // in place: once dismissed, the dialog stays hidden until the flag is
                    // recreated, for example after a loading phase.
                    isDialogVisible.value = true
                }
            }
        }
    }
}
