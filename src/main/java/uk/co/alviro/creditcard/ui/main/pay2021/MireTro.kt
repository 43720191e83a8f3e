/*
 * Renders a payment options screen in Jetpack Compose from a PayState and sends every user tap to
 * one onAction callback as an Action value. PayScreen reads visibility flags on the state to
 * choose what appears: either the promo banner or the direct debit entries, then grouped payment
 * rows, then grouped transfer rows, then an info dialog. The smaller composables (section card,
 * header, divider, item row) are shared building blocks that PayScreen assembles. The screen keeps
 * no state of its own, so the caller must change PayState in answer to actions, for example
 * clearing infoDialogShowing after INFO_DIALOG_DISMISSED, before anything on screen changes.
 */
package uk.co.alviro.creditcard.ui.main.pay2021

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import res.R

import theme.appShapes

import uk.co.alviro.creditcard.payments.R as PaymentsR
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent

/**
 * Builds the full screen from the flags in state. The Column holds the scrolling list, and the
 * dialog is emitted after the Column, so it does not depend on the list's scroll position.
 */
@Composable
fun PayScreen(state: PayState, onAction: (Action) -> Unit) {
    Column(
        modifier = Modifier
            .background(color = Color(0xFFF5F5F5))
            .padding(horizontal = 16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every list element goes inside ScrollableContent, while the dialog below stays outside
        // it.
        ScrollableContent {
            Text(
                text = stringResource(R.string.msgMore),
                fontSize = 34.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 8.dp)
            )
            // The promo banner and the direct debit rows exclude each other: while
            // isPaymentOnlinePromoBannerVisible is true, setupDDVisible and manageDDVisible are
            // not read. For example, Preview sets setupDDVisible = true together with the banner
            // flag, and only the banner renders.
            if (state.isPaymentOnlinePromoBannerVisible) {
                PayScreenSection {
                    PayScreenPromoBanner {
                        onAction(Action.PAY_ONLINE_BANNER)
                    }
                }
            } else {
                // The setup and manage flags are checked separately, so if both are true the
                // screen shows two separate section cards, one after the other.
                if (state.setupDDVisible) {
                    PayScreenSection {
                        // Only this row turns on the info icon. Tapping the icon sends
                        // Action.INFO, and tapping anywhere else on the row sends Action.SETUP_DD.
                        PayScreenItem(
                            R.drawable.ic_option_setup_direct_debit,
                            stringResource(R.string.pmbMoreSetupDD),
                            infoIconVisible = true,
                            onInfoClick = {
                                onAction(Action.INFO)
                            },
                            onClick = {
                                onAction(Action.SETUP_DD)
                            }
                        )
                    }
                }
                if (state.manageDDVisible) {
                    PayScreenSection {
                        ManageDDItem {
                            onAction(Action.MANAGE_DD)
                        }
                    }
                }
            }
            // The Payments header and its card are drawn when at least one of the two flags is
            // true. When both are false, the whole group is skipped.
            if (state.payByCardVisible || state.payOnlineVisible) {
                PayScreenHeader(stringResource(R.string.msgPayments))
                PayScreenSection {
                    if (state.payByCardVisible) {
                        PayScreenItem(
                            R.drawable.ic_option_pay_by_card,
                            stringResource(R.string.pmbpayByCardTitle),
                            infoIconVisible = false,
                            onInfoClick = null,
                            onClick = {
                                onAction(Action.PAY_BY_CARD)
                            }
                        )
                    }
                    // The divider is drawn whatever the two flags are, so it also appears when
                    // only one of the rows is visible.
                    PayScreenDivider()
                    if (state.payOnlineVisible) {
                        PayScreenItem(
                            R.drawable.ic_option_pay_by_card,
                            stringResource(R.string.pmbpayOnlineTitle),
                            infoIconVisible = false,
                            onInfoClick = null,
                            onClick = {
                                onAction(Action.PAY_ONLINE)
                            }
                        )
                    }
                }
            }
            // Works like the payments group: the header and card appear when at least one transfer
            // flag is true, and each row is gated by its own flag.
            if (state.moneyTransferVisible || state.balanceTransferVisible) {
                PayScreenHeader(stringResource(R.string.xferMoneyTransferMoneyTransfersText))
                PayScreenSection {
                    if (state.moneyTransferVisible) {
                        PayScreenItem(
                            R.drawable.ic_option_pay_from_other_account,
                            stringResource(R.string.xferMoneyTransferTransferText),
                            infoIconVisible = false,
                            onInfoClick = null,
                            onClick = {
                                onAction(Action.MONEY_TRANSFER)
                            }
                        )
                    }
                    PayScreenDivider()
                    if (state.balanceTransferVisible) {
                        PayScreenItem(
                            R.drawable.ic_option_balance_transfer,
                            stringResource(R.string.xferZBalanceTransferTransferText),
                            infoIconVisible = false,
                            onInfoClick = null,
                            onClick = {
                                onAction(Action.BALANCE_TRANSFER)
                            }
                        )
                    }
                }
            }
        }
    }
    // The dialog shows while infoDialogShowing is true. A dismiss request and the Continue button
    // both send INFO_DIALOG_DISMISSED, so the caller handles them the same way.
    // usePlatformDefaultWidth = false lets InfoDialogContent set its own width of 90% of the
    // available width.
    if (state.infoDialogShowing) {
        Dialog(
            onDismissRequest = {
                onAction(Action.INFO_DIALOG_DISMISSED)
            },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            InfoDialogContent(
                onContinue = { onAction(Action.INFO_DIALOG_DISMISSED) }
            )
        }
    }
}

