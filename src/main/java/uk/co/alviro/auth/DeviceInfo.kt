/*
 * Collects identifying and display facts about the running Android device into one DeviceDetails
 * value that is built once, at construction. The constructor first measures the screen. On API 30
 * and above it uses the current window bounds; below that it uses the display metrics. It then
 * reads ANDROID_ID and copies everything, including the width-x-height resolution string, into
 * details. getDetails always returns that same object, so later screen or rotation changes are not
 * reflected.
 */
package uk.co.alviro.auth

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.RequiresApi

class DeviceInfo(
    private val context: Context,
    private val brand: String,
    versionName: String,
    appBuild: Int
) {

    private var screenWidth: Int = 0
    private var screenHeight: Int = 0

    /**
     * This must stay below the two size fields because Kotlin runs property initializers and init
     * blocks in declaration order. If it were placed above them, their 0 initializers would
     * overwrite the measured size.
     */
    init {
        loadScreenSize()
    }

    /**
     * Any failure reading ANDROID_ID yields "", so hardwareId and deviceId are then empty.
     */
    private val androidId: String = try {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    } catch (_: Exception) {
        ""
    }

    private val resolution: String
        get() = "${screenWidth}x${screenHeight}"

    /**
     * Declared after init and androidId so it captures the measured size. The resolution getter is
     * read only here; for example, a width of 1080 and a height of 2340 give "1080x2340" for the
     * rest of the object's life.
     */
    private val details = DeviceDetails(
        hardwareId = androidId,
        deviceId = androidId,
        osVariant = "Android",
        osVersion = android.os.Build.VERSION.RELEASE,
        appBuildVersion = versionName,
        appReleaseVersion = appBuild.toString(),
        deviceModel = android.os.Build.MODEL,
        display = resolution,
        brand = brand,
        screenWidth = screenWidth,
        screenHeight = screenHeight
    )

    @Suppress("DEPRECATION")
    private fun readDisplayMetrics() {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun readWindowBounds() {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.currentWindowMetrics.bounds.let {
            screenWidth = it.width()
            screenHeight = it.height()
        }
    }

    /**
     * Build.VERSION_CODES.R is API 30. currentWindowMetrics exists only from that level, so older
     * devices take the deprecated display metrics path.
     */
    private fun loadScreenSize() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            readDisplayMetrics()
        } else {
            readWindowBounds()
        }
    }

    fun getDetails() = details

}
