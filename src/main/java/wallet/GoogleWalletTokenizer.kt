/*
 * Adds a card to Google Wallet by push provisioning and keeps UiStateRepository in line with the
 * wallet's token state. startPayment must run first, because it creates the lateinit client that
 * every wallet call uses. It then logs the wallet environment, refreshes the state and registers a
 * data-changed listener that refreshes again. A refresh checks the status of a stored token id if
 * there is one, and otherwise lists the wallet's tokens. A status check always ends by listing the
 * tokens as well. showPaymentSheet and handleActivityResult form a pair guarded by a flag in
 * AppState that blocks overlapping provisioning attempts.
 */
package wallet

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import uk.co.alviro.creditcard.model.AppState
import app.ui.views.BuildConfigInfoProvider
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tapandpay.issuer.UserAddress
import com.google.android.gms.tasks.Task
import events.EventLogger
import payclient.PayClient
import payclient.PayClients
import app.permissions.PermissionsProvider
import tokenization.IssuerToken
import tokenization.IssuerTokenStatus
import tokenization.ProvisionRequest
import uk.co.alviro.android.dataclasses.OpaquePaymentCard
import uk.co.alviro.creditcard.core.model.data.Env
import uk.co.alviro.creditcard.core.repo.PaymentSheetRepository
import uk.co.alviro.creditcard.core.repo.UiStateRepository
import uk.co.alviro.creditcard.core.repo.WalletTokenId

