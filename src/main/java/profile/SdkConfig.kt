/*
 * Holds consumer details that only SdkConfigBuilder can create, because the constructor is
 * private. The details are exposed as a map whose key for the number is phone rather than
 * phoneNumber, and null values are kept as entries.
 */
package profile

/**
 * The consumer's profile that the SDK shows to the agent.
 */
class SdkConfig private constructor(
    val firstName: String?,
    val lastName: String?,
    val phoneNumber: String?,
    val email: String?,
    val appName: String?,
) {
    /** The profile as the messaging service stores it. */
    fun getProfile(): Map<String, String?> = mapOf(
        "firstName" to firstName,
        "lastName" to lastName,
        "phone" to phoneNumber,
        "email" to email,
        "appName" to appName,
    )

    /**
     * A mutable builder. build copies the values current at that moment, so one builder can
     * produce several configs.
     */
    class SdkConfigBuilder {
        private var firstName: String? = null
        private var lastName: String? = null
        private var phoneNumber: String? = null
        private var email: String? = null
        private var appName: String? = null

        /** The first word is the first name, the rest the last name. */
        fun setFullName(fullName: String?) = apply {
            // Splits on runs of whitespace into at most two parts, so " first middle last " gives
            // first and "middle last". A null name gives no parts, which clears both names.
            val parts = fullName?.trim()?.split(Regex("\\s+"), 2).orEmpty()
            // Blank or empty input leaves a single empty part, so firstName becomes null rather
            // than an empty string.
            firstName = parts.getOrNull(0)?.takeIf { it.isNotEmpty() }
            lastName = parts.getOrNull(1)
        }

        fun setPhoneNumber(phoneNumber: String?) = apply { this.phoneNumber = phoneNumber }

        fun setEmail(email: String?) = apply { this.email = email }

        fun setAppName(appName: String?) = apply { this.appName = appName }

        fun build() = SdkConfig(firstName, lastName, phoneNumber, email, appName)
    }
}
