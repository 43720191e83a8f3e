/*
 * Re-exports sign-in string ids under names without the auth_ prefix, so label_cancel maps to
 * R.string.auth_label_cancel. These are vals, not consts, so Kotlin reads go through the object's
 * getters and Java reads go through StringResources.INSTANCE, for example getLabel_cancel().
 */
package res

import uk.co.alviro.creditcard.R

/**
 * Resource ids of the sign-in screens.
 */
object StringResources {
    val label_unlock_account_title: Int = R.string.auth_label_unlock_account_title
    val label_error_empty_passcode: Int = R.string.auth_label_error_empty_passcode
    val label_passcode_submit: Int = R.string.auth_label_passcode_submit
    val label_switch_user_message: Int = R.string.auth_label_switch_user_message
    val label_switch_user_confirm: Int = R.string.auth_label_switch_user_confirm
    val label_cancel: Int = R.string.auth_label_cancel
    val label_passcode_locked_title: Int = R.string.auth_label_passcode_locked_title
    val label_locked_message: Int = R.string.auth_label_locked_message
    val label_dialog_positive: Int = R.string.auth_label_dialog_positive
    val label_dialog_negative: Int = R.string.auth_label_dialog_negative
    val label_reset_passcode_title: Int = R.string.auth_label_reset_passcode_title
    val label_biometrics_title: Int = R.string.auth_label_biometrics_title
    val label_biometrics_message: Int = R.string.auth_label_biometrics_message
    val label_retry: Int = R.string.auth_label_retry
    val label_something_went_wrong: Int = R.string.auth_label_something_went_wrong
    /**
     * The account-state strings follow one pattern: a _title id, plus a matching _message id for
     * blocked, not-found and suspended; the account-locked state has only a title here.
     */
    val label_account_blocked_title: Int = R.string.auth_label_account_blocked_title
    val label_account_blocked_message: Int = R.string.auth_label_account_blocked_message
    val label_account_locked_title: Int = R.string.auth_label_account_locked_title
    val label_account_not_found_title: Int = R.string.auth_label_account_not_found_title
    val label_account_not_found_message: Int = R.string.auth_label_account_not_found_message
    val label_account_suspended_title: Int = R.string.auth_label_account_suspended_title
    val label_account_suspended_message: Int = R.string.auth_label_account_suspended_message
    val label_biometrics_unavailable_title: Int = R.string.auth_label_biometrics_unavailable_title
    val label_biometrics_unavailable_message: Int = R.string.auth_label_biometrics_unavailable_message
}
