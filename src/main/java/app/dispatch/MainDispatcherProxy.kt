/*
 * Routes Main-dispatcher work to a dispatcher kept in an internal holder, which starts out as the
 * constructor's fallback. Every dispatch, delay and immediate lookup reads that holder. Each read
 * is noted, and if a writer is recorded at that moment, an error is stored rather than thrown.
 * Suppressing the visibility checks lets the file use DefaultDelay, which kotlinx.coroutines keeps
 * internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * A [MainCoroutineDispatcher] that forwards all work to the dispatcher held in a [ConcurrentValueHolder]
 * named "Dispatchers.Main". Delay operations fall back to the default delay when the held dispatcher
 * does not implement [Delay].
 */
class MainDispatcherProxy(
    private val fallbackDispatcher: CoroutineDispatcher
) : MainCoroutineDispatcher(), Delay {

    private var delegateHolder = ConcurrentValueHolder(
        value = fallbackDispatcher,
        name = "Dispatchers.Main"
    )

    /**
     * Falls back to DefaultDelay when the held dispatcher does not implement Delay, so timed
     * resumes and timeouts still work either way.
     */
    private fun delegate(): Delay {
        val main = delegateHolder.read() as? Delay
        return main ?: DefaultDelay
    }

    companion object

    /**
     * When the held dispatcher is not a MainCoroutineDispatcher, the proxy returns itself, so
     * immediate then behaves exactly like the proxy.
     */
    override val immediate: MainCoroutineDispatcher
        get() {
            return (delegateHolder.read() as? MainCoroutineDispatcher)?.immediate ?: this
        }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        delegate().scheduleResumeAfterDelay(timeMillis, continuation)
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        return delegate().invokeOnTimeout(timeMillis, block, context)
    }

    /**
     * The held value is cast without a check. It starts as fallbackDispatcher, so the cast
     * succeeds while the value is a CoroutineDispatcher; any other value throws ClassCastException
     * here and in the two methods below.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        (delegateHolder.read() as CoroutineDispatcher).dispatch(context, block)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        (delegateHolder.read() as CoroutineDispatcher).dispatchYield(context, block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return (delegateHolder.read() as CoroutineDispatcher).isDispatchNeeded(context)
    }

    /**
     * Holds a value and records each read; a read that sees a pending writer stores an error
     * describing the concurrent use.
     */
    private class ConcurrentValueHolder(
        value: Any?,
        private val name: String
    ) {
        /**
         * These fields are touched only through the updaters in the companion, which find them by
         * name and need them volatile with these types. Renaming or retyping one makes newUpdater
         * throw when the companion initializes.
         */
        @Volatile
        @Suppress("unused")
        private var writer: Any? = null

        @Volatile
        @Suppress("unused")
        private var readers: Int = 0

        @Volatile
        @Suppress("unused")
        private var reader: Any? = null

        @Volatile
        @Suppress("unused")
        private var exceptionWhenReading: Any? = null

        @Volatile
        @Suppress("unused")
        private var _value = value

        @Suppress("unused")
        companion object {
            private val readerUpdater = AtomicReferenceFieldUpdater.newUpdater(
                ConcurrentValueHolder::class.java, Any::class.java, "reader"
            )
            private val readersUpdater = AtomicIntegerFieldUpdater.newUpdater(
                ConcurrentValueHolder::class.java, "readers"
            )
            private val writerUpdater = AtomicReferenceFieldUpdater.newUpdater(
                ConcurrentValueHolder::class.java, Any::class.java, "writer"
            )
            private val exceptionUpdater = AtomicReferenceFieldUpdater.newUpdater(
                ConcurrentValueHolder::class.java, Any::class.java, "exceptionWhenReading"
            )
            private val valueUpdater = AtomicReferenceFieldUpdater.newUpdater(
                ConcurrentValueHolder::class.java, Any::class.java, "_value"
            )
        }

        private fun concurrentAccessError(e: Throwable?): IllegalStateException {
            return IllegalStateException("$name is used concurrently with setting it", e)
        }

        fun read(): Any? {
            // Storing a fresh Throwable captures the stack of the latest read site, at the cost of
            // building a stack trace on every dispatch.
            readerUpdater.set(this, Throwable("reader location"))
            readersUpdater.incrementAndGet(this)

            (writerUpdater.get(this) as Throwable?)?.let {
                exceptionUpdater.set(this, concurrentAccessError(it))
            }

            val readValue = valueUpdater.get(this)
            // The count is raised before the writer check and lowered only after the value is
            // fetched, so it stays non-zero for the whole read.
            readersUpdater.decrementAndGet(this)
            return readValue
        }
    }
}
