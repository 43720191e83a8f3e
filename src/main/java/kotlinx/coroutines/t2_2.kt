/*
 * Suspends the current coroutine so others can run on its dispatcher: it checks for cancellation,
 * then requeues the continuation through dispatchYield, and returns at once when no
 * DispatchedContinuation is involved.
 */
@file:JvmName("t2_2")

package kotlinx.coroutines

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.yieldUndispatched

public suspend fun a(): Unit = suspendCoroutineUninterceptedOrReturn  a@ { uCont ->
   
    val context = uCont.context
    context.ensureActive()
   
    val cont = uCont.intercepted() as? DispatchedContinuation<Unit>
        ?: return@a Unit
    if (cont.dispatcher.isDispatchNeeded(context)) {
        cont.dispatchYield(context, Unit)
        COROUTINE_SUSPENDED
    } else {
        // No dispatch needed: dispatch with a YieldContext and check whether the dispatcher was unconfined
        YieldContext().let { yieldContext ->
            cont.dispatchYield(context + yieldContext, Unit)
            // A set flag means an unconfined dispatcher took the call, so the continuation runs
            // through yieldUndispatched instead; if that reports false, Unit is returned without
            // suspending.
            if (yieldContext.dispatcherWasUnconfined) {
                if (cont.yieldUndispatched()) COROUTINE_SUSPENDED else Unit
            } else COROUTINE_SUSPENDED
        }
    }
  
}
