/*
 * Exposes five welcome-progress flags from the wrapped data. Each property has no backing field
 * and reads the wrapped object on every access, so the class holds no state of its own.
 */
package app.model

import uk.co.alviro.android.dataclasses.WelcomeProgressData

class WelcomeProgressStatus(private val welcomeProgressData: WelcomeProgressData) {
    val cardActivation: Boolean
        get() {
            return welcomeProgressData.cardActivation
        }
    val directDebit: Boolean
        get() {
            return welcomeProgressData.directDebit
        }
    val email: Boolean
        get() {
            return welcomeProgressData.email
        }
    val phoneNumber: Boolean
        get() {
            return welcomeProgressData.phoneNumber
        }
    val statementPreferences: Boolean
        get() {
            return welcomeProgressData.statementPreferences
        }
}
