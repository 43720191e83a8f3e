/*
 * Drives a card-activation screen: it loads the cards waiting for activation, checks a typed card
 * number, activates it and closes the screen. All state the screen sees lives in one
 * CardActivationScreenState inside mutableState. Each action replaces that state with a copy that
 * changes only some fields, so the other fields carry over. The expected flow is:
 * loadCardsToActivate fills the list, onCardNumberChanged stores a valid number, activateCard
 * sends it, and completeActivation ends the screen.
 */
package uk.co.alviro.creditcard.mycard.ui

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.brand.BrandParcel
import app.cardactivation.CardActivationCardData
import resources.DefaultColors
import kotlinx.coroutines.launch
import launcher.ActivityLauncher
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.mycard.composables.ActivationDisplayCardData
import uk.co.alviro.creditcard.mycard.composables.CardActivationScreenState
import uk.co.alviro.creditcard.mycard.usecases.ActivateCardsUseCase
import uk.co.alviro.creditcard.mycard.usecases.FetchCardsUseCase
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.library_compose_widgets.theme.ThemeColors

class CardActivationViewModel(
    private val getCardsToActivateUseCase: FetchCardsUseCase,
    private val brandLogoMapper: BrandParcel,
    private val activateCardsUseCase: ActivateCardsUseCase,
    private val appNavigator: AppNavigator,
    private val database: LocalCardDataStore,
    private val analytics: Analytics,
    val theme: ThemeColors,
) : BaseViewModel() {

    /**
     * Seeded with a non-null state, and state exposes this same object read-only. Every update
     * goes through value?.copy, so an update would be skipped without any error if the value were
     * ever null.
     */
    val mutableState = MutableLiveData(CardActivationScreenState())
    val state: LiveData<CardActivationScreenState> = mutableState

    /**
     * Written only by onCardNumberChanged when a number passes every check, and reset only by
     * clearCardNumber. Later invalid input leaves the last valid number in place.
     */
    var cardNumber = ""
        private set

    /**
     * Shows loading, then sends the stored cardNumber to the use case. A false result and a thrown
     * exception both end with loading off and cardsActivated false. A false result is wrapped in a
     * generic Exception, so error is non-null in both failure cases, while success clears it.
     */
    fun activateCard() {
        viewModelScope.launch {
            try {
                mutableState.value = mutableState.value?.copy(isLoadingData = true)

                val activationSuccess = activateCardsUseCase.activateCards(cardNumber)
                if (activationSuccess) {
                    mutableState.value = mutableState.value?.copy(isLoadingData = false, cardsActivated = true, error = null)
                } else {
                    mutableState.value = mutableState.value?.copy(
                        isLoadingData = false,
                        cardsActivated = false,
                        error = Exception("Error activating card")
                    )
                }
            } catch (e: Exception) {
                mutableState.value = mutableState.value?.copy(
                    isLoadingData = false,
                    cardsActivated = false,
                    error = e,
                )
            }
        }
    }

    fun completeActivation(activity: FragmentActivity) {
        // The cached cards are dropped before the screen finishes with RESULT_OK, so they reload.
        database.clearCards()

        // The result is set before finish so the calling activity receives RESULT_OK when this
        // screen closes.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /**
     * A null response or null cardsList becomes an empty list, and a null logo is passed as an
     * empty string. If the fetch throws, only the loading flag is reset and the previous cardsList
     * stays.
     */
    fun loadCardsToActivate() {
        viewModelScope.launch {
            mutableState.value = mutableState.value?.copy(isLoadingData = true)
            try {
                getCardsToActivateUseCase.fetchCards(Unit).let { response ->
                    mutableState.value =
                        mutableState.value?.copy(
                            cardsList = response?.cardsList?.toCardItems(
                                brandLogoMapper,
                                response.logo ?: ""
                            ) ?: listOf(),
                            isLoadingData = false
                        )
                }
            } catch (e: Exception) {
                mutableState.value = mutableState.value?.copy(isLoadingData = false)
            }
        }
    }

    /**
     * The navigator builds the passcode intent and hands it to this launcher, so the passcode
     * result is delivered to the caller's passcodeLauncher callback.
     */
    fun launchPasscode(activity: FragmentActivity, passcodeLauncher: ActivityResultLauncher<Intent>) {
        appNavigator.navigateForResult(
            activity,
            AppNavigator.Destination.PASSCODE_ACTIVITY,
            launcher = object : ActivityLauncher {
                override fun launch(intent: Intent) {
                    // The passcode screen is opened as a step-up check
                    intent.putExtra("EXTRA_IS_STEP_UP", true)
                    passcodeLauncher.launch(intent)
                }
            }
        )
    }

    /**
     * Checks run in order: empty input shows no error; input failing isMastercardNumber shows an
     * error; input that passes and is exactly CARD_NUMBER_LENGTH long is stored and enables
     * activation. Anything else counts as partial entry. For example, 12 characters that pass the
     * check give activation disabled with no error.
     */
    fun onCardNumberChanged(cardNumber: String) {
        if (cardNumber.isEmpty()) {
            mutableState.value =
                mutableState.value?.copy(
                    canActivateCardNumber = false,
                    hasErrorEnteringCardNumber = false
                )
        } else if (!cardNumber.isMastercardNumber()) {
            mutableState.value =
                mutableState.value?.copy(
                    canActivateCardNumber = false,
                    hasErrorEnteringCardNumber = true
                )
        } else if (cardNumber.length == CARD_NUMBER_LENGTH) {
            this.cardNumber = cardNumber
            mutableState.value =
                mutableState.value?.copy(
                    canActivateCardNumber = true,
                    hasErrorEnteringCardNumber = false
                )
        } else {
            mutableState.value =
                mutableState.value?.copy(
                    canActivateCardNumber = false,
                    hasErrorEnteringCardNumber = false
                )
        }
    }

    /**
     * Resets the stored number and every flag, including error, but keeps cardsList.
     */
    fun clearCardNumber() {
        cardNumber = ""
        mutableState.value =
            mutableState.value?.copy(
                isLoadingData = false,
                canActivateCardNumber = false,
                hasErrorEnteringCardNumber = false,
                cardsActivated = false,
                error = null
            )
    }

    /**
     * The same logo is looked up for every card, so all items share one colour and image. A null
     * half of the pair falls back to Color.BLACK or DefaultColors.cardBackground. An empty input
     * list gives an empty result.
     */
    fun List<CardActivationCardData>.toCardItems(
        brandLogoMapper: BrandParcel,
        logo: String
    ): List<ActivationDisplayCardData> {
        val cardItems: MutableList<ActivationDisplayCardData> = mutableListOf()
        for (it in this) {
            val logoPair = brandLogoMapper.getLogoIndices(logo)
            cardItems.add(
                ActivationDisplayCardData(
                    cardNumber = it.cardNumber,
                    isActive = it.isActive,
                    cardColor = logoPair.first ?: Color.BLACK,
                    cardImage = logoPair.second ?: DefaultColors.cardBackground
                )
            )
        }
        return cardItems
    }

    companion object {
        /**
         * Activation is enabled only at this exact length.
         */
        private const val CARD_NUMBER_LENGTH = 16
    }
}
