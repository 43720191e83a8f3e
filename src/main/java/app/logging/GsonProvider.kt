/*
 * Supplies a default-configured Gson on each call; LoggingService wraps it in lazy so it is built
 * only once.
 */
package app.logging

import com.google.gson.Gson
import com.google.gson.GsonBuilder

class GsonProvider : () -> Gson {

    override operator fun invoke(): Gson {
        val gson = GsonBuilder().create()
        return gson
    }

    companion object {
        val instance = GsonProvider()
    }
}
