/*
 * Callback that records a help-chat tracking event on the activity's view model, then opens chat
 * titled with helpChatTitle.
 */
package uk.co.alviro.creditcard.feature_authentication.old

import auth.StringResourceIds

internal class HelpChatAction(private val activity: LoginPSD2Activity) : () -> Unit {
    override fun invoke() {
        // A missing view model throws here, before any tracking or chat happens.
        val model = LoginPSD2Activity.viewModelFor(activity)
            ?: throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
        model.trackHelpChatNow()
        LoginPSD2Activity.showChatFor(activity, activity.getString(StringResourceIds.helpChatTitle))
    }
}
