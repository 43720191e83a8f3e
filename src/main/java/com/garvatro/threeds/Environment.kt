/*
 * Names two environments; url ignores the constant, so Qa and Prod both give
 * DefaultConfigs.serverUrl() plus 3ds/.
 */
package com.garvatro.threeds

import app.config.DefaultConfigs

/**
 * The environment the SDK runs against; the app picks one by name. Both reach the 3DS sessions
 * server under the server address of the app's settings.
 */
enum class Environment {
    Qa,
    Prod;

    /** Base URL of the sessions server. */
    val url: String
        get() = DefaultConfigs.serverUrl() + "3ds/"

    /**
     * PRODUCTION is an alias for Prod, not a third constant.
     */
    companion object {
        /** The environment used when none is given. */
        @JvmField
        val PRODUCTION = Prod
    }
}
