/*
 * Thin wrappers over android.util.Log in which each caller passes its own tag. warning is an alias
 * of warn, and format and describe both reduce to toLogString.
 */
package logging

import android.util.Log
import com.evdedex.infra.errors.ErrorCode

/**
 * The messaging SDK's log: every line goes to the Android log with the SDK's tag; errors carry
 * the SDK's error code.
 */
object Logger2 {

    /** The same logger, as the SDK's Java classes reach it. */
    @JvmField
    val logger: Logger2 = this

    fun verbose(tag: String, message: String) {
        Log.v(tag, message)
    }

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun warning(tag: String, message: String) = warn(tag, message)

    @JvmOverloads
    fun error(tag: String, errorCode: ErrorCode, message: String, throwable: Throwable? = null) {
        // The error code's text is put in front of the message, separated by a colon.
        Log.e(tag, "$errorCode: $message", throwable)
    }

    fun exception(tag: String, errorCode: ErrorCode, throwable: Throwable?) {
        Log.e(tag, errorCode.toString(), throwable)
    }

    /** The text of a value as it may appear in the log. */
    fun toLogString(value: Any?): String = value?.toString() ?: "null"

    fun format(value: Any?): String = toLogString(value)

    fun describe(value: Any?): String = toLogString(value)
}
