/*
 * This is the last step of its chain. It sends the stored attributes and configuration through a
 * SendSdeRequest, and the list callback is handed to that request as its listener.
 */
package app.tasks

import android.content.Context
import app.request2.Task2
import app.callbacks.ListCallback
import app.config.Configuration2
import engagement.SendSdeRequest
import logging.Logger2

/**
 * Sends the given attributes through a send-SDE request
 */
class SendSdeTask(
    private val context: Context,
    private val attributes: List<*>?,
    private val configuration: Configuration2?,
    private val callback: ListCallback
) : Task2 {
    /**
     * args are ignored; this task needs nothing from earlier steps.
     */
    override fun execute(args: Map<String, Any?>) {
        Logger2.info(TAG, "executeNextTask: Starting $TAG")

        val sendSdeRequest = SendSdeRequest(
            context = context,
            attributes = attributes,
            config = configuration,
            listener = callback,
        )

        sendSdeRequest.execute()
    }

    companion object {
        private const val TAG = "SendSDETask"
    }
}
