package uk.co.alviro.creditcard.ui.going_paperless_interstitial

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.shared_usecases.RepoLookupUseCase

class GoingPaperlessInterstitialViewModel(private val dismissNotificationUseCase: RepoLookupUseCase) : BaseViewModel() {
    /**
     * A null id skips the call. Any exception from the lookup is swallowed, so a failed dismissal
     * never reaches the caller. The call goes on after the screen closes and clears this view model.
     */
    fun dismissNotification(interstitialId: String?) {
        interstitialId?.let {
            viewModelScope.launch(NonCancellable) {
                try {
                    dismissNotificationUseCase.lookup(it)
                } catch (e: Exception) {
                    // Failures to dismiss are ignored
                }
            }
        }
    }
}
