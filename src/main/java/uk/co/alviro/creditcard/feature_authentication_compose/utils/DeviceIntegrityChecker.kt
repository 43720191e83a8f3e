/*
 * Runs one device integrity check as a suspendable task, using the Integrity API helper when the
 * permissions provider enables it and the SafetyNet helper otherwise.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.utils

import play.integrity.IntegrityHelper
import play.integrity.SafetyNetHelper
import app.permissions.PermissionsProvider

class DeviceIntegrityChecker(
    private val integrityHelper: IntegrityHelper,
    private val safetyNetHelper: SafetyNetHelper,
    private val permissions: PermissionsProvider
) : SuspendTask {

    override suspend fun run() {
        if (permissions.isIntegrityApiEnabled()) {
            integrityHelper.verify()
        } else {
            safetyNetHelper.doSNCheck()
        }
    }
}
