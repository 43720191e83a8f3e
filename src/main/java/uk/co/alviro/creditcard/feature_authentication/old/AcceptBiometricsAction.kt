/*
 * Zero-argument callback that makes LoginPSD2Activity accept biometrics for its activity.
 */
package uk.co.alviro.creditcard.feature_authentication.old

internal class AcceptBiometricsAction(private val activity: LoginPSD2Activity) : () -> Unit {
    override fun invoke() {
        LoginPSD2Activity.acceptBiometricsFor(activity)
    }
}
