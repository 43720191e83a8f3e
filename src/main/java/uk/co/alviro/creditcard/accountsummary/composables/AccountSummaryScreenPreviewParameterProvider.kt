/*
 * Builds fixed account summary states for previews. The offline and error states copy the loaded
 * state and differ from it only in the refresh-error fields.
 */
package uk.co.alviro.creditcard.accountsummary.composables

import uk.co.alviro.creditcard.core.Connection

/**
 * States for the account summary previews: loaded, refresh failed offline, refresh failed.
 */
object AccountSummaryScreenPreviewParameterProvider {
    /**
     * The figures agree: a 500 limit minus a 300 balance leaves 200 to spend, and 300 / 500 gives
     * balancePercentage 0.6.
     */
    fun normal() = AccountSummaryState(
        isEverythingLoaded = true,
        brimeDex = BrimeDexData(showPayButton = true, payAmount = "£25.00", payDate = "Tue, 23 May"),
        accountDetails = AccountDetailsData(
            availableToSpend = "£200.00",
            currentBalance = "£300.00",
            creditLimit = "£500.00",
            balancePercentage = 0.6f,
        ),
    )

    fun offline() = normal().copy(showRefreshError = true, apiError = Connection())

    fun error() = normal().copy(showRefreshError = true, apiError = IllegalStateException("Refresh failed"))
}
