/*
 * Starts suspend lambdas right on the calling thread by invoking them as plain functions with a
 * continuation, without going through a dispatcher. The first two functions wrap the completion
 * with e_2.a, bracket the call with ThreadContextKt.c and ThreadContextKt.a, and resume the
 * completion at once unless the block returned COROUTINE_SUSPENDED. The last two use an a0_2 as
 * the block's continuation, wrap a thrown exception in b0_2 and pass the outcome to J0. The
 * timeout variant differs only in how it treats a TimeoutCancellationException.
 */
@file:Suppress("UNCHECKED_CAST")

package app.coroutines

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.e_2
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.b0_2
import kotlinx.coroutines.internal.ThreadContextKt
import kotlinx.coroutines.internal.a0_2
import kotlinx.coroutines.v1_2

fun <T> (suspend () -> T).startUndispatched(completion: Continuation<T>) {
    val actualCompletion = e_2.a(completion)
    val value: Any? = try {
        val context = completion.context
        val oldState = ThreadContextKt.c(context, null)
        try {
            (this as Function1<Continuation<T>, Any?>).invoke(actualCompletion)
        } finally {
            // The state saved by ThreadContextKt.c is passed back here in finally, so it is handed
            // back even when the block throws.
            ThreadContextKt.a(context, oldState)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        // Returning here keeps the success branch below from resuming the same completion a second
        // time.
        return
    }
    // A suspended block resumes the completion itself later, so nothing is resumed here in that
    // case.
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

fun <R, T> (suspend (R) -> T).startUndispatchedWithReceiver(receiver: R, completion: Continuation<T>) {
    val actualCompletion = e_2.a(completion)
    val value: Any? = try {
        val context = completion.context
        val oldState = ThreadContextKt.c(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
        } finally {
            ThreadContextKt.a(context, oldState)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

fun <T, R> a0_2<T>.undispatchedResult(receiver: R, block: suspend (R) -> T): Any? {
    val result: Any? = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        b0_2(e)
    }
    // the block suspended, so the caller suspends as well
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = this.J0(result)
    // A J0 result equal to v1_2.b also makes the caller suspend.
    if (state === v1_2.b) return COROUTINE_SUSPENDED
    if (state is b0_2) throw state.a
    return v1_2.h(state)
}

fun <T, R> a0_2<T>.undispatchedResultWithTimeout(
    receiver: R,
    block: suspend (R) -> T
): Any? {
    val result: Any? = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        b0_2(e)
    }
    // the block suspended, so the caller suspends as well
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = this.J0(result)
    if (state === v1_2.b) return COROUTINE_SUSPENDED
    return when (state) {
        is b0_2 -> {
            val cause = state.a
            // A timeout is absorbed only when its coroutine is this very receiver; any other
            // cause, including another coroutine's timeout, is rethrown.
            if (cause !is TimeoutCancellationException || cause.coroutine !== this) throw cause
            // a timeout of this coroutine itself yields the block's own result
            if (result is b0_2) throw result.a
            result
        }
        else -> v1_2.h(state)
    }
}
