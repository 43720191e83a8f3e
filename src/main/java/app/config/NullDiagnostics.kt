package app.config

import app.model.EnvDetails
import java.io.File

/**
 * No-op diagnostics.
 * [getEnvironmentDetails] delegates to [DefaultConfigs]; all reads return null and all write operations do nothing.
 */
object NullDiagnostics {

    /**
     * This is the only member returning real data, so callers still get the default environment
     * details here.
     */
    fun getEnvironmentDetails(): EnvDetails = DefaultConfigs.envDetails()
    fun readMetadata(): Map<*, *>? = null
    fun readNote(): Nothing? = null
    fun readLogsArtifact(): Map<*, *>? = null
    /**
     * The directory argument is ignored and nothing on disk is created or removed.
     */
    fun prepareDiagnosticsDir(dir: File) = Unit
    fun clearDiagnosticsDir(dir: File) = Unit
    fun writeEnvironmentDetails(dir: File, envDetails: EnvDetails) = Unit
    fun writeMetadata(dir: File, metadata: Map<*, *>?) = Unit
    fun writeNote(dir: File, note: String?) = Unit
    fun writeLogsArtifact(dir: File, logs: Map<*, *>?) = Unit
}
