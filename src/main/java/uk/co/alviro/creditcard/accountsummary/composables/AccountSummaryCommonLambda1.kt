package uk.co.alviro.creditcard.accountsummary.composables

import androidx.compose.runtime.Composable
import app.model.BannerNotification

// Preview content with sample balance, payment due and banner data.
internal val accountSummaryCommonPreview: @Composable () -> Unit = {
    val balance = BalanceState("\u00a3200.00", "\u00a3200.00", "\u00a3400.00", progress = 0.5f)
    val paymentDue = PaymentDueState(true, "\u00a325.00", "2023-05-23")
    val banners = listOf(
        BannerNotification(
            "123",
            "You are displaying stability in the management of you accounts by maintaining your accounts for a long time",
            "Banner content 1",
            true
        ),
        BannerNotification("234", "Banner title 2", "Banner content 2", true)
    )
    AccountSummaryCommon(
        state = AccountSummaryState(
            isLoading = true,
            hasError = false,
            isCardFrozen = false,
            paymentDue = paymentDue,
            balance = balance,
            banners = banners,
            showConnection = false,
            connection = null,
        ),
        onPayCards = {},
        onPayBankAccount = {},
        onDismissBrimeDexDialog = { _, _ -> },
        onPayDirectDebit = {},
        onPaymentHistory = {},
        onDevCardFreeze = {},
        onNavigateToDetails = {},
        onViewTransaction = {},
        onStatement = {},
        onBrimeDex = {},
    )
}
