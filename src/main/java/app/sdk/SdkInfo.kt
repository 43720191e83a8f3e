/*
 * Supplies the SdkIdentifiers values from two lazily computed UUIDs and a constant version.
 */
package app.sdk

import app.auth.api.SdkIdentifiers
import app.security.EncryptedUuidStore
import java.util.UUID

/**
 * The identifiers the SDK sends with an authentication: the app id kept in the store [storage]
 * opens (a new one when none is stored), the SDK version, and one transaction id for the life of
 * this object. The store is opened only when the app id is first read.
 */
class SdkInfo(private val storage: () -> EncryptedUuidStore) : SdkIdentifiers {

    /**
     * Computed once per instance under lazy's default synchronization, so later getAppId calls
     * reuse the first result without calling the store again.
     */
    private val storedAppId: UUID by lazy { storage().getStoredUuid() ?: UUID.randomUUID() }
    /**
     * A new SdkInfo gets a new transaction id, and this one never changes.
     */
    private val currentTransactionId: UUID by lazy { UUID.randomUUID() }

    override fun getAppId(): UUID = storedAppId

    override fun getVersion(): String = SDK_VERSION

    override fun getTransactionId(): UUID = currentTransactionId

    private companion object {
        const val SDK_VERSION = "1.0.0"
    }
}
