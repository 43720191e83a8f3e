/*
 * Wraps an optional app URI and builds the 3DS app URL by appending the transaction id as a query
 * parameter, but only when the URI passes the length and validity checks.
 */
package com.garvatro.threeds.domain.model

import android.net.Uri
import com.garvatro.threeds.Application
import java.util.UUID

data class AppUrl(private val appUri: Uri?) {

    /**
     * A null URI is neither too long nor invalid, so buildThreeDSAppUrl reaches the safe calls and
     * returns null.
     */
    internal val urlTooLong: Boolean by lazy { appUri != null && appUri.toString().length > 211 }

    internal val urlInvalid: Boolean by lazy {
        appUri != null && !appUri.isValidAppLinkUrl()
    }

    fun buildThreeDSAppUrl(
        transactionId: UUID,
    ): String? {
        return if (!urlTooLong && !urlInvalid) appUri?.buildUpon()
            ?.appendQueryParameter(Application.EzEtbCCx(""), transactionId.toString())
            ?.build()?.toString()
        else null
    }

    /**
     * A null URI prints as "null".
     */
    override fun toString() = appUri.toString()
}