/**
 * The whole row is one click target. weight(1f) on the title takes up the free width, which pushes
 * the edit label to the right end.
 */
@Composable
internal fun ManageDDItem(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .clickable { onClick() }
    ) {
        Text(
            text = stringResource(R.string.pmbMoreManageDD),
            color = Color.Black,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier
                .weight(1.0f)
                .padding(16.dp)
        )
        // The edit label has no click handler of its own, so a tap on it reaches the row's
        // onClick.
        Text(
            text = stringResource(R.string.rssDirectDebitEdit),
            fontWeight = FontWeight.SemiBold,
            color = colorResource(R.color.action_link),
            fontSize = 16.sp,
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterVertically)
        )
    }
}

/**
 * One entry in the info dialog: the icon and title sit in a row, and the body below is indented
 * 32dp from the column's start. Each entry adds 36dp of top padding, which spaces the three
 * entries apart.
 */
@Composable
private fun InfoDialogItem(title: String, body: String) {
    Column(
        Modifier
            .padding(start = 31.dp, top = 36.dp, end = 31.dp)
    ) {
        Row {
            Image(
                painterResource(id = R.drawable.ic_general_chart_direct_debit_teal),
                contentDescription = null
            )
            Text(
                text = title,
                fontSize = 16.sp,
                color = Color.Black,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(Alignment.CenterVertically)
            )
        }
        Text(
            text = body,
            fontSize = 14.sp,
            color = Color.Black,
            modifier = Modifier
                .padding(top = 8.dp, start = 32.dp)
        )
    }
}

/**
 * The dialog card has a white background in appShapes.dialogBgShape. It holds a heading, an intro
 * paragraph, three fixed entries read from string resources, and a full-width button that calls
 * onContinue.
 */
@Composable
private fun InfoDialogContent(onContinue: () -> Unit) {
    Column(
        Modifier
            .background(
                Color.White,
                appShapes.dialogBgShape
            )
            .fillMaxWidth(0.9f)
    ) {
        // The heading is wrapped in a Row only so that it can be centred horizontally inside the
        // Column.
        Row(
            modifier = Modifier
                .padding(top = 36.dp)
                .align(Alignment.CenterHorizontally)
        ) {
            Text(
                text = stringResource(R.string.msgAboutDirectDebits),
                color = Color.Black,
                fontSize = 24.sp,
            )
        }
        Text(
            text = stringResource(R.string.contentSetupDirectDebit),
            fontSize = 15.sp,
            lineHeight = 22.sp,
            color = colorResource(R.color.colorId820),
            modifier = Modifier
                .padding(start = 28.dp, end = 28.dp, top = 36.dp)
        )
        InfoDialogItem(
            stringResource(R.string.contentDdItem1),
            stringResource(R.string.contentDdItem1Desc)
        )
        InfoDialogItem(
            stringResource(R.string.contentDdItem2),
            stringResource(R.string.contentDdItem2Desc)
        )
        InfoDialogItem(
            stringResource(R.string.contentDdItem3),
            stringResource(R.string.contentDdItem3Desc)
        )

        Button(
            onClick = onContinue,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.colorId1001),
                contentColor = Color.White
            ),
            modifier = Modifier
                .padding(start = 16.dp, top = 51.0.dp, end = 16.dp, bottom = 31.dp)
                .fillMaxWidth()
        ) {
            Text("CONTINUE")
        }
    }
}

// region Components
@Composable
fun PayScreenPromoBanner(onAction: () -> Unit) {
    // Padding is applied before the background, so the white fill covers only the area inside the
    // 16dp inset. The 16dp margin shows whatever is behind the column, here the section's Surface.
    return Column(
        modifier = Modifier
            .padding(16.dp, 16.dp)
            .background(Color.White)
    ) {
        Text(
            text = stringResource(R.string.pmbTitle),
            fontWeight = FontWeight.Bold,
            fontSize = 24.sp,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
        )
        Text(
            text = stringResource(R.string.pmbSubtitle),
            fontSize = 18.sp,
            letterSpacing = 0.16.sp,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp)
        )
        // Tapping the button calls the caller's lambda directly. The colours come from the
        // payments module's resources, not from the shared R.
        TextButton(
            onClick = onAction,
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(PaymentsR.color.colorId2),
                contentColor = colorResource(PaymentsR.color.colorId7),
                disabledBackgroundColor = colorResource(PaymentsR.color.colorId2).copy(alpha = 0.2f),
                disabledContentColor = colorResource(PaymentsR.color.colorId8),
            ),
            contentPadding = PaddingValues(
                start = 0.dp,
                end = 0.dp,
                top = 12.dp,
                bottom = 12.dp,
            )
        ) {
            Text(
                text = stringResource(R.string.pmbBannerBtn),
                fontSize = 16.sp,
            )
        }
    }
}

