/*
 * All screen state sits in one MutableLiveData and changes only through update, which copies the
 * current value. Each change therefore builds on the previous one, and observers always receive a
 * whole state. loadScreen must run first: it reads the permission flags that later steps check,
 * then fetches consent, and only a registered user goes on to the summary and then the steps. Page
 * links, unregistering and registration results each launch a coroutine in viewModelScope and end
 * by writing a screen state back. Navigation requests stay in pendingNavigation until
 * onNavigationHandled clears them.
 */
package uk.co.alviro.creditcard.credit_coach.summary

import analytics.Analytics
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core2.RegionalFormats
import app.model.AlveRioCreditSummary
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import app.webview2.WebViewEventListener
import kotlinx.coroutines.launch
import resources.ResourcesHelper
import uk.co.alviro.android.dataclasses.alverio.AlveRioPage
import uk.co.alviro.creditcard.core.Connection
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.credit_coach.AlveRioDrawables
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState.ScreenState
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepositoryImpl.AlveRioStep
import uk.co.alviro.creditcard.credit_coach.usecase.FetchAlveRioUseCase
import uk.co.alviro.creditcard.credit_coach.usecase.GetAlveRioDataUseCase
import uk.co.alviro.creditcard.credit_coach.usecase.GetAlveRioPageUseCase
import uk.co.alviro.creditcard.credit_coach.usecase.LoadAlveRioDataUseCase
import uk.co.alviro.creditcard.credit_coach.usecase.ResetAlveRioUseCase
import uk.co.alviro.creditcard.credit_coach.usecase.SaveAlveRioPageUseCase
import uk.co.alviro.creditcard.shared_usecases.AccountFetchUseCase
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * Credit coach dashboard, steps, levels and interstitial. Loads the registration, then the credit
 * summary and the steps of a registered user into one AlveRioScreenState; every user action on
 * those screens comes in here and leaves as a new state (or a pendingNavigation the activity runs).
 */
