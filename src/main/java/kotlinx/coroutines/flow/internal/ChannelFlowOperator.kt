package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Channel flow that collects from the flow [g].
 */
public abstract class ChannelFlowOperator<O, T>(
  protected val g: Flow<O>,
  context: CoroutineContext,
  capacity: Int,
  onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
 

  // Collect from the flow in this operator's context
  public override suspend fun collect(collector: FlowCollector<T>) {
    // Fast-path: no channel is requested and the collector's context already contains this context,
    // so collect directly
    if (capacity == Channel.OPTIONAL_CHANNEL) {
      val collectContext = coroutineContext
    
      val newContext = collectContext + context // compute resulting context
      // Adding this context changed nothing, so r runs directly in the caller, with no channel and
      // no context switch.
      if (newContext == collectContext) {
        return r(collector)
      }
      // Fast path when the context changes but the interceptor stays the same
      if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
        return collectWithContextUndispatched(collector, newContext)
      }
    }
    // slow-path default
    super.collect(collector)
  }

  /**
   * Switches context without dispatching. The collector is wrapped so that each emission runs back
   * in the caller's original context.
   */
  private suspend fun collectWithContextUndispatched(
    collector: FlowCollector<T>,
    newContext: CoroutineContext
  ) {
    // Runs r in newContext without dispatching
    withContextUndispatched(newContext, collector.withUndispatchedContextCollector(coroutineContext)) {
      r(it)
    }
  }
   

  // Collects into the given collector; implemented by subclasses
  protected abstract suspend fun r(collector: FlowCollector<T>)

  // Collects into the producer's channel
  protected override suspend fun collectTo(scope: ProducerScope<T>) = r(SendingCollector(scope))

  /**
   * Shows the upstream flow first, then this operator's own description.
   */
  override fun toString(): String =
    "${g.toString()} -> ${super.toString()}"
}
