/*
 * Keeps the mutable state of one unbound login: user, passcode challenge, typed passcode, OTP
 * details, the OTP failure count and the current warning. Callers replace each part through the
 * update methods. Until a part is set, the derived getters return empty or default values, so
 * readers never need null checks.
 */
package login

data class UnboundLoginState(
    var userDetails: UserDetails? = null,
    var passcodeDetails: PasscodeDetails? = null,
    var passcodeInput: String = "",
    var otpDetails: OtpDetails? = null,
    var otpInvalidAttempts: Int = 0,
    var warning: LoginWarning? = null,
) {
    val contactDetails: ContactDetails
        get() = userDetails?.contact ?: ContactDetails(null, null)
    val passcodeIndexes: IntArray
        get() = passcodeDetails?.passcodeIndexes ?: intArrayOf()
    val passcodeKey: String
        get() = passcodeDetails?.passcodeKey ?: ""

    // Falls back to a six-digit passcode when the server sent no length
    val passcodeLength: Int
        get() = passcodeDetails?.passcodeLength ?: 6

    fun updateOtpDetails(details: OtpDetails) {
        otpDetails = details
    }

    fun updatePasscodeDetails(details: PasscodeDetails) {
        passcodeDetails = details
    }

    fun updatePasscode(passcode: String) {
        passcodeInput = passcode
    }

    fun updateUserDetails(userDetails: UserDetails) {
        this.userDetails = userDetails
    }

    fun clearWarning() {
        warning = null
    }

    /**
     * This counter is separate from OtpDetails.invalidAttempts, and nothing here keeps the two in
     * step.
     */
    fun incrementOtpInvalidAttempts() {
        otpInvalidAttempts++
    }

    fun showWarning(warning: LoginWarning) {
        this.warning = warning
    }
}
