/*
 * Lists actions a warning can trigger; only ShowCallDialer carries data, a phone number.
 */
package app.warning

sealed class  WarningAction {
    object Dismiss : WarningAction()
    object Close : WarningAction()
    data class ShowCallDialer(val phoneNumber: String) : WarningAction()
    object Retry : WarningAction()
}
