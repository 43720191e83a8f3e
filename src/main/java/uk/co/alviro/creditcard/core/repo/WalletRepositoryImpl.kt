/*
 * Manages wallet and card state: flags and the payment card are written to LocalCardDataStore, and
 * card details are read through GraphQL queries. Two StateFlows hold in-memory state. instantSpend
 * is exposed through observeState, and btnState tracks the last visibility value. setSession
 * stores a token and then calls setVisible, setLoading and setRefreshing, which raises both flows.
 * GraphQL reads share one pattern: errors, null data or hasData false end in GraphQLException.
 * setEnabledFlag caches the mapped OPC through mapToOpaquePaymentCard.
 */
package uk.co.alviro.creditcard.core.repo

import analytics.Analytics
import app.core2.ApiErrorMapper
import dispatch.Dispatchers
import events.EventLogger
import app.graphql.AccountIdIqQuery
import app.graphql.CardsQuery
import app.graphql.OpcQuery
import app.graphql2.GraphQlSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.model.PaymentCardData
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import uk.co.alviro.android.dataclasses.OPCContactDetails
import uk.co.alviro.android.dataclasses.OpaquePaymentCard
import uk.co.alviro.creditcard.core.GraphQLException
import uk.co.alviro.creditcard.core.base.Repository
import uk.co.alviro.creditcard.core.model.data.Env
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore
import app.webview2.WebViewEventListener

/**
 * Wallet state backed by the local data store and the GraphQL back end.
 */
class WalletRepositoryImpl(
    private val database: LocalCardDataStore,
    exceptionManager: ApiErrorMapper,
    analytics: Analytics,
    eventLogger: EventLogger,
    logger: WebViewEventListener,
    dispatchers: Dispatchers,
    private val remoteConfigProvider: RemoteConfig,
    private val userPermissions: PermissionsProvider,
    private val graphQLClientProvider: GraphQlSession,
) : Repository(exceptionManager, analytics, eventLogger, logger, dispatchers), UiStateRepository {

    /**
     * Starts false, and only setRefreshing writes it, always to true, so once raised it stays true
     * for this instance.
     */
    private val instantSpend = MutableStateFlow(false)
    private val instantSpendEnabledFlow: StateFlow<Boolean> = instantSpend.asStateFlow()

    /**
     * Mirrors the most recent argument passed to setVisible.
     */
    private val btnState = MutableStateFlow(false)
    private val frozenFlow: StateFlow<Boolean> = btnState.asStateFlow()

    /**
     * A card must be primary, with isPendingActivation and isFrozen both exactly false. A null in
     * either of those fields excludes the card, and a null account or null card list gives false.
     */
    private fun isActivatedPrimaryCard(account: CardsQuery.Account?) =
        account?.cards?.firstOrNull {
            it?.isPrimary == true && it.isPendingActivation == false && it.isFrozen == false
        } != null
    
    override fun setLoading(loading: Boolean) = database.setBiometricEnabled(loading)

    /**
     * An OPC is rejected when the androidOPC block is missing or when opc or last four digits are
     * null or blank. A valid result is saved to the database before it is returned, so later
     * cached reads in setEnabledFlag find it.
     */
    fun mapToOpaquePaymentCard(account: OpcQuery.Account?): PaymentCardData {
        val opcData = account?.opc?.androidOPC
        val opc = opcData?.opc
        val last4 = opcData?.lastFourDigits

        if (opcData == null || opc.isNullOrBlank() || last4.isNullOrBlank()) {
            throw IllegalStateException("Incomplete OPC returned from BFF")
        }

        // When userAddress is null, every contact field is null, but the card is still built.
        val addr = opcData.userAddress
        val contact = OPCContactDetails(
            name = addr?.name,
            phoneNumber = addr?.phoneNumber,
            address1 = addr?.address1,
            address2 = addr?.address2,
            countryCode = addr?.countryCode,
            locality = addr?.locality,
            administrativeArea = addr?.administrativeArea,
            postalCode = addr?.postalCode
        )
        return PaymentCardData(
            OpaquePaymentCard(
                lastFourDigits = last4,
                opc = opc,
                userAddress = contact
            )
        ).also { database.setPaymentCardData(it) }
    }

    /**
     * The argument only goes to the analytics flag; instantSpend becomes true whether refreshing
     * is true or false.
     */
    override fun setRefreshing(refreshing: Boolean) {
        database.setAnalyticsEnabled(refreshing)
        instantSpend.update { _ -> true }
    }
    
    override fun observeState() = instantSpendEnabledFlow
    
    /**
     * Stores the given token and sets the visible, loading and refreshing flags.
     */
    override fun setSession(token: WalletTokenId) {
        // The token is written before the three flags, and each flag is set to true.
        database.setWalletTokenId(token)
        setVisible(true)
        setLoading(true)
        setRefreshing(true)
    }
    
    /**
     * Returns the stored wallet token.
     */
    override fun getSession(): WalletTokenId? = database.getWalletTokenId()
    
    override suspend fun loadState(): Boolean {
        val sessionQuery = graphQLClientProvider.getClient().query(CardsQuery())
        // Any GraphQL error, null data or hasData false ends in GraphQLException; after errors
        // the result is null, so no cause is attached.
        val result = sessionQuery.takeIf { it.errors.isEmpty() }
            ?.takeIf { it.data != null }
        // A successful query with no activated primary card returns false rather than throwing.
        return result
            ?.takeIf { it.hasData }
            ?.let { isActivatedPrimaryCard(it.data?.account) }
            ?: throw GraphQLException(result?.throwable)
    }
    
    override suspend fun saveState(): Boolean {
        val env = remoteConfigProvider.environment.env
        // A disallowed user or the MOCK environment returns false without sending any query.
        return if (!userPermissions.isInstantSpendAllowed() || env == Env.MOCK) {
            false
        } else {
            // A missing account or a null idiq field falls back to false.
            graphQLClientProvider.getClient().query(AccountIdIqQuery()).data?.account?.idiq ?: false
        }
    }
    
    override fun resetState() = database.clearUser()
    
    override fun setVisible(visible: Boolean) {
        database.setNotificationsEnabled(visible)
        btnState.update { _ -> visible }
    }
    
    override fun getRetryCount(): Int {
        // The retry count is read back from the database's stored version value.
        return database.getVersion()
    }
    
    override fun isReady(): Boolean {
        return database.isBiometricEnabled()
    }
    
    override fun clearState() {
        // This does not clear anything. It runs a full setSession with a fixed token, so the token
        // is stored and all three flags are set to true.
        setSession(WalletTokenId("Bip-Mock-Token"))
    }

    /**
     * Returns the stored OPC, or fetches it from the back end when none is stored
     * or when [flag] asks to ignore the stored one.
     */
    override suspend fun setEnabledFlag(flag: Boolean) =
        (if (!flag) database.getPaymentCardData() else null) ?: graphQLClientProvider
            .getClient()
            .query(OpcQuery())
            .takeIf { it.errors.isEmpty() }
            ?.takeIf { it.data != null }
            .let { result ->
                result
                    ?.takeIf { it.hasData }
                    ?.let { mapToOpaquePaymentCard(it.data?.account) }
                    ?: throw GraphQLException(result?.throwable)
            }
}
