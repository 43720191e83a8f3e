/*
 * Zero-argument callback that makes LoginPSD2Activity navigate after unlock for its activity.
 */
package uk.co.alviro.creditcard.feature_authentication.old

internal class AccountLockedAction(private val activity: LoginPSD2Activity) : () -> Unit {
    override fun invoke() {
        LoginPSD2Activity.navigateAfterUnlockFor(activity)
    }
}
