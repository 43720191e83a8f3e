/*
 * Builds the transactions/statements container's tab setup and publishes it as LiveData.
 * loadContainer launches in viewModelScope and posts one Success holding the two tabs in fixed
 * order. Each tab is flagged with whether it opens by default, and toolbar visibility comes from
 * isBrandEnabled.
 */
package uk.co.alviro.creditcard.feature_transactions

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import appstate.AppStateContract
import kotlinx.coroutines.launch
import app.webview2.WebViewEventListener
import app.permissions.PermissionsProvider
import resources.ResourcesHelper
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel

class TransactionsStatementsContainerViewModel(
    private val resourcesHelper: ResourcesHelper,
    private val logger: WebViewEventListener,
    private val permissionProvider: PermissionsProvider,
    private val analytics: Analytics,
    private val appStateProvider: AppStateContract
) : BaseViewModel() {

    private val _state = MutableLiveData<ContainerState>()
    val state: LiveData<ContainerState>
        get() = _state

    fun loadContainer(openStatementByDefault: Boolean) {
        // Passing openStatementByDefault = true yields [(false, TRANSACTIONS), (true,
        // STATEMENTS)]. Exactly one tab is flagged either way.
        viewModelScope.launch {
            // Each tab title is paired with whether it is the one opened by default
            val state = ContainerState.Success(
                listOf(
                    !openStatementByDefault to "TRANSACTIONS",
                    openStatementByDefault to "STATEMENTS"
                ), appStateProvider.isBrandEnabled()
            )
            // postValue hands the value to the main thread, so only the latest of several quick
            // posts reaches observers.
            _state.postValue(state)
        }
    }

    sealed interface ContainerState {
        /**
         * List order is tab order, and the Boolean marks the tab to open first.
         */
        data class Success(val tabTitles: List<Pair<Boolean, String>>, val showToolbar: Boolean) :
            ContainerState
    }
}
