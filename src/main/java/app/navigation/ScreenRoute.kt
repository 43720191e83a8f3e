/*
 * Sealed set of navigation destinations, each a singleton object holding its own fixed string key,
 * so a when over ScreenRoute can be exhaustive.
 */
package app.navigation

sealed class ScreenRoute(val key: String) {
    object WarningScreen : ScreenRoute("warning_screen")

    object EnterUsernameScreen : ScreenRoute("enter_username_screen")
    object EnterPasscodeScreen : ScreenRoute("enter_passcode_screen")

    object CallSignScreen : ScreenRoute("call_sign_screen")
    object EnterOtpScreen : ScreenRoute("enter_otp_screen")
    object SelectContactNumberScreen : ScreenRoute("select_contact_number_screen")
}
