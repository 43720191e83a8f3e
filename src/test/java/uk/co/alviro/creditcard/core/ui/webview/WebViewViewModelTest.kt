/*
 * Checks how WebViewViewModel chooses headers for a page: the real header and auth-check use cases
 * are built over a mocked OtpRepository that returns a fixed bearer header, and a mocked
 * RemoteConfig adds a brand header. Each test calls loadUrlData and reads the url-and-headers pair
 * from responseLiveData, idling the main looper where the result is posted after the header
 * lookup.
 */
package uk.co.alviro.creditcard.core.ui.webview

import analytics.Analytics
import android.app.Application
import android.os.Looper
import app.permissions.RemoteConfig
import app.webview2.WebViewEventListener
import dispatch.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.anyBoolean
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.alviro.creditcard.core.repo.OtpRepository
import uk.co.alviro.creditcard.model.AppState
import uk.co.alviro.creditcard.shared_usecases.AuthCheckUseCase
import uk.co.alviro.creditcard.shared_usecases.GetWebAuthHeadersUseCase
import uk.co.alviro.creditcard.shared_usecases.GetWebFirstStepAuthHeadersUseCase

/** An in-app web page is loaded with the customer's session headers, and public pages without them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewViewModelTest {
    private val session = mock(OtpRepository::class.java)
    private val remoteConfig = mock(RemoteConfig::class.java)

    private fun viewModel(): WebViewViewModel {
        runBlocking {
            // The stubbed calls are suspend functions, so they are stubbed inside runBlocking.
            `when`(session.getAuthorizationHeader(anyBoolean())).thenReturn("Bearer session-token")
            `when`(session.getOtpAttempts()).thenReturn(true)
        }
        // Extra params from remote config are expected to arrive as headers, as X-Brand below.
        `when`(remoteConfig.extraParams).thenReturn(mapOf("X-Brand" to "test-brand"))
        return WebViewViewModel(
            GetWebAuthHeadersUseCase(session),
            GetWebFirstStepAuthHeadersUseCase(session),
            AuthCheckUseCase(session),
            mock(AppState::class.java),
            mock(Dispatchers::class.java),
            remoteConfig,
            mock(Analytics::class.java),
            mock(WebViewEventListener::class.java),
        )
    }

    @Test
    fun pageNeedingAuthOpensWithTheSessionDeviceAndBrandHeaders() {
        val viewModel = viewModel()
        // Passing true as the second argument makes this a page that needs auth, per the expected
        // headers below.
        viewModel.loadUrlData("https://localhost/account/statements", true, "device-1", false)
        // The result is posted only after the header lookup completes, so the main looper must be
        // idled before reading it.
        shadowOf(Looper.getMainLooper()).idle()

        val (url, headers) = viewModel.responseLiveData.value!!
        assertEquals("https://localhost/account/statements", url)
        assertEquals("Bearer session-token", headers["Authorization"])
        assertEquals("device-1", headers["X-MOBILE-DEVICE-ID"])
        assertEquals("test-brand", headers["X-Brand"])
    }

    @Test
    fun publicPageOpensWithoutHeaders() {
        val viewModel = viewModel()
        // No looper idle here; the test expects the public page's value to be set without one.
        viewModel.loadUrlData("https://localhost/help", false, "device-1", false)

        val (url, headers) = viewModel.responseLiveData.value!!
        assertEquals("https://localhost/help", url)
        // A public page carries no headers at all, not even the device or brand ones.
        assertEquals(emptyMap<String, String>(), headers)
    }

    @Test
    fun failedHeaderLookupPostsNoPage() {
        val viewModel = viewModel()
        // This stub replaces the earlier answer, so the header lookup now throws.
        runBlocking { `when`(session.getAuthorizationHeader(anyBoolean())).thenThrow(IllegalStateException("no session")) }
        viewModel.loadUrlData("https://localhost/account", true, "device-1", false)
        shadowOf(Looper.getMainLooper()).idle()

        // A failed lookup leaves responseLiveData at null rather than posting the page without
        // headers.
        assertNull(viewModel.responseLiveData.value)
    }
}
