package uk.co.alviro.creditcard.shared_usecases

// Checks if Direct Debit is set up
class IsDirectDebitSetupUseCase(
    private val accountFullDetailsUseCase: AccountFetchUseCase
) {
    suspend fun execute(forceRefresh: Boolean): Boolean {
        // forceRefresh is passed straight through; the answer is the fetched result's direct debit
        // flag.
        val accountDetails = accountFullDetailsUseCase.execute(forceRefresh)
        return accountDetails.getHasDirectDebit()
    }
}
