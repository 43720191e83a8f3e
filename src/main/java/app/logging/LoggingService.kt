/*
 * Pairs the logging API and event mapper with a coroutine scope and a Gson. Each of these is
 * created once, on first access.
 */
package app.logging

import app.logging.api.LoggingApi
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

class LoggingService(
    val networkApi: LoggingApi,
    val logEventMapper: LogEventMapper,
) {

    val coroutineScope: Lazy<CoroutineScope> = lazy(CoroutineScopeProvider.instance)
    val gson: Lazy<Gson> = lazy(GsonProvider.instance)
}
