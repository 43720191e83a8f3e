// Stand-in for the app-protection runtime's threat checks (the protocol the 3DS SDK queries for tampering, root,
// hooks and debuggers). Its native library does not exist here, so every check reports that nothing was found.
package com.garvatro.threeds.dexprotector

import android.content.Context

object DexProtectorProtocol {

    /** The kinds of check the SDK asks for. */
    enum class c_2 { a, b, c, d, e }

    /** Whether [check] found a threat on this device: never, here. */
    fun a(context: Context, check: c_2): Boolean = false

    /** Holds the source the protocol is fetched from. */
    class Holder(val source: Source)

    class Source {
        fun c(): Boolean = false
    }
}
