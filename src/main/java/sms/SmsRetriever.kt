/*
 * Builds an SmsBroadcastReceiver that relays intents to the callback, registers it for the
 * SMS-retrieved action, and then starts the SMS User Consent flow; the returned receiver stays
 * registered until the caller unregisters it.
 */
package sms

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever

fun Context.startSmsRetriever(
    onSMSBroadcastReceived: (Intent?) -> Unit
): SmsBroadcastReceiver {
    return SmsBroadcastReceiver(object : SmsBroadcastReceiver.Listener {
        override fun onSmsReceived(intent: Intent?) {
            onSMSBroadcastReceived(intent)
        }
    }).also { receiver ->
        val intentFilter =
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // API 33 and later need an explicit export flag; the receiver is exported but limited to
        // senders holding SEND_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                receiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED,
            )
        } else {
            ContextCompat.registerReceiver(
                this,
                receiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                ContextCompat.RECEIVER_EXPORTED,
            )
        }
        // A null sender number means a message from any sender may trigger the consent prompt.
        SmsRetriever.getClient(this).startSmsUserConsent(null)
    }
}
