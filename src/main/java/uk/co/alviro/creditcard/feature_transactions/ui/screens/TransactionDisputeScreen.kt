/*
 * Draws a Compose screen that shows one transaction's details alongside guidance on disputing it,
 * and lets the user act on that transaction. TransactionDisputeScreen reads the amount, category,
 * reference number and description from a TransactionDetailsModelUI and lays them out in a rounded
 * card inside a scrolling area. Static explanatory text from string resources follows the card.
 * The screen holds no state of its own: back, contact-us and raise-dispute actions go to
 * caller-supplied lambdas, and raising a dispute hands the model's StatementTransaction back to
 * the caller. A preview function builds a sample model so the layout can be rendered in the IDE.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import typography.AppTypography
import transactions.TransactionDetailsModelUI
import uk.co.alviro.android.dataclasses.Transaction
import uk.co.alviro.android.dataclasses.TransactionCategory
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.feature_transactions.TransactionsColors
import uk.co.alviro.creditcard.feature_transactions.TransactionsIds
import uk.co.alviro.creditcard.feature_transactions.TransactionsStringIds
import uk.co.alviro.creditcard.feature_transactions.ui.composable.enrichedTransactions.Toolbar
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton

/**
 * Stateless screen: every value shown comes from transaction or from resources, so recomposing
 * with a new model redraws the details, and navigation stays with whoever supplies the three
 * callbacks.
 */
