/*
 * Handles the SMS Retriever broadcast that startSmsRetriever registers for, and forwards the
 * user-consent intent to the Listener it was built with.
 */
package sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * BroadcastReceiver that receives the SMS retrieved broadcast and, on success,
 * passes the consent intent to its listener.
 */
class SmsBroadcastReceiver internal constructor(private val smsBroadcastReceiverListener: Listener) :
    BroadcastReceiver() {
    override fun onReceive(
        context: Context, intent: Intent?
    ) {
        // Any other action, or a null intent, is ignored.
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
            // Only SUCCESS is handled; for any other status code the listener is not called.
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get consent intent
                    smsBroadcastReceiverListener.onSmsReceived(extras?.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT))
                }
            }
        }
    }

    /**
     * Receives the consent intent, which is null if that extra is absent.
     */
    interface Listener {
        fun onSmsReceived(intent: Intent?)
    }
}
