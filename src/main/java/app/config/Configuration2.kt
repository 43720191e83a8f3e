/*
 * Holds the three nullable lookup values as given. toString prints each one, using JSONArray's own
 * text for the arrays and null where a value is absent.
 */
package app.config

import org.json.JSONArray

/**
 * What an engagement lookup says about the visitor: the page, the entry points the visitor came
 * through, and engagement attributes (SDEs).
 */
class Configuration2(
    val pageId: String?,
    val entryPoints: JSONArray?,
    val engagementAttributes: JSONArray?,
) {
    override fun toString(): String =
        "Configuration2(pageId=$pageId, entryPoints=$entryPoints, engagementAttributes=$engagementAttributes)"
}
