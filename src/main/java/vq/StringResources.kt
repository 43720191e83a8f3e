/*
 * Gives the sign-in screens' string resources shorter names; every val is an Int resource id, not
 * text, so callers resolve it through a Context or Resources to get the words.
 */
package vq

import uk.co.alviro.creditcard.R

/**
 * Resource ids of the sign-in screens.
 */
object StringResources {
    val invalid_username_error: Int = R.string.auth_invalid_username_error
    val retrieve_username_title: Int = R.string.auth_retrieve_username_title
    val account_locked_warning_title: Int = R.string.auth_account_locked_warning_title
    val wrong_passcode_warning_title: Int = R.string.auth_wrong_passcode_warning_title
    val wrong_passcode_warning_message: Int = R.string.auth_wrong_passcode_warning_message
    val no_phone_warning_title: Int = R.string.auth_no_phone_warning_title
    val update_details_warning_title: Int = R.string.auth_update_details_warning_title
    val otp_limit_warning_title: Int = R.string.auth_otp_limit_warning_title
    val remaining_attempts_message: Int = R.string.auth_remaining_attempts_message
    /**
     * The customer service phone number is held as a string resource id like the others, not as
     * the number itself.
     */
    val customer_service_phone_number: Int = R.string.auth_customer_service_phone_number
    val otp_limit_call_message: Int = R.string.auth_otp_limit_call_message
    val warning_call_message: Int = R.string.auth_warning_call_message
}
