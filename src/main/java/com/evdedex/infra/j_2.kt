/*
 * Reads the shared context on every call and treats a non-null active network as connected.
 */
package com.evdedex.infra

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device can reach the network, as far as the SDK's context tells. Without a context
 * it assumes it can.
 */
object j_2 {

    /**
     * a() cannot check anything until a caller assigns this, and it stays null until then.
     */
    @JvmStatic
    var context: Context? = null

    @JvmStatic
    fun a(): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return true
        return manager.activeNetwork != null
    }
}
