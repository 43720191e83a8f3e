// A stand-in for the Embrace monitoring SDK's entry point (io.embrace:embrace-android-sdk is not
// served here): the app starts it when monitoring is enabled; here it only records that it started.
package io.embrace.android.embracesdk

import android.content.Context

class Embrace private constructor() {
    var isStarted = false
        private set

    fun start(context: Context) {
        isStarted = true
    }

    companion object {
        private val instance = Embrace()

        @JvmStatic
        fun getInstance(): Embrace = instance
    }
}
