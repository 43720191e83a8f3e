/*
 * Hands out the shared kotlinx.coroutines IO and Main dispatchers, written fully qualified because
 * the implemented interface is also named Dispatchers.
 */
package app.system

import dispatch.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The app's dispatchers: blocking work on the IO pool, UI work on the main thread.
 */
class TimeProviderImpl : Dispatchers {
    override fun io(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO

    override fun main(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main
}
