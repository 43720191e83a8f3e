package app.device.info

import com.garvatro.threeds.Application

/**
 * Represents the state of device information collection: either a collected
 * value or a reason why the information is unavailable.
 */
sealed class InfoValue {
    /**
     * Represents successfully collected device information.
     *
     * @param T Type of the collected value
     * @property value The collected device information
     */
    data class Found<T : Any>(
        val value: T,
    ) : InfoValue() {
        override fun toString(): String = "${Application.decryptString("")}$value"
    }

    /**
     * Represents unavailable device information with specific reason.
     *
     * @property message Explanation of unavailability
     */
    sealed class Unavailable(
        val message: String,
    ) : InfoValue() {
        /** Permission required to access information was denied */
        object PermissionDenied : Unavailable(Application.decryptString(""))

        /** Feature is disabled or unavailable on device */
        object Disabled : Unavailable(Application.decryptString(""))

        /** Information could not be retrieved due to unknown error */
        object Unknown : Unavailable(Application.decryptString(""))
    }

    companion object {
        /** A value found, or [Unavailable.Unknown] when there is none. */
        fun from(value: Any?): InfoValue = if (value != null) Found(value) else Unavailable.Unknown
    }
}

/** This value as found, or [InfoValue.Unavailable.Unknown] when null. */
fun Any?.orUnavailable(): InfoValue = InfoValue.from(this)
