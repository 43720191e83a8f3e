/*
 * Keeps the push-notification switches for several alert types in step with remote marketing
 * preferences. The first loadSettingsIfLoading call fetches preferences into loadedPreferences and
 * maps them into a Loaded view state. Each switch handler copies that state, builds
 * pendingPreferences from loadedPreferences, sends them, then rebuilds the state from whatever
 * loadedPreferences ends up as. Failures surface through updateStatus until reload,
 * onUpdateErrorClose or onUpdateErrorRetry clears it. anyAlertsEnabled tells the UI whether to
 * prompt for device push permission, based on pushPermissionGranted and the latest switch value.
 */
package uk.co.alviro.creditcard.ui.orion.preferences.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.model.MarketingPreference
import app.model.NotificationPreferences
import app.servicing.webview.OneShotValue
import kotlinx.coroutines.launch
import uk.co.alviro.creditcard.bip.usecase.GetMarketingPreferencesUseCase
import uk.co.alviro.creditcard.bip.usecase.SetMarketingPreferencesUseCase
import uk.co.alviro.creditcard.core.model.data.Type
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel

class NotificationPreferenceViewModel(
    private val getMarketingPreferencesUseCase: GetMarketingPreferencesUseCase,
    private val setMarketingPreferencesUseCase: SetMarketingPreferencesUseCase,
    private val analytics: Analytics
) : BaseViewModel() {

    sealed class ViewState {
        object Loading : ViewState()
        /**
         * Every flag defaults to false, and one flag stands for both the missed-payment and
         * over-limit alert types.
         */
        data class Loaded(
            val purchaseAlertsNotificationsEnabled: Boolean = false,
            val paymentDueNotificationsEnabled: Boolean = false,
            val missedPaymentOrOverLimitNotificationsEnabled: Boolean = false,
            val spendCapNotificationsEnabled: Boolean = false,
            val editOtherNotifications: OneShotValue = OneShotValue(false),
        ) : ViewState()
    }

    sealed class UpdateResult {
        object Success : UpdateResult()
        object Failure : UpdateResult()
    }

    /**
     * Last preferences known to the server. It is null until a load succeeds, and while null
     * applyStateChanges leaves pendingPreferences null, so a switch change sends nothing.
     */
    private var loadedPreferences: NotificationPreferences? = null
    /**
     * The request built from the latest switch change. It stays set after a failed send so that
     * onUpdateErrorRetry can resend it.
     */
    private var pendingPreferences: NotificationPreferences? = null

    private val state = MutableLiveData<ViewState>(ViewState.Loading)
    private val updateStatus = MutableLiveData<UpdateResult?>()
    private val remoteLoading = MutableLiveData<Boolean>()
    private val anyAlertsEnabled = MutableLiveData<Boolean?>()
    /**
     * Starts true, so anyAlertsEnabled stays false until setPushPermissionGranted(false) is
     * called.
     */
    private var pushPermissionGranted = true

    val updateStatusValue: MutableLiveData<UpdateResult?>
        get() = updateStatus
    val remoteLoadingValue: MutableLiveData<Boolean>
        get() = remoteLoading
    val anyAlertsEnabledValue: MutableLiveData<Boolean?>
        get() = anyAlertsEnabled
    val stateValue: MutableLiveData<ViewState>
        get() = state

    /**
     * On failure the state stays Loading, which is what lets reload fetch again.
     * updatePushPromptState(null) recomputes the prompt flag from the freshly loaded state.
     */
    private fun loadRemoteSettings() {
        viewModelScope.launch {
            try {
                remoteLoading.value = true
                loadedPreferences = getMarketingPreferencesUseCase.getMarketingPreferences(Unit)
                updateStateFromPreferences(loadedPreferences)
                updatePushPromptState(null)
            } catch (e: Exception) {
                updateStatus.value = UpdateResult.Failure
            } finally {
                remoteLoading.value = false
            }
        }
    }

    private suspend fun sendPreferenceUpdateRequest() {
        try {
            // Snapshot taken before the suspending call, because another handler may replace
            // pendingPreferences while this one waits.
            val sentPreferences = pendingPreferences
            sentPreferences?.let { setMarketingPreferencesUseCase.execute(it) }
            // On success the sent copy becomes the server baseline. With nothing pending, the old
            // baseline is kept.
            loadedPreferences = sentPreferences?.copy() ?: loadedPreferences
            // Identity check: this clears the pending request only if no newer one replaced it
            // during the send, so a later change is not lost.
            if (pendingPreferences === sentPreferences) pendingPreferences = null
        } catch (e: Exception) {
            updateStatus.value = UpdateResult.Failure
        } finally {
            // Runs on failure too, so the switches fall back to the last server values. It also
            // resets editOtherNotifications, because a new Loaded starts with its default.
            updateStateFromPreferences(loadedPreferences)
        }
    }

    /**
     * A null argument leaves the state untouched. A type missing from the map reads as false.
     */
    private fun updateStateFromPreferences(preferences: NotificationPreferences?) {
        preferences?.let { safePrefences ->
            val map = safePrefences.preferences
            val purchaseAlertsEnabled: Boolean = map[Type.PURCHASE_ALERTS]?.isPush ?: false
            val paymentDueEnabled: Boolean = map[Type.PAYMENT_DUE_ALERTS]?.isPush ?: false
            val isMissedPaymentsAlert: Boolean = map[Type.MISSED_PAYMENTS_ALERTS]?.isPush ?: false
            val isOverLimitAlert: Boolean = map[Type.OVERLIMIT_ALERT]?.isPush ?: false
            val spendCapEnabled: Boolean = map[Type.SPEND_CAP_ALERTS]?.isPush ?: false
            // Example: missed payments isPush true and over-limit false give a combined flag of
            // true.
            state.value = ViewState.Loaded(
                purchaseAlertsEnabled,
                paymentDueEnabled,
                isMissedPaymentsAlert || isOverLimitAlert,
                spendCapEnabled
            )
        }
    }

    /**
     * Only acts when the state is Loaded. While Loading, anyAlertsEnabled keeps its previous
     * value.
     */
    private fun updateAnyAlertsEnabled() {
        state.value?.let {
            if(it is ViewState.Loaded) {
                anyAlertsEnabled.value = it.paymentDueNotificationsEnabled || it.spendCapNotificationsEnabled || it.purchaseAlertsNotificationsEnabled || it.missedPaymentOrOverLimitNotificationsEnabled
            }
        }
    }

    /**
     * Non-Loaded or null states are ignored, so no request is sent while Loading.
     */
    private suspend fun applyStateChanges(newState: ViewState?) {
        newState?.let { safeState ->
            if (safeState is ViewState.Loaded) {
                pendingPreferences =
                    loadedPreferences?.let {
                        it.copy(
                            preferences = it.preferences.mapValues { (key, preference) ->
                                when (key) {
                                    // Only the first field changes; isEmail, isSms and isInbox are
                                    // carried over unchanged.
                                    Type.PURCHASE_ALERTS -> preference.copy(safeState.purchaseAlertsNotificationsEnabled, preference.isEmail, preference.isSms, preference.isInbox)
                                    Type.SPEND_CAP_ALERTS -> preference.copy(safeState.spendCapNotificationsEnabled, preference.isEmail, preference.isSms, preference.isInbox)
                                    // Statement alerts have no switch on this screen, so they are
                                    // sent back exactly as loaded.
                                    Type.STATEMENT_ALERTS -> preference
                                    Type.PAYMENT_DUE_ALERTS -> preference.copy(safeState.paymentDueNotificationsEnabled, preference.isEmail, preference.isSms, preference.isInbox)
                                    // This type and OVERLIMIT_ALERT both take the one combined
                                    // switch value, so toggling it updates both.
                                    Type.MISSED_PAYMENTS_ALERTS -> preference.copy(safeState.missedPaymentOrOverLimitNotificationsEnabled, preference.isEmail, preference.isSms, preference.isInbox)
                                    Type.OVERLIMIT_ALERT -> preference.copy(safeState.missedPaymentOrOverLimitNotificationsEnabled, preference.isEmail, preference.isSms, preference.isInbox)
                                }
                            }
                        )
                    }
                sendPreferenceUpdateRequest()
            }
        }
    }

    /**
     * A null argument means "recompute from the current state", while a true or false argument is
     * the switch that was just changed.
     */
    fun updatePushPromptState(switchEnabled: Boolean?) {
        if(switchEnabled == true) {
            analytics.trackEvent("device_push_prompt_shown")
        }
        if (!pushPermissionGranted) {
            if (switchEnabled == null) {
                // update with current state
                updateAnyAlertsEnabled()
            } else {
                // work out based on the state of the switch
                anyAlertsEnabled.value = switchEnabled
            }
        } else {
            // Once permission is granted, no prompt is needed whatever the switches say.
            anyAlertsEnabled.value = false // Permission already granted
        }
    }

    /**
     * Repeated calls after a successful load do nothing, so settings are fetched at most once per
     * success.
     */
    fun loadSettingsIfLoading() {
        if(state.value is ViewState.Loading) {
            loadRemoteSettings()
        }
    }

    fun trackPushPromptChoice(enabled: Boolean) {
        analytics.trackEvent(if(enabled) "device_push_prompt_continue" else "device_push_prompt_cancel")

    }

    /**
     * Passing false does not touch anyAlertsEnabled here. It takes effect on the next
     * updatePushPromptState call.
     */
    fun setPushPermissionGranted(granted: Boolean) {
        pushPermissionGranted = granted
        if(granted) {
            anyAlertsEnabled.value = false
        }
    }

    /**
     * Clears the error, then refetches only if the earlier load failed and left the state as
     * Loading.
     */
    fun reload() {
        updateStatus.value = null
        loadSettingsIfLoading()
    }

    /**
     * The state is updated first so the switch reflects the change at once. Then the request is
     * sent, and only after that is the prompt flag updated. If the state is not Loaded, it is
     * reassigned unchanged and nothing is sent.
     */
    fun onMissedPaymentOrOverCreditLimitChange(enabled: Boolean) {
        viewModelScope.launch {
            state.value = (state.value as? ViewState.Loaded)?.copy(
                missedPaymentOrOverLimitNotificationsEnabled = enabled
            ) ?: state.value
            applyStateChanges(state.value)
            updatePushPromptState(enabled)
        }
    }

    fun showEditOtherNotifications() {
        // Does nothing while Loading. The flag lasts only until the next rebuild from preferences,
        // which creates a new Loaded.
        state.value = (state.value as? ViewState.Loaded)?.copy(editOtherNotifications = OneShotValue(true)) ?: state.value
    }

    fun onPaymentDueReminderChange(enabled: Boolean) {
        viewModelScope.launch {
            state.value = (state.value as? ViewState.Loaded)?.copy(
                paymentDueNotificationsEnabled = enabled
            ) ?: state.value
            applyStateChanges(state.value)
            updatePushPromptState(enabled)
        }
    }

    fun onPurchaseAlertsChange(enabled: Boolean) {
        viewModelScope.launch {
            state.value = (state.value as? ViewState.Loaded)?.copy(
                purchaseAlertsNotificationsEnabled = enabled
            ) ?: state.value
            applyStateChanges(state.value)
            updatePushPromptState(enabled)
        }
    }

    fun onSpendCapChange(enabled: Boolean) {
        viewModelScope.launch {
            state.value = (state.value as? ViewState.Loaded)?.copy(
                spendCapNotificationsEnabled = enabled
            ) ?: state.value
            applyStateChanges(state.value)
            updatePushPromptState(enabled)
        }
    }

    /**
     * Only dismisses the error. pendingPreferences is kept, so a later send still includes it.
     */
    fun onUpdateErrorClose() {
        viewModelScope.launch {
            updateStatus.value = null
        }
    }

    /**
     * Resends the pendingPreferences left by a failed send. If none is pending, this just rebuilds
     * the state from loadedPreferences.
     */
    fun onUpdateErrorRetry() {
        viewModelScope.launch {
            updateStatus.value = null
            sendPreferenceUpdateRequest()
        }
    }
}
