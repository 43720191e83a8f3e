/*
 * Sends log messages to AppLogger.tree at the level the LogType names, tagging the message first
 * when a tag is given.
 */
package app.analytics

import logging.AppLogger
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants

object LogRouter {

    fun log(logType: AnalyticConstants.LogType, content: String?, tag: String?) {
        // LogType values without a branch here are dropped silently.
        when (logType) {
            // A non-null tag uses the tree returned by tag(); a null tag logs on the untagged
            // tree.
            AnalyticConstants.LogType.DEBUG -> (tag?.let { AppLogger.tree.tag(it) } ?: AppLogger.tree).debug(content)
            AnalyticConstants.LogType.VERBOSE -> (tag?.let { AppLogger.tree.tag(it) } ?: AppLogger.tree).verbose(content)
            AnalyticConstants.LogType.INFO -> (tag?.let { AppLogger.tree.tag(it) } ?: AppLogger.tree).info(content)
            AnalyticConstants.LogType.WARN -> (tag?.let { AppLogger.tree.tag(it) } ?: AppLogger.tree).warn(content)
            AnalyticConstants.LogType.ERROR -> (tag?.let { AppLogger.tree.tag(it) } ?: AppLogger.tree).error(content)
            else -> {
                //do nothing
            }
        }
    }

    fun logException(exception: Exception, message: String?) {
        AppLogger.tree.logException(exception, message)
    }
}
