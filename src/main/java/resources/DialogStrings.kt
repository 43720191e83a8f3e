/*
 * Names the string ids of the biometrics prompt (title, body, primary and secondary buttons) and
 * the month picker's confirm label.
 */
package resources


/** Resource ids of the strings the widgets use. */
object DialogStrings {
    val biometricsTitle: Int = R.string.biometrics_title
    val biometricsBody: Int = R.string.biometrics_body
    val biometricsCta: Int = R.string.biometrics_cta
    val biometricsSecondaryCta: Int = R.string.biometrics_secondary_cta
    val monthPickerConfirm: Int = R.string.month_picker_ok
}
