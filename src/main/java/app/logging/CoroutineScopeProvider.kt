/*
 * Supplies coroutine scopes for the logging service, named for it and running on the Default
 * dispatcher.
 */
package app.logging

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob

class CoroutineScopeProvider : () -> CoroutineScope {

    override operator fun invoke(): CoroutineScope {

        // Each call builds a new scope, so callers that need one shared scope must cache it, as
        // LoggingService does through lazy.
        return CoroutineScope(
            CoroutineName("CheckoutLoggingService") +
                SupervisorJob() +
                Dispatchers.Default +
                NonCancellable,
        )
    }

    companion object {
        val instance = CoroutineScopeProvider()
    }
}
