/*
 * Represents an outcome as either a non-null success value or a failure carrying a
 * ThreeDsException; each prints its payload after looked-up text.
 */
package app.auth.model

import com.garvatro.threeds.Application

sealed class Result2<out S> {
    data class Success<out R : Any>(val value: R) : Result2<R>() {
        override fun toString(): String = Application.EzEtbCCx("") + value
    }

    data class Failure(val error: ThreeDsException) : Result2<Nothing>() {
        override fun toString(): String = Application.EzEtbCCx("") + error
    }
}
