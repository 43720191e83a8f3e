/*
 * Holds the dispute screen's logic: each tap handler posts an Action to a LiveData, and the
 * hosting activity observes it and navigates. The contact-us URL is looked up in remote config by
 * key. The dispute URL is built from the remote base URL and the transaction. The two open helpers
 * pass the work to AppNavigator with the activity's context.
 */
package uk.co.alviro.creditcard.feature_transactions.dispute

import analytics.Analytics
import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.permissions.RemoteConfig
import app.transactions.ui.TransactionFilterUtils
import kotlinx.coroutines.launch
import resources.ResourcesHelper
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.feature_transactions.TransactionsStringIds
import uk.co.alviro.creditcard.navigation.AppNavigator

internal class TransactionDisputeViewModel(
    private val analytics: Analytics,
    private val resourcesHelper: ResourcesHelper,
    private val remoteConfig: RemoteConfig,
    private val appNavigator: AppNavigator,
) : BaseViewModel() {

    sealed interface Action {
        data class ContactUsClicked(val url: String) : Action
        object Close : Action
        data class RaiseDisputeClicked(val url: String) : Action
    }

    /**
     * Only this class writes actions; observers get the read-only view and receive the latest
     * posted value.
     */
    private val mutableActions = MutableLiveData<Action>()
    val actions: LiveData<Action> = mutableActions

    private fun buildDisputeUrl(transaction: StatementTransaction) =
        TransactionFilterUtils.disputeReasonsUrl(remoteConfig.getBaseUrl(), transaction)

    fun onBackPressedClick() {
        mutableActions.value = Action.Close
    }

    fun onContactUsClick() {
        mutableActions.value = Action.ContactUsClicked(remoteConfig.getUrl("contact_us"))
    }

    /**
     * viewModelScope runs on the main dispatcher, so setting value directly is allowed here. The
     * analytics event is tracked only after the action has been posted.
     */
    fun onRaiseDisputeClick(transaction: StatementTransaction) {
        viewModelScope.launch {
            mutableActions.value = Action.RaiseDisputeClicked(buildDisputeUrl(transaction))
            analytics.trackEvent("transaction", "dispute")
        }
    }

    fun openUrl(context: Context, url: String) {
        appNavigator.deeplink(context, url)
    }

    fun openWebView(context: Context, url: String) {
        // Opens the in-app web view with the dispute URL, a localized title and a flag that asks
        // for authentication.
        appNavigator.navigateTo(
            context = context,
            destination = AppNavigator.Destination.INTERNAL_WEBVIEW_ACTIVITY,
            bundle = bundleOf(
                "url" to url,
                "title" to resourcesHelper.getString(TransactionsStringIds.DISPUTE_WEBVIEW_TITLE),
                "EXTRA_REQUIRES_AUTH" to true,
            )
        )
    }
}
