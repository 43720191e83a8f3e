// A stand-in for the wallet SDK's client (TapAndPay, renamed payclient.PayClient), which no served
// package supplies: only the members the app calls. It keeps one in-memory wallet per process
// (StandInWallet): push provisioning records the request, adds an active token and hands the
// token id back to the calling activity as the real wallet's result screen would.
package payclient

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import tokenization.IssuerToken
import tokenization.IssuerTokenStatus
import tokenization.ProvisionRequest

class PayClient internal constructor() {

    fun interface DataChangedListener {
        fun onDataChanged()
    }

    /**
     * Always reports the sandbox environment, whatever environment the device's wallet is really
     * in.
     */
    fun getEnvironment(): Task<String?> = Tasks.forResult(StandInWallet.ENVIRONMENT)

    fun registerDataChangedListener(listener: DataChangedListener) {
        StandInWallet.listeners += listener
    }

    fun listTokens(): Task<MutableList<IssuerToken>> = Tasks.forResult(StandInWallet.tokens.toMutableList())

    /**
     * The provider argument is ignored, so tokens are matched on id alone, and the first token
     * held always reports as selected.
     */
    fun getTokenStatus(tokenServiceProvider: Int, issuerTokenId: String): Task<IssuerTokenStatus> {
        val index = StandInWallet.tokens.indexOfFirst { it.issuerTokenId == issuerTokenId }
        return if (index < 0) {
            Tasks.forException(
                com.google.android.gms.common.api.ApiException(
                    com.google.android.gms.common.api.Status(StandInWallet.TOKEN_NOT_FOUND)
                )
            )
        } else {
            Tasks.forResult(IssuerTokenStatus(StandInWallet.TOKEN_STATE_ACTIVE, index == 0))
        }
    }

    /**
     * Provisioning here never fails or is cancelled and shows no wallet screen: the result is
     * always RESULT_OK with a new active token.
     */
    fun pushTokenize(activity: Activity, request: ProvisionRequest, requestCode: Int) {
        val token = StandInWallet.provision(request)
        val result = Intent().putExtra(StandInWallet.EXTRA_ISSUER_TOKEN_ID, token.issuerTokenId)
        // The wallet answers the way its own screen would: a result for the request code.
        Handler(Looper.getMainLooper()).post {
            val onActivityResult = Activity::class.java.getDeclaredMethod(
                "onActivityResult", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java
            )
            onActivityResult.isAccessible = true
            onActivityResult.invoke(activity, requestCode, Activity.RESULT_OK, result)
            StandInWallet.listeners.forEach { it.onDataChanged() }
        }
    }
}

/**
 * The stand-in wallet's state: every provisioning request it was given and the tokens it holds.
 */
object StandInWallet {
    const val ENVIRONMENT = "SANDBOX"
    const val TOKEN_STATE_ACTIVE = 5
    const val TOKEN_NOT_FOUND = 15003
    const val EXTRA_ISSUER_TOKEN_ID = "extra_issuer_token_id"

    val requests = mutableListOf<ProvisionRequest>()
    val tokens = mutableListOf<IssuerToken>()
    internal val listeners = mutableListOf<PayClient.DataChangedListener>()

    fun provision(request: ProvisionRequest): IssuerToken {
        requests += request
        return IssuerToken("token-${requests.size}-${request.lastDigits}", request.lastDigits, request.displayName)
            .also { tokens += it }
    }

    fun clear() {
        requests.clear()
        tokens.clear()
        listeners.clear()
    }
}
