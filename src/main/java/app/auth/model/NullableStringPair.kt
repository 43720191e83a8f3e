/*
 * Holds two optional strings; toString joins looked-up text pieces with them, so a null field
 * prints as "null".
 */
package app.auth.model

import com.garvatro.threeds.Application

data class NullableStringPair(val first: String?, val second: String?) {
    override fun toString(): String =
        Application.EzEtbCCx("") + first + Application.EzEtbCCx("") + second
}
