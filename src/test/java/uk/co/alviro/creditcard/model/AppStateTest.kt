/*
 * Checks how AppState chooses the auth state when the app comes back, using mocks for every
 * dependency. signedInOnThisDevice programs the OTP and card repositories and lets the card
 * repository's timestamp act as real storage. Each test can then set the stored time and read what
 * AppState wrote back. Tests call updateAuthState and compare currentAuthState with the expected
 * AuthState.
 */
package uk.co.alviro.creditcard.model

import android.app.Application
import acquisition.AcquisitionStateProvider
import analytics.Analytics
import app.config.FeatureFlags
import app.usecase.FetchCardUseCase
import app.webview2.WebViewEventListener
import cardtype.GetAccountCardTypeUseCase
import chat.ChatSessionController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.anyLong
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.mock
import org.mockito.Mockito.never
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.alviro.creditcard.core.repo.AccountRepository
import uk.co.alviro.creditcard.core.repo.CardRepository
import uk.co.alviro.creditcard.core.repo.OtpRepository
import uk.co.alviro.creditcard.core.utils.currentTimeSeconds
import uk.co.alviro.creditcard.credit_coach.usecase.AppFlagSetterUseCase
import uk.co.alviro.creditcard.navigation.AppNavigator.AuthState
import uk.co.alviro.creditcard.shared_usecases.AppSessionUseCase
import uk.co.alviro.creditcard.shared_usecases.UpdateServerTogglesUseCase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppStateTest {

    private val authRepository = mock(OtpRepository::class.java)
    private val appRepository = mock(CardRepository::class.java)
    /**
     * The timestamp the mocked repository holds; -1 is what it reads after a reset.
     */
    private var storedTimestamp = -1L

    private val appState = AppState(
        mock(FeatureFlags::class.java),
        authRepository,
        appRepository,
        mock(AccountRepository::class.java),
        mock(ChatSessionController::class.java),
        mock(Analytics::class.java),
        mock(WebViewEventListener::class.java),
        mock(AcquisitionStateProvider::class.java),
        mock(AppSessionUseCase::class.java),
        mock(AppFlagSetterUseCase::class.java),
        mock(UpdateServerTogglesUseCase::class.java),
        mock(FetchCardUseCase::class.java),
        mock(GetAccountCardTypeUseCase::class.java)
    )

    private fun signedInOnThisDevice() {
        `when`(authRepository.isVerified()).thenReturn(true)
        `when`(appRepository.isCardEligible()).thenReturn(true)
        // thenAnswer reads the field on every call, so a later change to storedTimestamp is seen;
        // thenReturn would fix the value at stub time.
        `when`(appRepository.getTimestamp()).thenAnswer { storedTimestamp }
        // Apart from the tests themselves, this answer is the only writer of storedTimestamp.
        doAnswer { storedTimestamp = it.getArgument(0); null }.`when`(appRepository).setLastUpdated(anyLong())
        // Called after the stubs, so anything it reads from the repositories already has answers.
        appState.markAuthenticated()
    }

    @Test
    fun sessionExpiresFiveMinutesAfterTheAppWentToTheBackground() {
        signedInOnThisDevice()
        // Exactly 300 seconds ago, so this pins the boundary: five minutes counts as expired.
        storedTimestamp = currentTimeSeconds() - 300

        appState.updateAuthState()

        assertEquals(AuthState.PASSCODE_REQUIRED, appState.currentAuthState())
        verify(authRepository).resetOtp()
        // Only the setLastUpdated answer writes the field, so AppState must have stored -1 when it
        // asked for the passcode.
        assertEquals(-1L, storedTimestamp)
    }

    @Test
    fun shortTimeInTheBackgroundKeepsTheSession() {
        signedInOnThisDevice()
        // Backgrounding and returning at once leaves almost no time elapsed, far under five
        // minutes.
        appState.onAppBackground()

        appState.updateAuthState()

        assertEquals(AuthState.AUTHENTICATED, appState.currentAuthState())
        verify(authRepository, never()).resetOtp()
    }

    @Test
    fun unverifiedDeviceNeedsAFullLogin() {
        signedInOnThisDevice()
        // Stubbed again after markAuthenticated, so only the later updateAuthState sees the device
        // as unverified.
        `when`(authRepository.isVerified()).thenReturn(false)

        appState.updateAuthState()

        assertEquals(AuthState.AUTHENTICATION_REQUIRED, appState.currentAuthState())
    }
}
