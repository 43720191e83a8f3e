/*
 * Stores the suspension state of ResetAllDataUseCase.execute, a step label plus the latest result,
 * on ContinuationImpl, whose internal visibility the file-level suppression lets this code reach.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uk.co.alviro.creditcard.core.ui.usecases

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state of ResetAllDataUseCase.execute.
internal class ResetAllDataUseCaseExecuteContinuation(useCase: ResetAllDataUseCase, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    var label: Int = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the lower bits, so a label of 1 becomes Integer.MIN_VALUE or
        // 1.
        this.label = (this.label or Integer.MIN_VALUE)
        throw NullPointerException()
    }
}
