/*
 * Callers get both dispatchers through this interface instead of fixed kotlinx globals.
 */
package dispatch

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The coroutine dispatchers the app runs work on; tests swap in their own.
 */
interface Dispatchers {
    fun io(): CoroutineDispatcher

    fun main(): CoroutineDispatcher
}
