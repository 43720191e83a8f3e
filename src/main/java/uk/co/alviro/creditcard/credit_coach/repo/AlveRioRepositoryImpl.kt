/*
 * Serves credit-coach data (step status, page URL, registration, eligibility, consent and credit
 * summary) by picking a backend on each call from userPermissions.isRestricted(). The restricted
 * path sends GraphQL queries or mutations through graphQLClientProvider and throws
 * GraphQLException when the result reports errors or is not a success. The other path hands the
 * base Repository's fetchWithCache three lambdas: a cached value, a connectionClient call, and a
 * mapper for the response. Consent and credit summary are written to LocalCardDataStore on that
 * path, and clearCache empties them.
 */
package uk.co.alviro.creditcard.credit_coach.repo

import analytics.Analytics
import app.alverio.AlveRioRegistrationMutation
import app.alverio.AlveRioStepsQuery
import app.alverio.AlveRioUserRegistrationQuery
import app.alverio.CreditSummaryQuery
import app.alverio.CreditViewUrlQuery
import app.alverio.GetAlveRioEligibilityQuery
import app.core2.ApiErrorMapper
import app.credit.types.AlveRioRegistrationInput
import app.graphql2.GraphQlSession
import app.model.AlveRioCreditSummary
import app.model.AlveRioUserConsent
import app.permissions.PermissionsProvider
import app.response.StatementMapper
import app.webview2.WebViewEventListener
import credit.builder.StepsData
import events.EventLogger
import dispatch.Dispatchers
import uk.co.alviro.android.ApiService
import uk.co.alviro.android.dataclasses.alverio.AlveRioCreditSummaryResponse
import uk.co.alviro.android.dataclasses.alverio.AlveRioPage
import uk.co.alviro.android.dataclasses.alverio.AlveRioRegisterUserResponse
import uk.co.alviro.android.dataclasses.alverio.AlveRioResponseURL
import uk.co.alviro.android.dataclasses.alverio.AlveRioScoreReasonCodes
import uk.co.alviro.android.dataclasses.alverio.AlveRioUpdateUserRegistrationRequestData
import uk.co.alviro.android.dataclasses.alverio.AlveRioUserConsentResponse
import uk.co.alviro.creditcard.core.GraphQLException
import uk.co.alviro.creditcard.core.base.Repository
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore
import uk.co.alviro.creditcard.graphql.credit_coach.type.AlveRioState

