// A stand-in for the wallet SDK's client factory (TapAndPay, renamed payclient.PayClients), which
// no served package supplies: only the members the app calls.
package payclient

import android.content.Context

object PayClients {
    @JvmStatic
    fun getClient(context: Context): PayClient = PayClient()
}
