/*
 * Outcome of a biometrics check; Success carries whether to show the prompt.
 */
package app.passcode

sealed class BiometricsResult {
    data class Success(val showBiometricsPrompt: Boolean) : BiometricsResult()
}
