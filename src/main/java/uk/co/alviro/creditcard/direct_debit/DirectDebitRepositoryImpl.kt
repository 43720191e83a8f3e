/*
 * Direct debit data access that chooses between the REST ApiService and a GraphQL session on each
 * call, depending on whether userPermissions reports the direct debit graph as enabled. REST calls
 * run through the inherited executeApi, which takes a block and a mapper that casts the response
 * data. GraphQL calls check the response themselves and map it into the same result types. Callers
 * get the same result shape whichever backend is used.
 */
package uk.co.alviro.creditcard.direct_debit

import app.amount.AmountMapper
import analytics.Analytics
import directdebit.DirectDebitAccountDetails
import directdebit.SetUpDirectDebitRequest
import app.core2.ApiErrorMapper
import events.EventLogger
import graphql.schema.DirectDebitBankDetails
import graphql.schema.SetupDirectDebitInput
import app.webview2.WebViewEventListener
import app.graphql2.GraphQlSession
import operations.DirectDebitData
import operations.ProductData
import app.permissions.PermissionsProvider
import dispatch.Dispatchers
import uk.co.alviro.android.ApiService
import uk.co.alviro.android.dataclasses.DDSetUpResponseData
import uk.co.alviro.android.dataclasses.ValidateDirectDebitData
import uk.co.alviro.creditcard.core.GraphQLException
import uk.co.alviro.creditcard.core.base.Repository
import uk.co.alviro.creditcard.core.repo.AccountRepository
import uk.co.alviro.creditcard.graphql.directdebit.type.BankDetailsName

/**
 * Only the four collaborators kept as properties are used in this class. The others are passed
 * straight to the Repository base class.
 */
class DirectDebitRepositoryImpl(
    private val connectionClient: ApiService,
    exceptionManager: ApiErrorMapper,
    analytics: Analytics,
    eventLogger: EventLogger,
    logger: WebViewEventListener,
    dispatchers: Dispatchers,
    private val graphQLClientProvider: GraphQlSession,
    private val userPermissions: PermissionsProvider,
    private val accountRepository: AccountRepository,
) : Repository(
    exceptionMapper = exceptionManager,
    analytics = analytics,
    eventLogger = eventLogger,
    reporting = logger,
    dispatchers = dispatchers
), DirectDebitRepository, AmountMapper {

    /**
     * When the graph is enabled, no validation call is made and true is returned. Otherwise the
     * REST response data is cast to Boolean.
     */
    override suspend fun validateDirectDebit(validateDirectDebitData: ValidateDirectDebitData): Boolean {
        return if (userPermissions.isDirectDebitGraphEnabled()) {
            true
        } else {
            executeApi(
                block = { connectionClient.validateDirectDebit(validateDirectDebitData) },
                mapper = { (it.data as Boolean) }
            )
        }
    }

    override suspend fun getDirectDebitDetails(): DirectDebitAccountDetails {
        return if (!userPermissions.isDirectDebitGraphEnabled()) {
            accountRepository.setBiometricEnabled(false).toBalanceInfo()
        } else {
            // Only a successful response without errors and with data is mapped
            val successfulResponse = graphQLClientProvider.client.query(ProductData())
                .takeIf { it.isSuccess && it.errors.isEmpty() }
                ?.takeIf { it.data != null }
            // The response becomes null if it failed, carried any error, or had no data. A null
            // account or a null mapping result also reaches the throw. For example, a successful
            // response with one error throws GraphQLException with a null error, because
            // successfulResponse is null at that point.
            successfulResponse
                ?.data
                ?.account
                ?.toStatementInfo()
                ?: throw GraphQLException(error = successfulResponse?.throwable)
        }
    }

    override suspend fun updateDirectDebit(setUpDirectDebitRequest: SetUpDirectDebitRequest): DDSetUpResponseData {
        return if (!userPermissions.isDirectDebitGraphEnabled()) {
            executeApi(
                block = { connectionClient.setUpDirectDebit(setUpDirectDebitRequest.toSetUpDirectDebitData()) },
                mapper = { it.data as DDSetUpResponseData }
            )
        } else {
            // Bank details go as name/value pairs, one for the sort code and one for the account
            // number. The other amount is converted with mapAmount.
            val response = graphQLClientProvider.client.mutate(
                DirectDebitData(
                    input = SetupDirectDebitInput(
                        bankDetails = listOf(
                            DirectDebitBankDetails(
                                name = BankDetailsName.SORT_CODE,
                                value = setUpDirectDebitRequest.sortCode,
                            ),
                            DirectDebitBankDetails(
                                name = BankDetailsName.ACCOUNT_NUMBER,
                                value = setUpDirectDebitRequest.bankAccountNumber,
                            )
                        ),
                        option = setUpDirectDebitRequest.amountType.toDirectDebitOption(),
                        amount = setUpDirectDebitRequest.otherAmount.mapAmount(),
                    )
                )
            )
            // Here success is judged by isSuccess alone, unlike getDirectDebitDetails. The errors
            // list is not checked, and a null setupDirectDebit is passed on to toDDSetUpResponse.
            if (response.isSuccess) {
                response.data?.setupDirectDebit.toDDSetUpResponse()
            } else {
                // A validation error code among the errors gets its own result
                val isValidationError = response.errors.any { it.code == "VALIDATION_ERROR" }
                // For example, error codes NOT_FOUND and VALIDATION_ERROR together give
                // validationError. A failed response with an empty errors list gives genericError.
                if (isValidationError) DDSetUpResponseData.validationError else DDSetUpResponseData.genericError
            }
        }
    }

    /**
     * This companion object is empty. It provides DirectDebitRepositoryImpl.Companion as a
     * receiver for extension functions.
     */
    companion object
}
