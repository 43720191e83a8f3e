/*
 * Two singleton outcomes, each taking its code from Application.EzEtbCCx.
 */
package app.auth

import com.garvatro.threeds.Application

sealed class Outcome(val code: String) {

    object Failure : Outcome(Application.EzEtbCCx(""))

    object Success : Outcome(Application.EzEtbCCx(""))
}