/**
 * Wraps the caller's content in a shaped Surface and a Column, so content runs with ColumnScope
 * and its children stack vertically. The 8dp top and 40dp bottom padding keep consecutive sections
 * apart.
 */
@Composable
fun PayScreenSection(
    content: @Composable ColumnScope.() -> Unit
) {
    Surface(
        shape = appShapes.payScreenSectionBgShape,
        modifier = Modifier
            .padding(bottom = 40.dp, top = 8.dp)
    ) {
        Column {
            content()
        }
    }
}

@Composable
fun PayScreenHeader(text: String) {
    // The 4dp start inset lets header text sit slightly in from the card edges below it.
    return Text(
        text = text,
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
        color = colorResource(R.color.colorId640),
        lineHeight = 20.sp,
        modifier = Modifier
            .padding(start = 4.dp)
    )
}

@Composable
fun PayScreenDivider() {
    // The 56dp start padding comes before the background, so the grey line starts 56dp in. That is
    // the 16dp row padding plus the 24dp icon plus the 16dp text padding in PayScreenItem, which
    // lines the divider up with the item text.
    return Spacer(
        modifier = Modifier
            .padding(start = 56.dp)
            .background(color = Color(0xFFF5F5F5))
            .height(1.dp)
            .fillMaxWidth()
    )
}

/**
 * One tappable option row: icon, label, optional info icon, and a chevron at the end. onInfoClick
 * may be null. In that case a visible info icon still takes taps but does nothing, because its
 * click handler checks for null first.
 */
@Composable
fun PayScreenItem(
    icon: Int,
    text: String,
    infoIconVisible: Boolean = false,
    onInfoClick: (() -> Unit)? = null,
    onClick: () -> Unit
) {
    return Row(
        Modifier
            .clickable { onClick() }
            .padding(16.dp, 10.dp)
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp),
        )
        Text(
            text = text,
            fontSize = 18.sp,
            modifier = Modifier
                .padding(start = 16.dp)
                .align(Alignment.CenterVertically),
        )
        // The weighted Spacer takes up the leftover width, which pushes the info icon and the
        // chevron to the end of the row.
        Spacer(modifier = Modifier.weight(1.0f))
        if (infoIconVisible) {
            // The icon's own clickable comes after its end padding, so only the icon itself opens
            // info. Taps on the padding go to the row's onClick.
            Image(
                painter = painterResource(R.drawable.ic_info),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 16.dp)
                    .clickable { if (onInfoClick != null) onInfoClick() }
            )
        }
        Image(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
        )
    }
}
//endregion Components

@Preview
@Composable
fun Preview() {
    // The banner is on, so the setup direct debit row is hidden even though setupDDVisible is
    // true. Fields not passed keep PayState's defaults.
    PayScreen(
        PayState(setupDDVisible = true, manageDDVisible = false, isPaymentOnlinePromoBannerVisible = true),
        {}
    )
}

@Preview
@Composable
fun PreviewManageDD() {
    // With the banner off and only manageDDVisible true, this shows the ManageDDItem path.
    PayScreen(
        PayState(setupDDVisible = false, manageDDVisible = true, isPaymentOnlinePromoBannerVisible = false),
        {}
    )
}

@Preview
@Composable
fun PreviewNoBalanceXfer() {
    // Turns off balance transfer only, so the transfer group shows just the money transfer row and
    // the divider.
    PayScreen(
        PayState(
            setupDDVisible = true,
            manageDDVisible = false,
            balanceTransferVisible = false,
            isPaymentOnlinePromoBannerVisible = true,
        ),
        {}
    )
}

@Preview
@Composable
fun PreviewNoMoneyXfer() {
    // Turns off money transfer only, so the transfer group shows the divider and the balance
    // transfer row.
    PayScreen(
        PayState(
            setupDDVisible = true,
            manageDDVisible = false,
            moneyTransferVisible = false,
            isPaymentOnlinePromoBannerVisible = true,
        ),
        {}
    )
}

@Preview
@Composable
fun PreviewNoXferOptions() {
    // With both transfer flags false, the condition at the transfer group fails, so neither its
    // header nor its card is drawn.
    PayScreen(
        PayState(
            setupDDVisible = true,
            manageDDVisible = false,
            moneyTransferVisible = false,
            balanceTransferVisible = false,
            isPaymentOnlinePromoBannerVisible = true,
        ),
        {}
    )
}

@Preview
@Composable
fun PreviewDialog() {
    // Previews the dialog card on its own, without the Dialog window, using a Continue action that
    // does nothing.
    InfoDialogContent {}
}
