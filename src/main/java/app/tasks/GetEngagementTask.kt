/*
 * This is the last step of its chain. It sends a get-engagement request built from the stored
 * context, attributes and configuration, and the engagement callback receives the outcome, since
 * there is no next task.
 */
package app.tasks

import android.content.Context
import app.request2.Task2
import app.callbacks.EngagementCallback
import app.config.Configuration2
import engagement.GetEngagementRequest
import logging.Logger2

/**
 * Runs the get-engagement request with the token passed by the previous task, if any
 */
class GetEngagementTask(
    private val context: Context,
    private val attributes: List<*>?,
    private val configuration: Configuration2?,
    private val callback: EngagementCallback
) : Task2 {
    override fun execute(args: Map<String, Any?>) {
        Logger2.info(TAG, "executeNextTask: Starting $TAG")

        // Reads the "token" entry that IdpTask passes on; a missing, non-string or empty value
        // becomes null, and the request then goes out without a JWT.
        val jwtToken = (args[TOKEN] as? String)?.takeIf { it.isNotEmpty() }

        val getEngagementRequest = GetEngagementRequest(
            context = context,
            attributes = attributes,
            config = configuration,
            jwtToken = jwtToken,
            callback = callback,
        )

        getEngagementRequest.execute()
    }

    companion object {
        private const val TAG = "GetEngagementTask"
        private const val TOKEN = "token"
    }
}
