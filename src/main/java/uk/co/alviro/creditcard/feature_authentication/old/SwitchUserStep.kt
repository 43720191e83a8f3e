/*
 * Clears any shown warning by resetting warningType to NoWarning.
 */
package uk.co.alviro.creditcard.feature_authentication.old

import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel.WarningType

internal fun LoginPSD2ViewModel.switchUserStep() {
    warningType.setValue(WarningType.NoWarning())
}
