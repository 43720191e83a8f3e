/*
 * Extension shorthands that wrap any receiver, null included, as a Success or a Failure.
 */
package com.garvatro.threeds.domain.model

internal fun <T> T.asSuccess() = InteractionResult.Success(this)

internal fun <E> E.asFailure() = InteractionResult.Failure(this)
