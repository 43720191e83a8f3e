/*
 * Zero-argument callback running the same reject-biometrics step as RejectBiometricsAction.
 */
package uk.co.alviro.creditcard.feature_authentication.old

internal class RejectBipBiometricsAction(private val activity: LoginPSD2Activity) : () -> Unit {
    override fun invoke() {
        LoginPSD2Activity.rejectBiometricsFor(activity)
    }
}
