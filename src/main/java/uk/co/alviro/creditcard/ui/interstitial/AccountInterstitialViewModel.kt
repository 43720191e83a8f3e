/*
 * Drives an interstitial screen. showPage stores an InterstitialPage and copies its text and
 * buttons into the shared uiModel. The three action handlers then turn taps into analytics events
 * and ViewEvents posted on events2. interstitialPage and analyticsName are lateinit and are set
 * only by showPage, so a handler that reaches them earlier throws.
 */
package uk.co.alviro.creditcard.ui.interstitial

import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.webview2.WebViewEventListener
import kotlinx.coroutines.launch
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.utils.livedata.SingleLiveEvent
import uk.co.alviro.creditcard.shared_usecases.RepoLookupUseCase

internal class AccountInterstitialViewModel(
    private val analytics: Analytics,
    private val dismissNotificationUseCase: RepoLookupUseCase,
    private val logger: WebViewEventListener
): BaseViewModel() {

    /**
     * Close ends the screen. NavigateTo carries a button's action string, which is never empty
     * because navigateTo drops empty ones.
     */
    sealed class ViewEvent {
        object Close : ViewEvent()
        data class NavigateTo(val url: String) : ViewEvent()
    }

    lateinit var interstitialPage: InterstitialPage
    lateinit var analyticsName: String

    val uiModel = AccountInterstitialUiModel()
    val events2 = SingleLiveEvent<ViewEvent?>()

    private fun dismissInterstitial() {
        // The use case runs with the page id, and any exception is logged. Close is posted in
        // finally, so the screen closes whether or not the call succeeds. viewModelScope runs on
        // the main dispatcher, which setValue requires.
        viewModelScope.launch {
            try {
                dismissNotificationUseCase.lookup(interstitialPage.id)
            } catch(e: Exception) {
                logger.logError(e)
            } finally {
                events2.setValue(ViewEvent.Close)
            }
        }
    }

    private fun navigateTo(url: String) {
        // Empty actions are silently dropped, so a shown button with no action does nothing.
        if (url.isEmpty()) return
        events2.setValue(ViewEvent.NavigateTo(url))
    }

    private fun bindPage() {
        // For example, a page with id "promo1" gets the analyticsName "Interstitial_promo1".
        analyticsName = "Interstitial_${interstitialPage.id}"

        uiModel.headerHtml       = interstitialPage.headerHtml
        uiModel.subHeaderHtml    = interstitialPage.subHeaderHtml
        uiModel.bodyHtml         = interstitialPage.bodyHtml

        val primaryBtnText        = interstitialPage.getButton(InterstitialPage.ButtonType.Primary)
        // A button counts as shown only when the page has a button of that type; a missing label
        // becomes an empty string.
        uiModel.showPrimaryButton = (primaryBtnText != null)
        uiModel.primaryButtonText = (primaryBtnText?.text ?: "")

        val secondaryBtnText          = interstitialPage.getButton(InterstitialPage.ButtonType.Secondary)
        uiModel.showSecondaryButton   = (secondaryBtnText != null)
        uiModel.secondaryButtonText   = (secondaryBtnText?.text ?: "")

        val tertiaryBtnText           = interstitialPage.getButton(InterstitialPage.ButtonType.Tertiary)
        // The tertiary button gets a label but no visibility flag, so its handler below runs
        // without a show check.
        uiModel.tertiaryButtonText    = (tertiaryBtnText?.text ?: "")

        analytics.trackScreen(analyticsName)
    }

    fun close() {
        events2.setValue(ViewEvent.Close)
    }

    fun onPrimaryAction() {
        // Taps on a hidden button are ignored, and no analytics event is sent for them.
        if (!uiModel.showPrimaryButton) return
        analytics.trackEvent(analyticsName, "Action1")
        val primaryBtn = interstitialPage.getButton(InterstitialPage.ButtonType.Primary)
        navigateTo(primaryBtn?.action ?: "")
    }

    fun onSecondaryAction() {
        if (!uiModel.showSecondaryButton) return
        analytics.trackEvent(analyticsName, "Action2")
        val secondaryBtn = interstitialPage.getButton(InterstitialPage.ButtonType.Secondary)
        navigateTo(secondaryBtn?.action ?: "")
    }

    fun onTertiaryAction() {
        val tertiaryBtn = interstitialPage.getButton(InterstitialPage.ButtonType.Tertiary)
        // A missing or empty tertiary action dismisses the interstitial through the use case
        // instead of navigating. Action3 is tracked in both cases.
        if (tertiaryBtn?.action.isNullOrEmpty()) {
            dismissInterstitial()
        } else {
            navigateTo(tertiaryBtn?.action ?: "")
        }
        analytics.trackEvent(analyticsName, "Action3")
    }

    fun showPage(page: InterstitialPage) {
        // The page must be stored before bindPage reads it. Calling this again rebinds the same
        // uiModel to the new page.
        interstitialPage = page
        bindPage()
    }
}
