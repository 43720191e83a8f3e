/*
 * Holds either a Success value or a Failure error; Nothing in the unused type slot, with out
 * variance, lets each fit any InteractionResult<T, E>.
 */
package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application

sealed class InteractionResult<out T, out E> {
    data class Success<T>(val value: T) : InteractionResult<T, Nothing>()
    data class Failure<E>(val error: E) : InteractionResult<Nothing, E>()

    fun isSuccess(): Boolean = this is Success

    fun isFailure(): Boolean = this is Failure

    @Suppress("UNCHECKED_CAST")
    fun getSuccessValue(): T {
        // check throws IllegalStateException when called on a Failure, so test isSuccess first.
        check(this is Success<*>) { Application.decryptString("") }
        return (this as Success<T>).value
    }

    @Suppress("UNCHECKED_CAST")
    fun getFailureValue(): E {
        check(this is Failure<*>) { Application.decryptString("") }
        return (this as Failure<E>).error
    }
}
