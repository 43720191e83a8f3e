/*
 * Passes an authentication result from a Bundle to an AuthenticationResultHandler on the main
 * thread, and sends an internal-error result instead when none can be read.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import app.challenge.AuthenticationResultHandler
import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.AuthenticationErrorType
import com.garvatro.threeds.domain.model.AuthenticationResult

/**
 * The Handler built on the context's main looper makes ResultReceiver run onReceiveResult on the
 * main thread.
 */
class AuthResultReceiver(
    context: Context,
    @JvmField val callback: AuthenticationResultHandler
) : ResultReceiver(Handler(context.mainLooper)) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        // The result code is ignored, and a null bundle or a missing parcelable under the key
        // leaves result null.
        val result = resultData?.getParcelable<AuthenticationResult>(Application.decryptString(""))
        // The handler is called once per delivery, with either the parsed result or an
        // InternalError built from two strings returned by Application.decryptString.
        callback.handleAuthenticationResult(
            result ?: AuthenticationError(
                AuthenticationErrorType.InternalError,
                Application.decryptString(""),
                Application.decryptString("")
            )
        )
    }
}
