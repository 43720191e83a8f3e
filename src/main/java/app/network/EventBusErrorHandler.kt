/*
 * Maps each network error to one bus event. A TombstoneFailure posts TOMBSTONE, and every other
 * throwable, whatever its type, posts SERVER_ISSUE.
 */
package app.network

import app.bus.EventBus
import uk.co.alviro.creditcard.core.utils.bus.BusEvent
import uk.co.alviro.graphql.ErrorCallback
import uk.co.alviro.graphql.TombstoneFailure

class EventBusErrorHandler(
    private val eventBus: EventBus,
) : ErrorCallback {
    override fun onError(cause: Throwable) {
        if (cause is TombstoneFailure) {
            eventBus.post(BusEvent.TOMBSTONE)
        } else {
            eventBus.post(BusEvent.SERVER_ISSUE)
        }
    }
}
