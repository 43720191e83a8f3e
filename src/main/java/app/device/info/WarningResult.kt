/*
 * Pairs the warnings found with the completed flag returned by the wait.
 */
package app.device.info

import com.garvatro.threeds.domain.model.Warning

public data class WarningResult(val warnings: List<Warning>, val completed: Boolean)
