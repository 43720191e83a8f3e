/*
 * Holds the credit coach screen's whole UI state as one data class whose defaults describe the
 * first, loading frame. Nested enums and sealed classes model each sub-flow: interstitial, terms
 * and conditions, eligibility, steps, credit score and navigation. New states come from copy(),
 * which carries over every field not named in the call.
 */
package uk.co.alviro.creditcard.credit_coach.models

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.Color
import theme.CreditColors
import app.model.AlveRioCreditSummary
import uk.co.alviro.creditcard.credit_coach.AlveRioDrawables
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings
import uk.co.alviro.creditcard.credit_coach.summary.Segment

/**
 * Every field has a default, so AlveRioScreenState() alone is a valid initial state. Because
 * AlveRioFeature is not a data class, each default construction makes a new TextFeature, so two
 * default states are not equal under equals().
 */
@Suppress("LongParameterList")
data class AlveRioScreenState(
    val interstitialScreenState: InterstitialState = InterstitialState.INTERSTITIAL_SCREEN,
    var isFirstInterstitialShown: Boolean = false,
    val interstitialTitle: Int = AlveRioStrings.defaultInterstitialTitle,
    val isOpenedFromMyAccount: Boolean = false,
    val background: Drawable? = null,
    val canStartAnimation: Boolean = false,
    val interstitialFirstButtonTitle: String = "",
    val interstitialSecondButtonTitle: String = "",
    val isCreditScoreEnabled: Boolean = false,
    val alveRioEligibilityState: AlveRioEligibilityState = AlveRioEligibilityState.Unknown,
    val isOpenedFromMoreMenu: Boolean = false,
    val screenState: ScreenState = ScreenState.LOADING,
    val isCreditReportEnabled: Boolean = false,
    val isScoreSimulatorEnabled: Boolean = false,
    val isHubEnabled: Boolean = false,
    val isRepaymentCalculatorEnabled: Boolean = false,
    val isCCSEnabled: Boolean = false,
    val currentCreditScore: Int = 0,
    val segments: List<Segment> = listOf(
        Segment(0, 550),
        Segment(550, 565),
        Segment(565, 603),
        Segment(603, 627),
        Segment(627, 710),
    ),
    val ptsScore: Int = 0,
    val hasScoreIncreased: Boolean = ptsScore > 0,
    val lastUpdatedDate: String = "",
    val showingSettingsBottomSheet: Boolean = false,
    val onShowUnregisterWarning: Boolean = false,
    val alveRioCreditSummary: AlveRioCreditSummary? = null,
    val creditScoreLevel: String = "1",
    val isSettingsEnabled: Boolean = false,
    val onShowConsentDialog: Boolean = false,
    val alveRioFeature: AlveRioFeature = AlveRioFeature.TextFeature(""),
    val isUserRegistered: Boolean = false,
    val hasErrorCreditSummary: Boolean = false,
    val hasNoConnectionErrorCreditSummary: Boolean = false,
    val errorScreenText: String = "",
    val errorTextColor: Color = CreditColors.defaultErrorTextColor(),
    val hasFailedRegistering: Boolean = false,
    val onShowRetryDialog: Boolean = false,
    val isFromDeepLink: Boolean = false,
    val accountNumber: String = "",
    val pendingNavigation: PendingNavigation? = null,
    val hasUserConsentBeenRetrieved: Boolean = false,
    val tCsState: TCsState = TCsState.LOADING_TCS,
    val shouldShowTCsError: Boolean = false,
    val brandName: String = "",
    val tCsLinks: List<String> = emptyList(),
    val selectedUrl: String = "",
    val hasUserDeclinedTCs: Boolean = false,
    val hasUserExitedTCs: Boolean = false,
    val startAt: String = "",
    val expiryAt: String = "",
    val reason: String = "",
    val detail: String = "",
    val payment: String = "",
    val selectedCardId: Int = 1,
    val callToAction: String = "",
    val overview: String = "",
    val stepsDetailsDrawableId: Int = AlveRioDrawables.defaultStepsDetails,
    val userCurrentLevel: Int = 0,
    val hasUserVisitedCCSteps: Boolean = false,
    val stepCardTitle: String = "",
    val stepDeadline: String = "",
    val pill: Pill = Pill.Hidden,
    val isStepCardCtaNeeded: Boolean = false,
    val stepsResult: StepsResult = StepsResult.StepsNone,
    val tabIndex: Int = 0,
    val isTabsView: Boolean = false,
    val creditScoreResult: CreditScoreResult = CreditScoreResult.NotRequested,
) {
    // Tracks progress through the terms and conditions flow, starting at LOADING_TCS to match the
    // tCsState default.
    enum class TCsState {
        LOADING_TCS, TERMS_AND_CONDITIONS_SCREEN, POLICY_PAGE, EXIT_TCS;
    }

    // ENTRY_SCREEN sits apart from the other entries. LOADING is the default screenState.
    @Suppress("EnumEntryName")
    enum class ScreenState {
        ENTRY_SCREEN,
        LEARN_MORE, CC_ALERTS, CREDIT_HUB, FEATURE_WEBVIEW, EXIT, LOADING, FAQS, STEPS_DETAILS,
    }

    // Tracks the interstitial flow, whose default is INTERSTITIAL_SCREEN, not INITIAL.
    enum class InterstitialState {
        INTERSTITIAL_SCREEN, EXIT_INTERSTITIAL_SCREEN, DASHBOARD_SCREEN, INITIAL;
    }

    enum class InterstitialType {
        FIRST, SECOND;

        companion object {
            /**
             * Matches the exact, case-sensitive constant name. For example, "SECOND" gives SECOND,
             * while "second", null or any unknown name gives null.
             */
            fun findByName(name: String?): InterstitialType? {
                return values().find { it.name == name }
            }
        }
    }

    // NotRequested is the default until a score request ends in Success or Failure.
    sealed class CreditScoreResult {
        object Success : CreditScoreResult()
        object Failure : CreditScoreResult()
        object NotRequested : CreditScoreResult()
    }

    // Null in pendingNavigation means no deferred move. Otherwise the value names where to go once
    // the pending step finishes.
    sealed class PendingNavigation {
        object ToDashboard : PendingNavigation()
        object ToFeature : PendingNavigation()
    }

    // Both subclasses carry only a nullable text. They are plain classes, so instances compare by
    // identity, not by text.
    sealed class AlveRioFeature(val text: String?) {
        class TextFeature(text: String?) : AlveRioFeature(text)
        class LinkFeature(text: String?) : AlveRioFeature(text)
    }

    // The state starts as Unknown. Pending, Loading and Error are separate objects, so a when over
    // this type must handle all six cases.
    sealed class AlveRioEligibilityState {
        object Eligible : AlveRioEligibilityState()
        object Ineligible : AlveRioEligibilityState()
        object Unknown : AlveRioEligibilityState()
        object Pending : AlveRioEligibilityState()
        object Loading : AlveRioEligibilityState()
        object Error : AlveRioEligibilityState()
    }

    // Hidden has no text. The three data subclasses compare equal when their pillText matches, so
    // copy() with an equal pill yields an equal state.
    sealed class Pill {
        object Hidden : Pill()
        data class Neutral(val pillText: String) : Pill()
        data class Negative(val pillText: String) : Pill()
        data class Positive(val pillText: String) : Pill()
    }

    // Starts at StepsNone. StepsLoading, StepsFailure and StepsSuccess are separate singletons, so
    // identity and equality agree for each.
    sealed class StepsResult {
        object StepsNone : StepsResult()
        object StepsLoading : StepsResult()
        object StepsFailure : StepsResult()
        object StepsSuccess : StepsResult()
    }
}
