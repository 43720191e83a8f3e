/*
 * Builds one line from the title, app id, package name, OS release, API level and device model; a
 * null appId prints as null.
 */
package com.evdedex.messaging.controller

import android.content.Context
import android.os.Build

/**
 * Describes the device and host app for the SDK's log.
 */
object ClientProperties {

    @JvmStatic
    fun getEnvironmentReport(context: Context, title: String, appId: String?): String =
        "$title: app=$appId package=${context.packageName} os=${Build.VERSION.RELEASE} api=${Build.VERSION.SDK_INT} device=${Build.MODEL}"
}
