/*
 * The two no-op defaults make onDigitChanged and onDigitSequence the only callbacks an implementer
 * must write.
 */
package uk.co.alviro.creditcard.ui.widgets.view

/**
 * Receives what is typed into a PasscodeEntryView: each digit as it changes (null when cleared),
 * whether every enabled digit is filled, the code so far, and the digits once all are entered.
 */
interface PasscodeListener {
    fun onDigitChanged(index: Int, id: String?)

    fun passcodeComplete(isComplete: Boolean) {}

    fun passcodeUpdatedTo(newPasscode: String) {}

    fun onDigitSequence(digitsInput: IntArray)
}
