/*
 * Holds three non-null strings; toString interleaves each one with text returned by
 * Application.EzEtbCCx.
 */
package app.auth.model

import com.garvatro.threeds.Application

data class StringTriple(val first: String, val second: String, val third: String) {
    override fun toString(): String =
        Application.EzEtbCCx("") + first + Application.EzEtbCCx("") + second + Application.EzEtbCCx("") + third
}
