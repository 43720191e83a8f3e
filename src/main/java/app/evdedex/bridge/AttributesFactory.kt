/*
 * Builds Configuration values that share a null first argument and carry a JSONArray of attributes
 * second: the engagement entry point alone, a section URI plus a fixed English language tag, or
 * the entry point plus caller-supplied JSON.
 */
package app.evdedex.bridge

import app.ui.views.BuildConfigInfoProvider
import app.config.Configuration2 as Configuration
import org.json.JSONArray

class AttributesFactory {
    fun createAttributes(
        buildConfigInfoProvider: BuildConfigInfoProvider
    ): Configuration = Configuration(null, JSONArray().put(buildConfigInfoProvider.engagementEntryPoint()), JSONArray())

    fun createLanguageAttributes(
        buildConfigInfoProvider: BuildConfigInfoProvider
    ): Configuration = Configuration(
        null,
        JSONArray()
            .put("sec://${buildConfigInfoProvider.sectionName()}")
            .put("lang://en"), null
    )

    /**
     * JSONArray(String) throws JSONException on text that is not a JSON array, and the parsed
     * array is added as one nested element, not merged.
     */
    fun createAttributesFromJson(
        buildConfigInfoProvider: BuildConfigInfoProvider,
        engagementAttributesJsonArray: String
    ): Configuration = Configuration(
        null,
        JSONArray()
            .put(buildConfigInfoProvider.engagementEntryPoint())
            .put(JSONArray(engagementAttributesJsonArray)), JSONArray()
    )
}
