/*
 * Defines a distinct JsonParseException subtype that is built from a message alone.
 */
package app.auth.errors

import com.google.gson.JsonParseException

class JsonFormatException(message: String) : JsonParseException(message)
