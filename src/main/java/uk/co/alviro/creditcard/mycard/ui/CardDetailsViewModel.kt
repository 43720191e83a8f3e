/*
 * Holds the card details screen state in LiveData, shows a fetched CVV for a short time, copies
 * card values to the clipboard and sends the user back to My Card on a timer. setupCard seeds the
 * state. fetchCvv loads the CVV through the use case and later blanks it with hideCvv. pause,
 * resume and returnIfNotPaused share isPaused and isExitScheduled to decide when the return
 * callback runs. setReturnCallback must be called before any return fires, because returnToMyCard
 * is lateinit.
 */
package uk.co.alviro.creditcard.mycard.ui

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.PersistableBundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.webview2.WebViewEventListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.mycard.composables.CardDetailsState
import uk.co.alviro.creditcard.shared_usecases.AccountLoadUseCase

class CardDetailsViewModel(
    private val getCVVUseCase: AccountLoadUseCase,
    private val logger: WebViewEventListener
) : BaseViewModel() {

    var isPaused = false
    var isExitScheduled = false

    lateinit var returnToMyCard: (fromSwipe: Boolean) -> Unit

    val mutableState = MutableLiveData(CardDetailsState())
    val state: LiveData<CardDetailsState> = mutableState

    fun hideCvv() {
        mutableState.value = mutableState.value?.copy(cvv = "")
    }

    fun copyCvv(context: Context) {
        copyToClipboard(state.value!!.cvv, context)
    }

    fun copyCardNumber(context: Context) {
        copyToClipboard(state.value!!.cardNumber, context)
    }


    fun copyToClipboard(string: String, context: Context) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

        ClipData.newPlainText("clipboard", string).apply {
            // Flagging the clip as sensitive lets the system hide its content in clipboard
            // previews; if the clipboard service is missing, the copy is skipped without error.
            description.extras =
                PersistableBundle().apply { putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true) }
        }.also {
            clipboard?.setPrimaryClip(it)
        }
    }

    fun clearCvv() {
        // Resets only the error flag; any CVV value is left unchanged.
        mutableState.value = mutableState.value?.copy(hasError = false)
    }

    fun fetchCvv() {
        viewModelScope.launch {
            try {
                mutableState.value = mutableState.value?.copy(isLoadingCVV = true)
                val response = getCVVUseCase.execute(false)
                mutableState.value =
                    mutableState.value?.copy(isLoadingCVV = false, cvv = response.cvv)
                // The CVV stays visible for five seconds.
                delay(5000L)
                hideCvv()
            } catch (e: Exception) {
                mutableState.value = mutableState.value?.copy(isLoadingCVV = false, hasError = true)
                logger.logError(e)
            }
        }
    }

    fun pause() {
        isPaused = true
    }

    fun resume(){
        viewModelScope.launch {
            isPaused = false
            // If an earlier timer fired while paused, the exit is still scheduled, so resuming
            // returns at once instead of waiting again.
            if(isExitScheduled){
                returnIfNotPaused()
            }else {
                // Return to My Card after 30 seconds unless paused meanwhile.
                delay(30000L)
                isExitScheduled = true
                if(!isPaused) {
                    returnIfNotPaused()
                }
            }

        }
    }

    fun setupCard(cardNumber: String, expiry: String, imageId: Int, textColor: Int) {
        viewModelScope.launch {

            // Builds a fresh state, so any shown CVV, loading flag or error is dropped.
            mutableState.value = CardDetailsState(
                cardNumber = cardNumber, expiry = expiry, imageId = imageId, textColor = textColor
            )
        }
    }

    fun setReturnCallback(callback: (Boolean) -> Unit) {
        this.returnToMyCard = callback
    }

    fun returnIfNotPaused(){
        if(!isPaused) {
            // Clearing the flag before the callback stops a later resume from returning a second
            // time.
            isExitScheduled = false
            returnToMyCard(true)
        }
    }

}