class AlveRioViewModelCompose(
    private val fetchAlveRioUseCase: FetchAlveRioUseCase,
    private val loadAlveRioDataUseCase: LoadAlveRioDataUseCase,
    private val resetAlveRioUseCase: ResetAlveRioUseCase,
    private val saveAlveRioPageUseCase: SaveAlveRioPageUseCase,
    private val registerUseCase: GetAlveRioPageUseCase,
    private val unregisterUseCase: GetAlveRioDataUseCase,
    private val accountFetchUseCase: AccountFetchUseCase,
    private val userPermissions: PermissionsProvider,
    private val analytics: Analytics,
    private val logger: WebViewEventListener,
    private val resourcesHelper: ResourcesHelper,
) : BaseViewModel() {

    /** Events of the steps detail screen. */
    sealed class ScreenEvent {
        object ScreenViewed : ScreenEvent()
        object BackClicked : ScreenEvent()
        object FaqsClicked : ScreenEvent()
        data class CardExpanded(val cardId: Int) : ScreenEvent()
        data class WhatAccordionChanged(val isExpanded: Boolean) : ScreenEvent()
        data class HowAccordionChanged(val isExpanded: Boolean) : ScreenEvent()
        data class WhyAccordionChanged(val isExpanded: Boolean) : ScreenEvent()
    }

    private val state = MutableLiveData(AlveRioScreenState())

    /** The interstitial observes the same state under this name. */
    val screenState: LiveData<AlveRioScreenState> get() = state

    /** The page asked for last, kept so that the retry dialog can ask again. */
    private var lastPage: AlveRioPage? = null

    /**
     * Returns the same LiveData as screenState, so both names observe every update.
     */
    fun uiState(): LiveData<AlveRioScreenState> = state

    /**
     * The !! cannot fail: the LiveData is created with a default state, and update only ever
     * writes the non-null result of its block.
     */
    private fun current(): AlveRioScreenState = state.value!!

    /**
     * Reads the current state, applies the copy and writes it back, so consecutive updates build
     * on one another. setValue must run on the main thread; viewModelScope launches on the main
     * dispatcher, which lets the coroutines below call this directly.
     */
    private fun update(block: AlveRioScreenState.() -> AlveRioScreenState) {
        state.value = current().block()
    }

    // region dashboard

    fun loadScreen(isFromDeepLink: Boolean?) {
        // The feature flags are read from the permissions provider again on every call. Steps and
        // the tab view come from one switch, so they are always on or off together.
        update {
            copy(
                isFromDeepLink = isFromDeepLink ?: false,
                screenState = ScreenState.LOADING,
                isCreditReportEnabled = userPermissions.isAlveRioReportEnabled(),
                isScoreSimulatorEnabled = userPermissions.isAlveRioScoreSimulatorEnabled(),
                isHubEnabled = userPermissions.isAlveRioHubEnabled(),
                isRepaymentCalculatorEnabled = userPermissions.isAlveRioRepaymentCalculatorEnabled(),
                isCCSEnabled = userPermissions.isAlveRioStepsEnabled(),
                isTabsView = userPermissions.isAlveRioStepsEnabled(),
            )
        }
        analytics.trackScreen("CCDashboard")
        viewModelScope.launch {
            try {
                // Everything after this depends on the consent result. An exception here skips the
                // rest and shows the summary error, with hasUserConsentBeenRetrieved left
                // unchanged.
                val consent = fetchAlveRioUseCase.fetchAlveRio(true)
                val isRegistered = consent.isConsentGranted()
                update { copy(isUserRegistered = isRegistered, isSettingsEnabled = isRegistered, hasUserConsentBeenRetrieved = true) }
                if (isRegistered) {
                    // The load is not forced here; refreshDashboard is the path that passes true.
                    loadDashboardData(false)
                } else {
                    // A user with no registration reads and accepts the terms first.
                    update { copy(pendingNavigation = AlveRioScreenState.PendingNavigation.ToFeature) }
                }
            } catch (exception: Exception) {
                // loadDashboardData catches its own summary and steps failures, so this catch
                // mainly sees a failed consent fetch.
                logger.logError(exception)
                showSummaryError(exception)
            }
        }
    }

    /** Loads the credit summary and, with steps enabled, the steps; then shows the dashboard. */
    private suspend fun loadDashboardData(forceUpdate: Boolean) {
        // creditScoreResult is reset first because showSummaryError does not set it. A failed
        // reload therefore leaves it at NotRequested instead of keeping Success from an earlier
        // load.
        update { copy(screenState = ScreenState.LOADING, creditScoreResult = AlveRioScreenState.CreditScoreResult.NotRequested) }
        try {
            val summary = loadAlveRioDataUseCase(forceUpdate)
            update { withSummary(summary) }
        } catch (exception: Exception) {
            logger.logError(exception)
            showSummaryError(exception)
        }
        // Runs after the try whether the summary loaded or failed, so steps can appear next to a
        // summary error. isCCSEnabled is the flag loadScreen set from permissions.
        if (current().isCCSEnabled) loadSteps()
    }

    private fun AlveRioScreenState.withSummary(summary: AlveRioCreditSummary): AlveRioScreenState {
        // A lastCreditScore of 0 counts as no earlier score, so no change is shown. Example: 720
        // after 700 gives change 20, ptsScore 20 and hasScoreIncreased true. 690 after 700 gives
        // change -10, ptsScore 10 and hasScoreIncreased false.
        val change = if (summary.lastCreditScore == 0) 0 else summary.creditScore - summary.lastCreditScore
        return copy(
            screenState = ScreenState.ENTRY_SCREEN,
            alveRioCreditSummary = summary,
            isCreditScoreEnabled = true,
            currentCreditScore = summary.creditScore,
            ptsScore = abs(change),
            hasScoreIncreased = change > 0,
            lastUpdatedDate = summary.reportDate,
            creditScoreLevel = levelOf(summary.creditScore).toString(),
            hasErrorCreditSummary = false,
            hasNoConnectionErrorCreditSummary = false,
            creditScoreResult = AlveRioScreenState.CreditScoreResult.Success,
        )
    }

    /** The level (1 to 5) is the segment of the score arc that holds the score. */
    private fun AlveRioScreenState.levelOf(score: Int): Int {
        // Finds the first segment that the score does not fill completely. Example with five
        // segments: if the score fills the first two and part of the third, the index is 2 and the
        // level is 3. If it fills all five, no index is found and the level is 5. An empty
        // segments list gives 0.
        val index = segments.indexOfFirst { it.getFillFraction(score) < 1f }
        return if (index < 0) segments.size else index + 1
    }

    private fun showSummaryError(exception: Exception) {
        // Only an exception of type Connection counts as a connection error; every other exception
        // is generic. Exactly one of the two error flags ends up true.
        val isConnection = exception is Connection
        update {
            copy(
                screenState = ScreenState.ENTRY_SCREEN,
                hasErrorCreditSummary = !isConnection,
                hasNoConnectionErrorCreditSummary = isConnection,
                errorScreenText = resourcesHelper.getString(
                    if (isConnection) AlveRioStrings.CONNECTION_ERROR_MESSAGE else AlveRioStrings.GENERIC_ERROR_MESSAGE
                ),
            )
        }
    }

    private suspend fun loadSteps() {
        update { copy(stepsResult = AlveRioScreenState.StepsResult.StepsFailure) }
        val step = try {
            // Any exception from the steps call becomes StepUnavailable, so it ends as StepsNone
            // instead of propagating up to loadScreen.
            resetAlveRioUseCase(Unit)
        } catch (exception: Exception) {
            logger.logError(exception)
            AlveRioStep.StepUnavailable
        }
        update {
            // The when is used as an expression with no else branch, so a new kind of AlveRioStep
            // will not compile until it gets a branch here. StepCardGenerating builds the card
            // without its call to action.
            when (step) {
                is AlveRioStep.StepsLoaded -> withStep(step.stepsData, true)
                is AlveRioStep.StepCardGenerating -> withStep(step.stepsData, false)
                    .copy(stepsResult = AlveRioScreenState.StepsResult.StepsSuccess)
                AlveRioStep.StepIdle -> copy(stepsResult = AlveRioScreenState.StepsResult.StepsSuccess)
                AlveRioStep.StepUnavailable -> copy(stepsResult = AlveRioScreenState.StepsResult.StepsNone)
            }
        }
    }

    /** The first step fills the step card and the details screen; the latest level is the user's. */
    private fun AlveRioScreenState.withStep(stepsData: credit.builder.StepsData, hasCard: Boolean): AlveRioScreenState {
        // Only the first entry of creditBuilderList is shown. The user's level is the last entry
        // in levels, or 0 when that list is empty.
        val step = stepsData.creditBuilderList.firstOrNull()
        val level = stepsData.customer.levels.lastOrNull()?.level ?: 0
        val expiry = step?.expiryAt
        // Counts whole days left, truncated toward zero by Long division. Example: an expiry 36
        // hours ahead gives 129,600,000 / 86,400,000 = 1. An expiry 12 hours past gives 0, which
        // still falls in the reminder range, while two days past gives -2, which does not. No step
        // or no expiry leaves the value null.
        val daysLeft = expiry?.let { ((it.toEpochMilliseconds() - Clock.System.now().toEpochMilliseconds()) / DAY_MILLIS).toInt() }
        val pill = when {
            step == null || daysLeft == null -> AlveRioScreenState.Pill.Hidden
            // Branches are tried in order, so a step that is both new and within the reminder
            // window shows the reminder pill.
            daysLeft in 0..DAYS_FOR_REMINDER -> AlveRioScreenState.Pill.Negative(
                resourcesHelper.getFormattedString(AlveRioStrings.stepCardReminderPill, daysLeft)
            )
            isNew(step.startAt) -> AlveRioScreenState.Pill.Positive(resourcesHelper.getString(AlveRioStrings.stepCardDefaultPill))
            else -> AlveRioScreenState.Pill.Hidden
        }
        // The reason names the step's payment and dates as placeholders.
        val payment = step?.payment?.let { it.currency.getSymbol(RegionalFormats.locale) + it.value }.orEmpty()
        val startAt = step?.startAt?.let(::formatDate).orEmpty()
        val expiryAt = expiry?.let(::formatDate).orEmpty()
        // Each placeholder in reason becomes the formatted start date, expiry date or payment;
        // when that value is missing, the placeholder is replaced by empty text. The StepsLoading
        // written here is replaced by StepsSuccess in the StepCardGenerating branch of loadSteps.
        return copy(
            stepsResult = AlveRioScreenState.StepsResult.StepsLoading,
            userCurrentLevel = level,
            stepCardTitle = step?.action?.callToAction.orEmpty(),
            stepDeadline = expiry?.let {
                resourcesHelper.getFormattedString(AlveRioStrings.stepCardSubtitle, formatDate(it))
            }.orEmpty(),
            pill = pill,
            isStepCardCtaNeeded = hasCard && step?.action != null,
            callToAction = step?.action?.callToAction.orEmpty(),
            overview = step?.action?.overview.orEmpty(),
            detail = step?.action?.detail.orEmpty(),
            reason = step?.reason.orEmpty().replace("{timestamps.startAt}", startAt)
                .replace("{timestamps.expiryAt}", expiryAt).replace("{payment}", payment),
            payment = payment,
            startAt = startAt,
            expiryAt = expiryAt,
            stepsDetailsDrawableId = AlveRioDrawables.defaultStepsDetails,
        )
    }

    /**
     * True only when the step started less than DAYS_FOR_NEW days ago. Six days and 23 hours ago
     * counts as new, exactly seven days does not, and a null start never does.
     */
    private fun isNew(startAt: Instant?): Boolean =
        startAt != null && Clock.System.now().toEpochMilliseconds() - startAt.toEpochMilliseconds() < DAYS_FOR_NEW * DAY_MILLIS

    /**
     * A fresh formatter is built on each call, so no SimpleDateFormat instance is shared between
     * threads. It formats in the device's default time zone, so the day shown depends on that
     * zone.
     */
    private fun formatDate(instant: Instant): String =
        SimpleDateFormat("dd MMMM yyyy", Locale.UK).format(Date(instant.toEpochMilliseconds()))

    /**
     * Suspends, so the caller supplies the coroutine. It forces a reload of the summary and steps
     * but does not re-read consent or the permission flags.
     */
    suspend fun refreshDashboard() {
        loadDashboardData(true)
    }

    fun onScreenResumed() {
        // Coming back from a web page or the calculator shows the dashboard again.
        val screen = current().screenState
        // Only these four states go back to the dashboard. LEARN_MORE, STEPS_DETAILS, LOADING and
        // EXIT are kept as they are, so resuming does not interrupt them.
        if (screen == ScreenState.CREDIT_HUB || screen == ScreenState.FAQS || screen == ScreenState.CC_ALERTS ||
            screen == ScreenState.FEATURE_WEBVIEW
        ) {
            update { copy(screenState = ScreenState.ENTRY_SCREEN) }
        }
    }

    fun onNavigationHandled() {
        // pendingNavigation is a one-shot request. The activity calls this after acting on it;
        // otherwise LiveData hands the same request again to any observer that subscribes later.
        update { copy(pendingNavigation = null) }
    }

    fun onRegistrationResult(isUserRegistered: Boolean) {
        // The registration flags change at once, before the coroutine starts, so observers see the
        // new status while updateDashboardAfterTCs is still running.
        update { copy(isUserRegistered = isUserRegistered, isSettingsEnabled = isUserRegistered) }
        viewModelScope.launch {
            updateDashboardAfterTCs(this@AlveRioViewModelCompose, isUserRegistered)
            // An unregistered user is returned to the dashboard screen only after
            // updateDashboardAfterTCs returns.
            if (!isUserRegistered) update { copy(screenState = ScreenState.ENTRY_SCREEN) }
        }
    }

    fun onRegistrationCancelled() {
        update { copy(screenState = ScreenState.ENTRY_SCREEN) }
    }

    fun registerUser() {
        analytics.trackEvent("CCDashboard", "Register")
        // Uses the same ToFeature route that loadScreen gives an unregistered user.
        update { copy(pendingNavigation = AlveRioScreenState.PendingNavigation.ToFeature) }
    }

    fun showTermsAndConditions() {
        // Closes the settings sheet in the same update, so observers never see the sheet open
        // while navigation is pending.
        update { copy(showingSettingsBottomSheet = false, pendingNavigation = AlveRioScreenState.PendingNavigation.ToFeature) }
    }

    fun onShowRepaymentCalculator() {
        analytics.trackEvent("CCDashboard", "RepaymentCalculator")
        update { copy(pendingNavigation = AlveRioScreenState.PendingNavigation.ToDashboard) }
    }

    fun onShowCreditHub() {
        analytics.trackEvent("CCDashboard", "CreditHub")
        // onScreenResumed turns CREDIT_HUB back into the dashboard when the user returns.
        update { copy(screenState = ScreenState.CREDIT_HUB) }
    }

    fun onCreditScoreUnavailableViewFaqs() {
        update { copy(screenState = ScreenState.FAQS) }
    }

    fun onLearnMoreClicked() {
        analytics.trackEvent("CCDashboard", "LearnMore")
        update { copy(screenState = ScreenState.LEARN_MORE) }
    }

    fun onBackToDashBoard() {
        update { copy(screenState = ScreenState.ENTRY_SCREEN) }
    }

    fun onOtherLevelSelected() {
        update { copy(screenState = ScreenState.LEARN_MORE) }
    }

    fun onStepsDetailsScreen() {
        analytics.trackEvent("CCSteps", "FindOutMore")
        // hasUserVisitedCCSteps is only ever set to true in this class; nothing here clears it.
        update { copy(screenState = ScreenState.STEPS_DETAILS, hasUserVisitedCCSteps = true) }
    }

    fun onTabChange() {
        // Flips between the two tabs: 0 becomes 1 and 1 becomes 0. Any other index becomes 0.
        update { copy(tabIndex = if (tabIndex == 0) 1 else 0) }
    }

    fun onWelcomeStateChange(isOpen: Boolean) {
        update { copy(onShowUnregisterWarning = isOpen) }
    }

    fun onACSMainScreenView() {
        analytics.trackScreen("CCSteps")
    }

    fun onACSErrorScreenView() {
        analytics.trackScreen("CCStepsUnavailable")
    }

    fun onExit() {
        update { copy(screenState = ScreenState.EXIT) }
    }

    /**
     * Both exits behave exactly like onExit and differ only in name.
     */
    fun onCCExit() = onExit()

    fun onACSExit() = onExit()

    // endregion

    // region credit report and score simulator

    fun onCreditReportClicked() = openPage(AlveRioPage.CREDIT_REPORT)

    fun onScoreSimulatorClicked() = openPage(AlveRioPage.SCORE_SIMULATOR)

    private fun openPage(page: AlveRioPage) {
        // The page's JSON form serves as the analytics label.
        analytics.trackEvent("CCDashboard", page.toJson())
        // Stored before the request runs, so onRetryCreditViewUrl can repeat it after a failure.
        // It is never cleared, so a retry always repeats the latest page.
        lastPage = page
        // Closes any earlier retry dialog, so each attempt starts with the dialog hidden.
        update { copy(screenState = ScreenState.LOADING, onShowRetryDialog = false) }
        viewModelScope.launch {
            try {
                val url = saveAlveRioPageUseCase(page)
                // The page belongs to the score provider, so the user confirms leaving first.
                update {
                    copy(
                        screenState = ScreenState.ENTRY_SCREEN,
                        alveRioFeature = AlveRioScreenState.AlveRioFeature.LinkFeature(url),
                        onShowConsentDialog = true,
                    )
                }
            } catch (exception: Exception) {
                logger.logError(exception)
                // Both outcomes return to the dashboard screen; a failure only adds the retry
                // dialog.
                update { copy(screenState = ScreenState.ENTRY_SCREEN, onShowRetryDialog = true) }
            }
        }
    }

    fun onRetryCreditViewUrl() {
        // If no page was ever opened there is nothing to repeat, so the retry dialog is simply
        // closed.
        lastPage?.let(::openPage) ?: onRetryCreditViewUrlDismiss()
    }

    fun onRetryCreditViewUrlDismiss() {
        update { copy(onShowRetryDialog = false) }
    }

    fun onFeatureContinue() {
        // Copied into a local val so that the smart cast to LinkFeature works. The web view opens
        // only for a LinkFeature with non-empty text; any other feature just closes the consent
        // dialog.
        val feature = current().alveRioFeature
        update {
            copy(
                onShowConsentDialog = false,
                screenState = if (feature is AlveRioScreenState.AlveRioFeature.LinkFeature && !feature.text.isNullOrEmpty()) {
                    ScreenState.FEATURE_WEBVIEW
                } else {
                    screenState
                }
            )
        }
    }

    fun onFeatureCancel() {
        // Replacing the feature with an empty TextFeature means a later onFeatureContinue closes
        // the dialog without opening the web view.
        update { copy(onShowConsentDialog = false, alveRioFeature = AlveRioScreenState.AlveRioFeature.TextFeature("")) }
    }

    // endregion

    // region settings

    fun onShowingSettingsBottomSheet() {
        update { copy(showingSettingsBottomSheet = true) }
    }

    fun onDismissSettingsBottomSheet() {
        update { copy(showingSettingsBottomSheet = false) }
    }

    fun onShowCCAlerts() {
        update { copy(showingSettingsBottomSheet = false, screenState = ScreenState.CC_ALERTS) }
    }

    /**
     * Reads the remote config entry on each call and does not touch the screen state.
     */
    fun ccAlertsUrl(remoteConfig: RemoteConfig): String = remoteConfig.getUrl("account_settings")

    fun onShowUnregisterWarning() {
        update { copy(showingSettingsBottomSheet = false, onShowUnregisterWarning = true) }
    }

    fun onDismissUnregisterUserDialog() {
        update { copy(onShowUnregisterWarning = false) }
    }

    fun unregister() {
        analytics.trackEvent("CCSettings", "Unregister")
        update { copy(onShowUnregisterWarning = false, screenState = ScreenState.LOADING) }
        viewModelScope.launch {
            try {
                // The account number comes from the account fetch, called with false, before the
                // unregister call runs.
                val accountNumber = accountFetchUseCase.execute(false).getAccountNumber()
                val unregistered = unregisterUseCase(accountNumber)
                // A true result clears both registration flags and exits. A false result and an
                // exception end the same way: on the dashboard with hasFailedRegistering set.
                if (unregistered) {
                    update { copy(isUserRegistered = false, isSettingsEnabled = false, screenState = ScreenState.EXIT) }
                } else {
                    update { copy(screenState = ScreenState.ENTRY_SCREEN, hasFailedRegistering = true) }
                }
            } catch (exception: Exception) {
                logger.logError(exception)
                update { copy(screenState = ScreenState.ENTRY_SCREEN, hasFailedRegistering = true) }
            }
        }
    }

    // endregion

    // region steps details

    fun onEvent(event: ScreenEvent) {
        // CardExpanded is only tracked. The three accordions map to card ids 1, 2 and 3, and the
        // remaining events change screenState or send a screen view.
        when (event) {
            ScreenEvent.ScreenViewed -> analytics.trackScreen("CCStepsDetails")
            ScreenEvent.BackClicked -> update { copy(screenState = ScreenState.ENTRY_SCREEN) }
            ScreenEvent.FaqsClicked -> update { copy(screenState = ScreenState.FAQS) }
            is ScreenEvent.CardExpanded -> analytics.trackEvent("CCStepsDetails", "Card${event.cardId}")
            is ScreenEvent.WhatAccordionChanged -> selectCard(1, event.isExpanded)
            is ScreenEvent.HowAccordionChanged -> selectCard(2, event.isExpanded)
            is ScreenEvent.WhyAccordionChanged -> selectCard(3, event.isExpanded)
        }
    }

    /** One accordion is open at a time; closing the open one leaves none open. */
    private fun selectCard(cardId: Int, isExpanded: Boolean) {
        // Example: opening What gives 1, and opening How then gives 2, which closes What. Any
        // collapse event sets 0, even for an accordion that is not the selected one, so collapsing
        // What while How is open leaves none open.
        update { copy(selectedCardId = if (isExpanded) cardId else 0) }
    }

    // endregion

    // region interstitial

    fun setupScreen(
        type: AlveRioScreenState.InterstitialType?,
        isOpenedFromMyAccount: Boolean?,
        iconAppName: String,
        icon: Drawable?,
        isOpenedFromMoreMenu: Boolean?,
    ) {
        // A null type counts as the first interstitial; only SECOND selects the second set of
        // texts.
        val isFirst = type != AlveRioScreenState.InterstitialType.SECOND
        // The title keeps the AlveRioStrings value as it is, while both button titles are resolved
        // to text here. The animation flag is true only for an AnimationDrawable, so a null icon
        // gives false.
        update {
            copy(
                interstitialScreenState = AlveRioScreenState.InterstitialState.INTERSTITIAL_SCREEN,
                isFirstInterstitialShown = isFirst,
                interstitialTitle = if (isFirst) AlveRioStrings.interstitial_first_title else AlveRioStrings.interstitial_second_title,
                isOpenedFromMyAccount = isOpenedFromMyAccount ?: false,
                isOpenedFromMoreMenu = isOpenedFromMoreMenu ?: false,
                background = icon,
                canStartAnimation = icon is android.graphics.drawable.AnimationDrawable,
                brandName = iconAppName,
                interstitialFirstButtonTitle = resourcesHelper.getString(
                    if (isFirst) AlveRioStrings.interstitialFirstButton else AlveRioStrings.interstitialContinueButton
                ),
                interstitialSecondButtonTitle = resourcesHelper.getString(
                    if (isFirst) AlveRioStrings.interstitialSkipButton else AlveRioStrings.interstitialNotNowButton
                ),
            )
        }
        // The screen name follows the same first-or-second choice as the texts.
        analytics.trackScreen(if (isFirst) "CCInterstitial" else "CCInterstitialSecond")
    }

    fun onContinueAction() {
        analytics.trackEvent("CCInterstitial", "Continue")
        update { copy(interstitialScreenState = AlveRioScreenState.InterstitialState.DASHBOARD_SCREEN) }
    }

    fun onSkipForNowAction() {
        analytics.trackEvent("CCInterstitial", "Skip")
        update { copy(interstitialScreenState = AlveRioScreenState.InterstitialState.EXIT_INTERSTITIAL_SCREEN) }
    }

    // endregion

    private companion object {
        /**
         * One day is 86,400,000 ms; both the reminder and the new windows span seven of these
         * days.
         */
        const val DAY_MILLIS = 24L * 60 * 60 * 1000
        const val DAYS_FOR_REMINDER = 7
        const val DAYS_FOR_NEW = 7L
    }
}
