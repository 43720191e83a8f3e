// A stand-in for the device's Play Integrity service (the Play Store that answers the library's
// IntegrityManager is not on this host): each token names the nonce it was asked for and this
// app's package, so the stand-in server can check that a token belongs to the request it came with.
package com.google.android.play.core.integrity.standin

import android.app.Activity
import android.content.Context
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse
import org.json.JSONObject

class IntegrityServiceStandIn(private val context: Context) : IntegrityManager {

    override fun requestIntegrityToken(request: IntegrityTokenRequest): Task<IntegrityTokenResponse> {
        val verdict = JSONObject()
            .put("nonce", request.nonce())
            .put("packageName", context.packageName)
            .put("verdict", "MEETS_DEVICE_INTEGRITY")
        // Play's real tokens are encrypted and signed for the app's server; this one is unsigned
        // URL-safe Base64 JSON that anyone can decode.
        val token = Base64.encodeToString(verdict.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        return Tasks.forResult(object : IntegrityTokenResponse() {
            override fun token(): String = token

            override fun showDialog(activity: Activity, type: Int): Task<Int> =
                Tasks.forException(UnsupportedOperationException("The stand-in has no remediation dialog"))
        })
    }
}
