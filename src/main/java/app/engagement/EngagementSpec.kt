/*
 * Holds an optional consumer id and issuer and turns them into a JSON object. value exposes
 * consumerId through DeviceParams, and toJson writes only the fields that are set.
 */
package app.engagement

import app.request2.DeviceParams
import org.json.JSONObject

/**
 * The consumer an engagement is looked up for, and who issued that id; both may be absent for a
 * visitor who has not signed in.
 */
class EngagementSpec(
    val consumerId: String?,
    val issuer: String?,
) : DeviceParams<String> {

    override val value: String? get() = consumerId

    override fun toJson(): JSONObject = JSONObject().apply {
        // The acr entry is written only together with consumerId, so a signed-out visitor's JSON
        // is empty or holds issuer alone.
        consumerId?.let { put("acr", "loa1"); put("consumerId", it) }
        issuer?.let { put("issuer", it) }
    }

    override fun toString(): String = "EngagementSpec(consumerId=$consumerId, issuer=$issuer)"
}
