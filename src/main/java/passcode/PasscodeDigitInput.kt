package passcode

/**
 * One entered passcode digit: its one-based position in the passcode and its value.
 */
data class PasscodeDigitInput(val passcodeDigitNumber: Int, val passcodeDigitValue: Int)
