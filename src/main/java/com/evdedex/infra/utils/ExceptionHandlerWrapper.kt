/*
 * Logs an uncaught throwable through Logger2, then passes the same thread and throwable to the
 * wrapped handler, if there is one.
 */
package com.evdedex.infra.utils

import com.evdedex.infra.errors.ErrorCode
import logging.Logger2

/**
 * Wraps a thread's uncaught-exception handler so that a crash is written to the SDK's log before
 * the original handler sees it.
 */
object ExceptionHandlerWrapper {

    /**
     * A handler that is already a LoggingHandler is returned as it is, so wrapping twice never
     * logs a crash twice.
     */
    @JvmStatic
    fun wrap(original: Thread.UncaughtExceptionHandler?): Thread.UncaughtExceptionHandler =
        original as? LoggingHandler ?: LoggingHandler(original)

    private class LoggingHandler(private val original: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            Logger2.exception("ChatKit", ErrorCode.ERR_00000110, throwable)
            original?.uncaughtException(thread, throwable)
        }
    }
}
