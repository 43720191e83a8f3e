/*
 * Drives the result screen after a Faster Payment by querying the payment status and turning it
 * into one of five screen states. checkPayment marks the screen as checking, then starts a
 * coroutine in viewModelScope that runs checkPaymentStatus, which queries again while the payment
 * is still processing. Outcomes reach the view through the status and loading LiveData. The three
 * send methods only publish user actions for the view to handle.
 */
package uk.co.alviro.feature_faster_payments.result

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.webview2.WebViewEventListener as Logger
import app.model.PaymentStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uk.co.alviro.creditcard.core.model.data.PaymentStatusEnum
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import transactions.GetPaymentStatusUseCase

class FasterPaymentResultViewModel(
    private val getPaymentStatusUseCase: GetPaymentStatusUseCase,
    private val logger: Logger
) : BaseViewModel() {

    /**
     * The states the screen can show: CheckingState is set before any query runs, and
     * TechnicalErrorState covers a thrown exception.
     */
    sealed class ResultState {
        object CheckingState : ResultState()
        object FailedState : ResultState()
        object PendingState : ResultState()
        object SuccessState : ResultState()
        object TechnicalErrorState : ResultState()
    }

    sealed class ActionEvent {
        object ContinueAction : ActionEvent()
        object RetryAction : ActionEvent()
        object CloseAction : ActionEvent()
    }

    /**
     * Holds the use case result only once it reports SUCCESS. It stays null for failed, pending
     * and error outcomes, and a later checkPayment does not clear it.
     */
    var paymentStatus: PaymentStatus? = null
        private set

    val loading = MutableLiveData<Boolean>()
    val status = MutableLiveData<ResultState>()

    val action = MutableLiveData<ActionEvent>()

    fun checkPayment() {
        // Set with value rather than postValue, so checkPayment must be called on the main thread;
        // the updates inside the coroutine use postValue.
        status.value = ResultState.CheckingState
        viewModelScope.launch {
            try {
                loading.postValue(true)
                checkPaymentStatus()
            } catch (e: Exception) {
                logger.logError(e)
                status.postValue(ResultState.TechnicalErrorState)
                loading.postValue(false)
            }
        }
    }

    // Polls while the payment is still being processed; after three attempts it is reported as pending
    suspend fun checkPaymentStatus(attempt: Int = 1) {
        try {
            // Attempts 1 to 3 query the use case. With three PENDING answers the sequence is call,
            // wait 4 s, call, wait 4 s, call, wait 4 s, and then attempt 4 lands here, so about 12
            // s pass before PendingState.
            if(attempt > 3){
                logger.log("payment status is pending")
                status.postValue(ResultState.PendingState)
                loading.postValue(false)
                return
            }
            val result = getPaymentStatusUseCase(Unit)
            when (result.status) {
                // IN_PROGRESS is treated exactly like PENDING; both cost one attempt and one 4000
                // ms delay.
                PaymentStatusEnum.PENDING, PaymentStatusEnum.IN_PROGRESS -> {
                    logger.log("payment status is in progress")
                    delay(4000)
                    return checkPaymentStatus(attempt + 1)
                }
                PaymentStatusEnum.SUCCESS -> {
                    logger.log("payment status returns success")
                    paymentStatus = result
                    status.postValue(ResultState.SuccessState)
                    loading.postValue(false)
                }
                PaymentStatusEnum.FAILED -> {
                    logger.log("payment status returns failure")
                    status.postValue(ResultState.FailedState)
                    loading.postValue(false)
                }
                else -> {
                    return
                }
            }
        } catch (e: Exception) {
            logger.log("payment status returns technical error")
            logger.logError(e)
            status.postValue(ResultState.TechnicalErrorState)
            loading.postValue(false)
        }
    }

    /**
     * Each send method sets action with value on the calling thread, so it must run on the main
     * thread; the view decides what each event does.
     */
    fun sendContinue() {
        action.value = ActionEvent.ContinueAction
    }

    fun sendRetry(){
        action.value = ActionEvent.RetryAction
    }

    fun sendClose(){
        action.value = ActionEvent.CloseAction
    }

    companion object
}
