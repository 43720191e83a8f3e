package app.config

import app.model.EnvDetails
import java.io.File

/**
 * No-op diagnostics.
 * [getEnvironment] delegates to [DefaultConfigs]; all other reads return nothing and all write operations do nothing.
 */
object NullDiagnostics {

    /**
     * This is the only member returning real data, so callers still get the default environment
     * details here.
     */
    fun getEnvironment(): EnvDetails = DefaultConfigs.envDetails()
    fun getMetadata(): Map<*, *>? = null
    fun getNothing(): Nothing? = null
    fun getExtras(): Map<String, String> = emptyMap()
    /**
     * The directory argument is ignored and nothing on disk is created or removed.
     */
    fun prepareDir(dir: File) = Unit
    fun clearDir(dir: File) = Unit
    fun writeEnvironment(dir: File, envDetails: EnvDetails) = Unit
    fun writeMetadata(dir: File, metadata: Map<*, *>?) = Unit
    fun writeNote(dir: File, note: String?) = Unit
    fun writeExtras(dir: File, logs: Map<*, *>?) = Unit
}
