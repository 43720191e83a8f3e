/*
 * Turns an outcome state into display settings on a shared PSD2UIModel. It records the state,
 * resolves a formatted body string and a drawable through ResourcesHelper, and sets the title id,
 * the button-text ids and which of the return, positive, negative and back buttons show. The
 * model's merchant name and formatted amount must already be filled in, because the branches read
 * them to build the body text. outcomeState reads back whatever applyOutcome last stored, so
 * callers can branch on the current screen.
 */
package uk.co.alviro.creditcard.psd2_spend_auth

import resources.ResourcesHelper
import uk.co.alviro.creditcard.psd2_spend_auth.models.PSD2UIModel

/**
 * Applies UI changes to the PSD2UIModel based on the current outcome state.
 */
class PSD2UIController(
    val psd2UIModel: PSD2UIModel,
    private val resourcesHelper: ResourcesHelper
) {

    /** Read the current outcome state from the model. */
    val outcomeState: PSD2UIModel.OutcomeState get() = psd2UIModel.state

    /**
     * Apply the UI configuration for the given outcome onto the model:
     * text, icon and button visibility.
     */
    fun applyOutcome(state: PSD2UIModel.OutcomeState) {
        // The state is stored before the branch. NONE or any unmatched state is therefore still
        // recorded, while every other field keeps the value left by the previous outcome.
        psd2UIModel.state = state
        when (state) {
            PSD2UIModel.OutcomeState.APPROVED -> {
                // Only the merchant name is passed here. The declined branches pass the amount
                // first and then the merchant name, so their format strings take two arguments in
                // that order.
                psd2UIModel.bodyText = resourcesHelper.getFormattedString(PsdStringIds.approvedBody, psd2UIModel.psd2MerchantName)
                psd2UIModel.iconResId = resourcesHelper.getDrawable(PsdDrawableIds.approvedIcon)
                psd2UIModel.showReturnButton = true
                // Positive button text ids are not touched in this branch, so ids from an earlier
                // declined state stay in the model while the button is hidden.
                psd2UIModel.showPositiveButton = false
                psd2UIModel.showNegativeButton = false
                // Unlike bodyText, the title is stored as a raw string id rather than a resolved
                // string.
                psd2UIModel.titleText = PsdStringIds.approvedTitle
                psd2UIModel.showBackButton = false
            }
            PSD2UIModel.OutcomeState.DECLINED_WAS_THIS_YOU -> {
                psd2UIModel.bodyText = resourcesHelper.getFormattedString(
                    PsdStringIds.declinedWasThisYouBody, psd2UIModel.transactionAmount, psd2UIModel.psd2MerchantName
                )
                psd2UIModel.iconResId = resourcesHelper.getDrawable(PsdDrawableIds.declinedWasThisYouIcon)
                psd2UIModel.titleText = PsdStringIds.declinedWasThisYouTitle
                psd2UIModel.showReturnButton = false
                psd2UIModel.showPositiveButton = true
                // This is the only branch that shows both the positive and negative buttons, and
                // the only one that shows the back button.
                psd2UIModel.showNegativeButton = true
                psd2UIModel.positiveButtonTextResId = PsdStringIds.declinedWasThisYouPositiveButton
                psd2UIModel.positiveButtonTextContentDescriptionResId = PsdStringIds.declinedWasThisYouPositiveButtonContentDescription
                psd2UIModel.showBackButton = true
            }
            PSD2UIModel.OutcomeState.DECLINED_WAS_NOT_ME -> {
                psd2UIModel.bodyText = resourcesHelper.getFormattedString(
                    PsdStringIds.declinedWasNotMeBody, psd2UIModel.transactionAmount, psd2UIModel.psd2MerchantName
                )
                // Both declined-after-answer states share this icon and title; they differ only in
                // their body and positive-button strings.
                psd2UIModel.iconResId = resourcesHelper.getDrawable(PsdDrawableIds.declinedIcon)
                psd2UIModel.titleText = PsdStringIds.declinedTitle
                psd2UIModel.positiveButtonTextResId = PsdStringIds.declinedWasNotMePositiveButton
                psd2UIModel.positiveButtonTextContentDescriptionResId = PsdStringIds.declinedWasNotMePositiveButtonContentDescription
                psd2UIModel.showBackButton = false
                psd2UIModel.showPositiveButton = true
                psd2UIModel.showNegativeButton = false
                psd2UIModel.showReturnButton = false
            }
            PSD2UIModel.OutcomeState.DECLINED_WAS_ME -> {
                psd2UIModel.bodyText = resourcesHelper.getFormattedString(
                    PsdStringIds.declinedWasMeBody, psd2UIModel.transactionAmount, psd2UIModel.psd2MerchantName
                )
                psd2UIModel.iconResId = resourcesHelper.getDrawable(PsdDrawableIds.declinedIcon)
                psd2UIModel.titleText = PsdStringIds.declinedTitle
                psd2UIModel.positiveButtonTextResId = PsdStringIds.declinedWasMePositiveButton
                psd2UIModel.positiveButtonTextContentDescriptionResId = PsdStringIds.declinedWasMePositiveButtonContentDescription
                psd2UIModel.showBackButton = false
                psd2UIModel.showPositiveButton = true
                psd2UIModel.showNegativeButton = false
                psd2UIModel.showReturnButton = false
            }
            else -> {}
        }
    }
}
