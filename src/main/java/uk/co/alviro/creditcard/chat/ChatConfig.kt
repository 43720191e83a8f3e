/*
 * Keeps the four chat settings as private constructor properties, readable through accessor
 * functions of the same names; as a data class, its equality and toString still cover all four.
 */
package uk.co.alviro.creditcard.chat

/**
 * The chat platform settings of the brand: the account the SDK signs in to, the brand id pushes
 * are sent for, the app installation id used by engagement monitoring, and the base URL where
 * the platform's domain lookup answers (from the environment settings).
 */
data class ChatConfig(
    private val accountId: String,
    private val brandId: String,
    private val appInstallId: String,
    private val domain: String,
) {
    fun accountId(): String = accountId
    fun brandId(): String = brandId
    fun appInstallId(): String = appInstallId
    fun domain(): String = domain
}