@Composable
fun TransactionDisputeScreen(
    transaction: TransactionDetailsModelUI,
    onBackPressedClick: () -> Unit,
    onContactUsClick: () -> Unit,
    onRaiseDisputeClick: (StatementTransaction) -> Unit
) {
    // Scaffold puts the Toolbar in its top slot and passes paddingValue to content, which the
    // outer Column applies so the details start below the toolbar instead of underneath it.
    Scaffold(
        modifier = Modifier.background(Color.White),
        topBar = {
            Toolbar(
                title = stringResource(id = TransactionsStringIds.disputeTransactionTitle),
                action = onBackPressedClick,
            )
        },
        content = { paddingValue ->
            Column(
                modifier = Modifier.padding(paddingValue)
            ) {
                // Scrollable details take the remaining height; the actions stay pinned below
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(dimensionResource(id = TransactionsIds.spacingMedium))
                ) {
                    // Modifier order matters here: padding comes before clip, so the top gap sits
                    // outside the rounded shape, and clip comes before background, so the card
                    // colour takes the 10dp rounded corners.
                    Box(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .fillMaxWidth()
                            .background(AppColors.cardBackground)
                    ) {
                        // spacedBy(4.dp) adds space between every child, including the Spacers.
                        // The gap between two detail groups is therefore 4dp + spacingSmall + 4dp,
                        // which is spacingSmall plus 8dp.
                        Column(
                            modifier = Modifier
                                .padding(dimensionResource(id = TransactionsIds.spacingMedium)),
                            verticalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // mergeDescendants joins the bold label and its value into one
                            // accessibility node, so a screen reader reads "amount" and the figure
                            // as a single item instead of two separate stops.
                            Column(
                                modifier = Modifier
                                    .semantics(mergeDescendants = true) {},
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = stringResource(id = TransactionsStringIds.amountLabel),
                                    style = AppTypography.body.copy(fontWeight = FontWeight.Bold)
                                )
                                Spacer(Modifier.height(dimensionResource(id = TransactionsIds.spacingSmall)))
                                Text(
                                    text = transaction.getAmountText(),
                                    style = AppTypography.body
                                )
                            }
                            // Separates the amount group from the category group; as traced above,
                            // the visible gap is this height plus the two 4dp spacedBy gaps.
                            Spacer(Modifier.height(dimensionResource(id = TransactionsIds.spacingSmall)))

                            // Category group uses the same merged label-and-value pattern as the
                            // amount group, with the value read directly from
                            // transaction.categoryLabel.
                            Column(
                                modifier = Modifier
                                    .semantics(mergeDescendants = true) {},
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text =stringResource(id = TransactionsStringIds.categoryLabel),
                                    style = AppTypography.body.copy(fontWeight = FontWeight.Bold)
                                )
                                Spacer(Modifier.height(dimensionResource(id = TransactionsIds.spacingSmall)))
                                Text(
                                    text = transaction.categoryLabel,
                                    style = AppTypography.body
                                )
                            }
                            Spacer(Modifier.height(dimensionResource(id = TransactionsIds.spacingSmall)))

                            // The spoken reference text is resolved here, in composable scope,
                            // because stringResource cannot be called inside the non-composable
                            // semantics lambda below; referenceNumber is passed as the format
                            // argument.
                            val txnVoiceOverText = stringResource(
                                id = TransactionsStringIds.referenceNumberVoiceOver,
                                transaction.referenceNumber
                            )
                            // clearAndSetSemantics drops the semantics of the label and value
                            // Texts and exposes only txnVoiceOverText, so a screen reader
                            // announces the formatted phrase rather than the raw label followed by
                            // the long reference string.
                            Column(
                                modifier = Modifier
                                    .clearAndSetSemantics {
                                        contentDescription = txnVoiceOverText
                                    },
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = stringResource(id = TransactionsStringIds.referenceNumberLabel),
                                    style = AppTypography.body.copy(fontWeight = FontWeight.Bold)
                                )
                                Spacer(Modifier.height(dimensionResource(id = TransactionsIds.spacingSmall)))
                                // Sighted users still see the unformatted reference number; only
                                // the accessibility output is replaced by the parent's content
                                // description.
                                Text(
                                    text = transaction.referenceNumber,
                                    style = AppTypography.body
                                )
                            }
                            Spacer(Modifier.height(dimensionResource(id = TransactionsIds.spacingSmall)))

                            // Description group is merged like the amount and category groups, and
                            // shows transaction.description as given.
                            Column(
                                modifier = Modifier
                                    .semantics(mergeDescendants = true) {},
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = stringResource(id = TransactionsStringIds.descriptionLabel),
                                    style = AppTypography.body.copy(fontWeight = FontWeight.Bold)
                                )
                                Spacer(Modifier.height(dimensionResource(id = TransactionsIds.spacingSmall)))
                                Text(
                                    text = transaction.description,
                                    style = AppTypography.body
                                )
                            }
                        }
                    }
                    // The rest of the scrolling area is fixed copy: a bold heading and body for
                    // the dispute information, then the same heading-and-body pair for help.
                    Spacer(Modifier.height(dimensionResource(id = TransactionsIds.spacingMedium)))
                    Text(
                        text = stringResource(id = TransactionsStringIds.disputeInfoTitle),
                        style = AppTypography.body.copy(fontWeight = FontWeight.Bold)
                    )
                    Spacer(Modifier.height(dimensionResource(id = TransactionsIds.spacingSmall)))
                    // Body paragraphs override lineHeight to 20.sp so multi-line text is spaced
                    // more loosely than the default body style, while headings keep that default.
                    Text(
                        text = stringResource(id = TransactionsStringIds.disputeInfoBody),
                        style = AppTypography.body.copy(lineHeight = 20.sp)
                    )
                    Spacer(Modifier.height(dimensionResource(id = TransactionsIds.spacingMedium)))
                    Text(
                        text = stringResource(id = TransactionsStringIds.disputeHelpTitle),
                        style = AppTypography.body.copy(fontWeight = FontWeight.Bold)
                    )

                    Spacer(Modifier.height(dimensionResource(id = TransactionsIds.spacingSmall)))
                    Text(
                        text = stringResource(id = TransactionsStringIds.disputeHelpBody),
                        style = AppTypography.body.copy(lineHeight = 20.sp)
                    )
                }
                // This Column sits outside the weighted scrolling Column, so the two actions keep
                // their own height at the bottom, and long content scrolls above them instead of
                // pushing them off screen.
                Column(
                    modifier = Modifier.padding(dimensionResource(id = TransactionsIds.spacingMedium))
                ) {
                    // Both the button's onClick and the clickable modifier pass
                    // transaction.statementTransaction, so the caller receives the underlying
                    // statement record rather than the UI model; the clickable also sets
                    // onClickLabel, the action wording that accessibility services announce. The
                    // testTag lets UI tests find the button by "raiseDisputeButton".
                    PrimaryButton(
                        text = stringResource(id = TransactionsStringIds.raiseDisputeButton),
                        onClick = { onRaiseDisputeClick(transaction.statementTransaction)},
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                onClickLabel = stringResource(id = TransactionsStringIds.raiseDisputeClickLabel),
                                onClick = { onRaiseDisputeClick(transaction.statementTransaction) }
                            )
                            .testTag("raiseDisputeButton"),
                        contentPadding = PaddingValues(0.dp)
                    )
                    Spacer(Modifier.height(dimensionResource(id = TransactionsIds.spacingSmall)))
                    // The whole full-width Box is clickable, so the touch area spans the row at
                    // contactUsButtonHeight rather than only the text, and the label is centred
                    // within it.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimensionResource(id = TransactionsIds.contactUsButtonHeight))
                            .clickable { onContactUsClick() }
                    ) {
                        // Text colour comes from a colour resource rather than AppColors, so the
                        // link-style label follows the module's colour resources.
                        Text(
                            text = stringResource(id = TransactionsStringIds.contactUs),
                            color = colorResource(id = TransactionsColors.contactUsTextColor),
                            style = AppTypography.title,
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                }
            }
        }
    )
}

/**
 * IDE-only preview that renders the screen with a hand-built sample transaction and no-op
 * callbacks, so tapping back, contact us or raise dispute in the preview does nothing.
 */
@Composable
@Preview
fun previewTransactionDisputeScreen() {
    // The sample builds the nested model the screen expects: a Transaction inside a
    // StatementTransaction inside a TransactionDetailsModelUI. The screen reads its displayed
    // fields from that outer model.
    TransactionDisputeScreen(
        transaction = TransactionDetailsModelUI(
            statementTransaction = StatementTransaction(
                transaction = Transaction(
                    TransactionCategory.TRANSACTION,
                    "A purchase transaction",
                    100.0,
                    "2022-06-13",
                    "2022-06-12",
                    "PT235972039472039478902",
                    100.0,
                    false,
                    null
                )
            )
        ),
        onBackPressedClick = {},
        onContactUsClick = {},
        onRaiseDisputeClick = {}
    )
}
