/*
 * Declares the session operations that screens call. The suspend members must be called from a
 * coroutine and may suspend, while the rest return at once. The interface fixes no call order, so
 * any order the session needs is left to the implementation.
 */
package appstate

import uk.co.alviro.creditcard.core.CardType
import uk.co.alviro.creditcard.navigation.AppNavigator

/**
 * The signed-in session as the app's screens see it: whether authentication is needed, login,
 * lock, user switching and logout. [uk.co.alviro.creditcard.model.AppState] is the implementation.
 */
interface AppStateContract {
    fun isFasterPaymentsEnabled(): Boolean

    fun setOnboardingState()

    suspend fun handleDeviceNotBound()

    suspend fun resetChatOnSwitch()

    fun isActivityRecent(activityName: String): Boolean

    fun needsAuthentication(): Boolean

    suspend fun onSuccessfulLogin()

    suspend fun clearChatOnLogOut()

    fun isPartnerBrand(): Boolean

    fun updateAuthState()

    /**
     * Suspends, unlike GetAccountCardTypeUseCase.execute, which reads a card type synchronously.
     */
    suspend fun getAccountCardType(): CardType

    suspend fun onAccountLocked()

    fun isAuthenticationRequired(): Boolean

    fun isBrandEnabled(): Boolean

    fun setFlag(flag: Boolean)

    fun setPasscodeRequired()

    fun markAuthenticated()

    fun currentAuthState(): AppNavigator.AuthState

    fun lockSession()

    suspend fun switchUser()

    fun getFlag(): Boolean

    fun isAuthenticated(): Boolean

    fun isInAcquisitionStage(): Boolean

    fun isBioEnabled(): Boolean

    fun isSettingsEnabled(): Boolean

    fun isBackNavigationEnabled(): Boolean
}
