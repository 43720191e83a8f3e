/*
 * Exposes a suspending CoroutineScope extension that delegates straight to the holder's source.c()
 * call.
 */
package com.garvatro.threeds.dexprotector

import kotlinx.coroutines.CoroutineScope

class ProtocolFetchLambda(private val `$protocol`: DexProtectorProtocol.Holder) {
    suspend fun CoroutineScope.`$fetch`() = `$protocol`.source.c()
}
