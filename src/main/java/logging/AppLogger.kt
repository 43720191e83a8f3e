/*
 * Every shortcut on the object forwards to one LogTree with the default tag. The log and debug
 * shortcuts both write at debug level. Calling tag returns a new tree rather than changing this
 * one, so the shared tree always keeps its tag.
 */
package logging

import android.util.Log

/**
 * The app's log. Lines go to the Android log under [DEFAULT_TAG], or under the tag that
 * [LogTree.tag] names.
 */
object AppLogger {
    private const val DEFAULT_TAG = "AppLogger"

    val tree = LogTree(DEFAULT_TAG)

    fun log(message: String?) = tree.log(message)

    fun d(message: String?) = tree.debug(message)

    fun debug(message: String?) = tree.debug(message)

    fun i(message: String?) = tree.info(message)

    fun error(message: String?) = tree.error(message)

    fun logException(exception: Throwable, message: String? = exception.message) =
        tree.logException(exception, message)

    /** Writes to the Android log under one tag; [tag] gives the same log under another. */
    class LogTree(private val logTag: String) {
        // Builds a new tree on each call; for example, AppLogger.tree.tag("X").info(m) logs under
        // X, while AppLogger.i(m) keeps the default tag.
        fun tag(tag: String) = LogTree(tag)

        fun verbose(message: String?) {
            // A null message is written as an empty string, so callers may pass null.
            Log.v(logTag, message.orEmpty())
        }

        fun debug(message: String?) {
            Log.d(logTag, message.orEmpty())
        }

        fun log(message: String?) = debug(message)

        fun info(message: String?) {
            Log.i(logTag, message.orEmpty())
        }

        fun warn(message: String?) {
            Log.w(logTag, message.orEmpty())
        }

        fun warning(message: String?) = warn(message)

        fun error(message: String?) {
            Log.e(logTag, message.orEmpty())
        }

        fun logException(exception: Throwable, message: String?) {
            // Logs at error level with the throwable's stack trace; the object's logException
            // defaults the message to the exception's own message.
            Log.e(logTag, message.orEmpty(), exception)
        }
    }
}