class AlveRioRepositoryImpl
constructor(
    private val connectionClient: ApiService,
    private val modelMapper: StatementMapper,
    private val database: LocalCardDataStore,
    exceptionManager: ApiErrorMapper,
    analytics: Analytics,
    eventLogger: EventLogger,
    logger: WebViewEventListener,
    dispatchers: Dispatchers,
    private val graphQLClientProvider: GraphQlSession,
    private val userPermissions: PermissionsProvider
) : Repository(
    exceptionManager,
    analytics,
    eventLogger,
    logger,
    dispatchers
),
    AlveRioRepository {

    override fun clearCache() {
        database.setAlveRioUserConsent(null)
        database.setAlveRioCreditSummary(null)
    }

    // A failed query yields StepIdle instead of throwing, unlike the other methods. The when
    // branches run in order, so a first step of type "XXX3" gives StepUnavailable even when
    // customer levels are empty. With levels present, a first step with a non-empty callToAction
    // gives StepsLoaded; an empty step list gives StepCardGenerating.
    override suspend fun fetchTermsStatus(): AlveRioStep {
        val result = graphQLClientProvider.client.query(AlveRioStepsQuery())
        if (!result.isSuccess) {
            return AlveRioStep.StepIdle
        }
        val stepsData = AlveRioAccountMapper.toAccountSummary(result.data!!.account)
        // Yields null for an empty list, which sends an empty list with non-empty levels to the
        // else branch.
        val firstStep = stepsData.creditBuilderList.takeIf { it.isNotEmpty() }?.first()
        return when {
            firstStep?.type == "XXX3" -> AlveRioStep.StepUnavailable
            stepsData.customer.levels.isEmpty() -> AlveRioStep.StepIdle
            firstStep != null && !firstStep.action?.callToAction.isNullOrEmpty() -> AlveRioStep.StepsLoaded(stepsData)
            else -> AlveRioStep.StepCardGenerating(stepsData)
        }
    }

    // The restricted path checks errors rather than isSuccess, and a missing URL anywhere in the
    // chain becomes an empty string. The other path casts response.data, so any other response
    // type throws ClassCastException.
    override suspend fun savePage(page: AlveRioPage): String = if (userPermissions.isRestricted()) {
        val result = graphQLClientProvider.client.query(CreditViewUrlQuery(page.toJson()))
        if (!result.errors.isEmpty()) throw GraphQLException(result.throwable)
        result.data?.account?.alveRio?.creditViewUrl.toCreditViewUrl().responseUrl
    } else {
        fetchWithCache({ null },
            { connectionClient.updateAlveRioPage(page) },
            { response -> (response.data as AlveRioResponseURL).responseUrl }
        )
    }

    // The restricted path sends consent false with UNREGISTER and returns true only once the
    // mutation succeeds. The other path returns the response's success flag.
    override suspend fun fetchPage(accountNumber: String): Boolean = if (userPermissions.isRestricted()) {
        val result = graphQLClientProvider.client.mutate(
            AlveRioRegistrationMutation(
                AlveRioRegistrationInput(accountNumber, false, AlveRioState.UNREGISTER)
            )
        )
        if (!result.isSuccess) throw GraphQLException(result.throwable)
        true
    } else {
        fetchWithCache({ null },
            { connectionClient.getAuthenticationStatus() },
            { response -> (response.data as AlveRioRegisterUserResponse).success }
        )
    }

    // Mirrors fetchPage but sends consent true with REGISTER.
    override suspend fun fetchPageByKey(accountNumber: String): Boolean = if (userPermissions.isRestricted()) {
        val result = graphQLClientProvider.client.mutate(
            AlveRioRegistrationMutation(
                AlveRioRegistrationInput(accountNumber, true, AlveRioState.REGISTER)
            )
        )
        if (!result.isSuccess) throw GraphQLException(result.throwable)
        true
    } else {
        fetchWithCache({ null },
            { connectionClient.getCardNameOptions() },
            { response -> (response.data as AlveRioRegisterUserResponse).success }
        )
    }

    // Always uses GraphQL, whatever the permissions. A missing account or eligibility field counts
    // as not eligible.
    override suspend fun fetchSummary(): Boolean = graphQLClientProvider.client.query(GetAlveRioEligibilityQuery()).let {
        if (!it.errors.isEmpty()) throw GraphQLException(it.throwable)
        it.data?.account?.eligibleForAlveRioRegistration ?: false
    }

    // With forceUpdate set, the cache lambda returns null instead of the stored consent. Only the
    // non-restricted path writes the mapped consent back to the database.
    override suspend fun fetchEntryStatus(forceUpdate: Boolean): AlveRioUserConsent {
        return if (userPermissions.isRestricted()) {
            val result = graphQLClientProvider.client.query(AlveRioUserRegistrationQuery())
            if (!result.errors.isEmpty()) throw GraphQLException(result.throwable)
            // A null registration still builds a consent object, with null consent and date.
            result.data?.account?.alveRio?.registration.toUserConsent()
        } else {
            fetchWithCache({ if (forceUpdate) null else database.alveRioUserConsent },
                { connectionClient.getStatements() },
                { response ->
                    modelMapper.mapCreditConsent(response).also { database.setAlveRioUserConsent(it) }
                }
            )
        }
    }

    // Same cache pattern as fetchEntryStatus, using the stored credit summary.
    override suspend fun fetchEligibility(forceUpdate: Boolean): AlveRioCreditSummary {
        return if (userPermissions.isRestricted()) {
            val result = graphQLClientProvider.client.query(CreditSummaryQuery())
            if (!result.isSuccess) throw GraphQLException(result.throwable)
            (result.data?.account?.alveRio?.creditSummary
                ?: CreditSummaryQuery.CreditSummary(false, null, null, null, emptyList()))
                .toCreditSummary()
        } else {
            fetchWithCache({ if (forceUpdate) null else database.alveRioCreditSummary },
                { connectionClient.getOffers() },
                { response ->
                    modelMapper.mapCreditSummary(response).also { database.setAlveRioCreditSummary(it) }
                }
            )
        }
    }

    // A null accountNumber is sent as an empty string. The non-restricted mapper ignores the
    // response and returns true.
    override suspend fun updateRegistration(data: AlveRioUpdateUserRegistrationRequestData): Boolean = if (userPermissions.isRestricted()) {
        val result = graphQLClientProvider.client.mutate(
            AlveRioRegistrationMutation(
                AlveRioRegistrationInput(data.accountNumber ?: "", data.consentGiven, AlveRioState.UPDATE)
            )
        )
        if (!result.isSuccess) throw GraphQLException(result.throwable)
        true
    } else {
        fetchWithCache({ null },
            { connectionClient.updateBiometricSetting(data.consentGiven) },
            { true }
        )
    }

    // Result type of fetchTermsStatus. StepCardGenerating is a data class and compares by
    // stepsData. StepsLoaded is a plain class and compares by identity.
    sealed class AlveRioStep {
        object StepIdle : AlveRioStep()
        object StepUnavailable : AlveRioStep()
        class StepsLoaded(val stepsData: StepsData) : AlveRioStep()
        data class StepCardGenerating(val stepsData: StepsData) : AlveRioStep()
    }

    // A null creditScore becomes 0, while lastCreditScore is passed on unchanged. reportDate is
    // turned into text and formatted by modelMapper with the given pattern. A null reason-code
    // list becomes an empty list.
    private fun CreditSummaryQuery.CreditSummary.toCreditSummary() = AlveRioCreditSummary(
        AlveRioCreditSummaryResponse(
            creditScore ?: 0,
            lastCreditScore,
            modelMapper.formatDate(this.reportDate.toString(), "yyyy-MM-dd"),
            (scoreReasonCodes ?: listOf()).toScoreReasonCodes()
        )
    )

    // A null URL becomes an empty string, so savePage always returns a String.
    private fun String?.toCreditViewUrl() = AlveRioResponseURL(responseUrl = this ?: "")

    private fun AlveRioUserRegistrationQuery.Registration?.toUserConsent(): AlveRioUserConsent = AlveRioUserConsent(
        AlveRioUserConsentResponse(
            this?.consent,
            this?.registrationDate?.toString()
        )
    )

    private fun List<CreditSummaryQuery.ScoreReasonCode?>.toScoreReasonCodes(): List<AlveRioScoreReasonCodes> {
        // Each null entry or field gets a default: empty code, positive false, empty message. The
        // output therefore has the same length as the input.
        return map { t -> AlveRioScoreReasonCodes(t?.code ?: "", t?.positive ?: false, t?.message ?: "") }
    }

    private companion object
}
