package uk.co.alviro.creditcard.feature_authentication_compose.ui.composables

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.google.android.gms.auth.api.phone.SmsRetriever
import androidx.activity.result.contract.ActivityResultContracts
import sms.startSmsRetriever

/**
 * Registers the SMS retriever receiver for the lifetime of the composition and
 * unregisters it when the composable leaves the composition.
 */
@Composable
fun SmsBroadcastReceiverComposable(
    onSmsReceived: (String?) -> Unit,
    onBroadcastUnregisterError: (Exception) -> Unit
) {
    val context = LocalContext.current
    val smsRequest = ActivityResultContracts.StartActivityForResult()

    val smsLauncher =
        rememberLauncherForActivityResult(
            contract = smsRequest,
            onResult = { result ->
                onSmsActivityResult(result, onSmsReceived)
            }
        )

    val softwareKeyboard = LocalSoftwareKeyboardController.current

    // The Unit key runs this once per entry into the composition, so recomposition does not
    // register a second receiver.
    DisposableEffect(key1 = Unit) {
        val receiver = context.startSmsRetriever { intent ->
            softwareKeyboard?.hide()
            intent?.run {
                // The received intent is launched for a result, and its outcome comes back through
                // onSmsActivityResult.
                smsLauncher.launch(this)
            }
        }
        // start the receiver and store the instance against lifecycle
        // to enable unregister to be called when composable leaves composition
        UnregisterReceiverOnDispose(context, receiver, onBroadcastUnregisterError)
    }
}

private fun onSmsActivityResult(result: ActivityResult, onSmsReceived: (String?) -> Unit) {
    // A cancelled or failed result, or one without data, is dropped and onSmsReceived is not
    // called. The message extra itself may still be null.
    if (result.resultCode == Activity.RESULT_OK && result.data != null) {
        val message = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
        onSmsReceived(message)
    }
}
