/*
 * Checks the base Repository's cache-then-network and error paths through an anonymous subclass
 * whose collaborators are mocks, whose ErrorMapper always returns one AccountLocked instance, and
 * whose io and main dispatchers are both Unconfined, so the suspend calls run straight through
 * inside runBlocking.
 */
package uk.co.alviro.creditcard.core.base

import analytics.Analytics
import app.core2.ErrorMapper
import app.webview2.WebViewEventListener
import dispatch.Dispatchers
import events.EventLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.mockito.Mockito.mock
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.creditcard.core.AccountLocked

class RepositoryTest {

    /**
     * One shared instance, so assertSame can prove the thrown error is the one mapException
     * returned.
     */
    private val mapped = AccountLocked()
    private val repository = object : Repository(
        object : ErrorMapper {
            override fun mapException(apiResponse: APIResponse): Exception = mapped
        },
        mock(Analytics::class.java),
        mock(EventLogger::class.java),
        mock(WebViewEventListener::class.java),
        object : Dispatchers {
            // Unconfined runs work on the calling thread, so no dispatcher has to be advanced.
            override fun io(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Unconfined
            override fun main(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Unconfined
        }
    ) {}

    @Test
    fun cachedValueIsReturnedWithoutCallingTheNetwork() = runBlocking {
        var calls = 0
        val result = repository.cacheThenNetwork(
            cacheCallFn = { "cached" },
            NetworkCallFn = { calls++; APIResponse(code = 200, isSuccessful = true, data = "fresh") },
            modelFn = { it.data as String }
        )
        assertEquals("cached", result)
        // A non-null cache answer means NetworkCallFn is never invoked.
        assertEquals(0, calls)
    }

    @Test
    fun emptyCacheLoadsFromTheNetworkAndMapsTheResponse() = runBlocking {
        val result = repository.cacheThenNetwork(
            cacheCallFn = { null },
            NetworkCallFn = { APIResponse(code = 200, isSuccessful = true, data = "fresh") },
            modelFn = { it.data as String }
        )
        assertEquals("fresh", result)
    }

    @Test
    fun failedResponseIsHandedToTheErrorHandlerThenThrownAsTheMappedError() = runBlocking {
        val failure = APIResponse(code = 423, isSuccessful = false, error = "locked")
        var seen: APIResponse? = null
        try {
            // The mapper's "unused" value must never be returned, because a failed response has to
            // throw; errorHandler keeps what it was given.
            repository.executeApi(errorHandler = { seen = it }, block = { failure }, mapper = { "unused" })
            fail("expected the mapped error")
        } catch (e: AccountLocked) {
            assertSame(mapped, e)
        }
        // The handler received the very response the block returned.
        assertSame(failure, seen)
    }
}