class GoogleWalletTokenizer(
    private val context: Context,
    private val walletRepository: UiStateRepository,
    private val userPermissions: PermissionsProvider,
    private val eventLogger: EventLogger,
    private val appState: AppState,
    buildConfigInfoProvider: BuildConfigInfoProvider,
) : PaymentSheetRepository {

    /**
     * When this is true, fetchWalletCards returns at once. In that case the session is never
     * filled in from the wallet's token list.
     */
    private val isNonProd = buildConfigInfoProvider.env != Env.PROD

    /**
     * This is assigned only in startPayment. Calling any method that uses it before startPayment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var tapAndPayClient: PayClient

    override fun startPayment() {
        tapAndPayClient = createClient(context)
        initialize()
    }

    override fun cancelPayment() {
        walletRepository.setVisible(true)
    }

    override fun resetPaymentSheet() {
        walletRepository.clearState()
    }

    fun createClient(context: Context): PayClient = PayClients.getClient(context)

    fun initialize() {
        fetchEnvironment()
        refreshWalletState()
        tapAndPayClient.registerDataChangedListener {
            onClientReady()
        }
    }

    private fun logEvent(message: String) {
        eventLogger.log("Google Wallet", message)
    }

    override fun showPaymentSheet(activity: FragmentActivity, opc: OpaquePaymentCard, cardDisplayName: String) {
        // The flag is set here and cleared only in handleActivityResult. Until a result arrives,
        // every further call is logged and ignored.
        if (appState.getFlag()) {
            logEvent("TokenizePan: Google Pay is already Adding to Google Wallet. Aborting")
            return
        }
        appState.setFlag(true)
        pushProvisioning(activity, opc, cardDisplayName)
    }

    override fun handleActivityResult(requestCode: Int, data: Intent?) {
        // The flag is cleared before the result is checked, so any outcome allows a new
        // provisioning attempt.
        appState.setFlag(false)
        if (requestCode == Activity.RESULT_OK) {
            try {
                // If the extra is absent, nothing is stored and no refresh happens. Any exception
                // thrown while reading the extra or refreshing is swallowed.
                data?.getStringExtra("extra_issuer_token_id")?.let { tokenId ->
                    walletRepository.session = WalletTokenId(tokenId)
                    refreshWalletState()
                }
            } catch (ignored: Exception) {
            }
        }
    }

    override fun isPaymentAvailable() = userPermissions.isWalletEnabled()

    fun fetchEnvironment() {
        tapAndPayClient.getEnvironment().addOnCompleteListener { task ->
            onEnvironmentResult(task)
        }
    }

    private fun onClientReady() {
        refreshWalletState()
    }

    fun refreshWalletState() {
        // The session holds the selected wallet token id, and its presence decides between a
        // status check and a full token listing.
        val tokenId = walletRepository.session?.value
        if (tokenId != null) {
            checkTokenStatus(tokenId)
        } else {
            fetchWalletCards()
        }
    }

    fun fetchWalletCards() {
        if (isNonProd) return
        tapAndPayClient.listTokens().addOnCompleteListener { task ->
            onCardsLoaded(task)
        }
    }

    private fun onEnvironmentResult(task: Task<String?>) {
        if (task.isSuccessful()) {
            logEvent("getEnvironment: ${task.getResult()}")
        } else {
            logEvent("getEnvironment failure: ${task.getException()}")
        }
    }

    private fun pushProvisioning(activity: FragmentActivity, opc: OpaquePaymentCard, cardDisplayName: String) {
        // The opaque card string is sent as its UTF-8 bytes.
        val card = opc.opc.toByteArray(Charsets.UTF_8)
        // Every null address part is replaced with an empty string, because the UserAddress
        // builder is always given all eight values.
        val address = with(opc.userAddress) {
            UserAddress.newBuilder()
                .setAddress1(address1 ?: "")
                .setAddress2(address2 ?: "")
                .setCountryCode(countryCode ?: "")
                .setLocality(locality ?: "")
                .setAdministrativeArea(administrativeArea ?: "")
                .setName(name ?: "")
                .setPhoneNumber(phoneNumber ?: "")
                .setPostalCode(postalCode ?: "")
                .build()
        }

        val pushRequest = ProvisionRequest.Builder()
            .setOpaquePaymentCard(card)
            .setNetwork(3)
            .setTokenProvider(3)
            .setDisplayName(cardDisplayName)
            .setLastDigits(opc.lastFourDigits)
            .setUserAddress(address)
            .build()

        tapAndPayClient.pushTokenize(activity, pushRequest, 1005)
    }

    private fun onCardsLoaded(task: Task<MutableList<IssuerToken>>) {
        if (task.isSuccessful()) {
            // Having at least one token marks the wallet as refreshing and visible. An empty list
            // or a failed task leaves the repository unchanged.
            if (task.getResult().size > 0) {
                walletRepository.setRefreshing(true)
                walletRepository.setVisible(true)
            }

            // The session is filled in only when the wallet holds exactly one token. With two
            // tokens, for example, the flags above are set but the session is left as it was.
            if (task.getResult().size == 1) {
                // A missing or mock token id is replaced by the only token in the wallet
                val selectedToken = walletRepository.session?.value
                if (selectedToken == "Bip-Mock-Token" || selectedToken == null) {
                    val tokenId = task.getResult().first().issuerTokenId
                    walletRepository.session = WalletTokenId(tokenId)
                }
            }
        }
    }

    private fun checkTokenStatus(tokenId: String) {
        tapAndPayClient.getTokenStatus(3, tokenId).addOnCompleteListener { task ->
            onTokenStatusResult(task)
        }
    }

    private fun onTokenStatusResult(task: Task<IssuerTokenStatus>) {
        // isInWallet is true only when tokenState equals 5, and isSelected is copied from the
        // token info. A failed task yields false for both.
        val (isInWallet, isSelected) = if (task.isSuccessful()) {
            val tokenInfo = task.getResult()
            val tokenState = tokenInfo.tokenState

            logEvent("Token state is $tokenState")

            (tokenState == 5) to tokenInfo.isSelected
        } else {
            // The failure's exception is cast to ApiException, and its status code only chooses
            // which message is logged.
            when ((task.getException() as ApiException).statusCode) {
                15002 -> "No active wallet"
                15003 -> "Issuer token ID shown does not match any token in the active Wallet"
                15004 -> "The specified token was found but is not in a valid state for the operation to succeed"
                15005 -> "Tokenization failed because the device did not pass the compatibility check "
                15009 -> "The TapAndPay API cannot be called by the current application"
                else -> "Unknown error code. Could not get token status"
            }.also {
                logEvent(it)
            }

            false to false
        }

        logEvent("Saving isInWallet: $isInWallet isSelected: $isSelected")

        // isSelected drives the loading state and isInWallet drives the refreshing state. Their
        // names differ, so changing either mapping changes what the UI shows.
        walletRepository.setLoading(isSelected)
        walletRepository.setRefreshing(isInWallet)

        // This listing runs after every status check, success or failure. onCardsLoaded may then
        // replace a null or mock session with the wallet's only token.
        fetchWalletCards()
    }
}
