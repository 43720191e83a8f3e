/*
 * Holds InitProperties plus version strings; the getters read the account and app ids straight
 * from the init properties.
 */
package engine

import com.evdedex.infra.InitProperties

/**
 * What the conversation engine starts with: the host's init properties and the SDK version.
 */
class EngineParams(
    val initProperties: InitProperties,
    val sdkVersion: String,
    val hostVersion: String?,
) {
    fun getAccountId(): String? = initProperties.accountId

    fun getAppId(): String? = initProperties.appId
}
