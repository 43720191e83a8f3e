/*
 * Models the result of a biometrics step: either unspecified, or a success that says whether to
 * show the prompt.
 */
package app.enterotp.state

sealed class BiometricsOutcome {
    object Unspecified : BiometricsOutcome()
    data class Success(val showBiometricsPrompt: Boolean) : BiometricsOutcome()
}
