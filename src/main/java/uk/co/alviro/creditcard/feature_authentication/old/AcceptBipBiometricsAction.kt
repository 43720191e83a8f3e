/*
 * Zero-argument callback running the same accept-biometrics step as AcceptBiometricsAction.
 */
package uk.co.alviro.creditcard.feature_authentication.old

internal class AcceptBipBiometricsAction(private val activity: LoginPSD2Activity) : () -> Unit {
    override fun invoke() {
        LoginPSD2Activity.acceptBiometricsFor(activity)
    }
}
