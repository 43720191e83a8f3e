/*
 * Shows the notification preferences screen as a list of four on/off rows and one link row, driven
 * by LiveData from NotificationPreferenceViewModel. onCreateView inflates the binding, and
 * onViewCreated builds the adapter, sends it the push-permission state and registers the dialog
 * result listeners. initViews attaches the observers and then asks the view model to load. A tap
 * on a row only forwards a request to the view model, and the list changes only when a new Loaded
 * state is rendered. Error and settings dialogs report the chosen button back through fragment
 * result keys.
 */
package uk.co.alviro.creditcard.ui.orion.preferences.notification

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ListScreenBinding
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.views.GenericErrorDialogFragment
import resources.R
import uk.co.alviro.creditcard.core.onboarding.base.OrionState
import uk.co.alviro.creditcard.core.ui.base.WebLink
import uk.co.alviro.creditcard.core.utils.debounceClicks
import uk.co.alviro.creditcard.ui.orion.preferences.LinkPreference
import uk.co.alviro.creditcard.ui.orion.preferences.PreferenceAdapter
import uk.co.alviro.creditcard.ui.orion.preferences.PreferenceItem
import uk.co.alviro.creditcard.ui.orion.preferences.TogglePreference
import uk.co.alviro.creditcard.ui.orion.preferences.notification.NotificationPreferenceViewModel.UpdateResult
import uk.co.alviro.creditcard.ui.orion.preferences.notification.NotificationPreferenceViewModel.ViewState
import uk.co.alviro.creditcard.ui.orion.preferences.notification.Notifications.MISSED_PAYMENT_OR_OVER_LIMIT
import uk.co.alviro.creditcard.ui.orion.preferences.notification.Notifications.OTHER
import uk.co.alviro.creditcard.ui.orion.preferences.notification.Notifications.PAYMENT_DUE_REMINDERS
import uk.co.alviro.creditcard.ui.orion.preferences.notification.Notifications.PURCHASE_ALERTS
import uk.co.alviro.creditcard.ui.orion.preferences.notification.Notifications.SPEND_CAP_ALERTS

@AndroidEntryPoint
class NotificationPreferenceFragment : NotificationPreferenceFragmentBase() {

    /**
     * Non-null only from onCreateView until onDestroyView, so the fragment does not keep views
     * after they are destroyed.
     */
    private var _binding: ListScreenBinding? = null
    private val viewModel: NotificationPreferenceViewModel by viewModels()

    /**
     * Throws if read outside that window, for example from a callback that runs after
     * onDestroyView.
     */
    private val binding: ListScreenBinding
        get() = _binding!!

    /**
     * Assigned in onViewCreated, and renderViewState reads it, so rendering a state before that
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: PreferenceAdapter

    /**
     * States other than Loaded leave the list as it is.
     */
    private fun renderViewState(vs: ViewState) {
        if (vs is ViewState.Loaded) {
            // The copy is needed because the adapter's list is cleared in place below; without it
            // the diff would compare the new list with itself and report no changes.
            val oldList = adapter.getItems().toList()
            val newList = buildPreferenceList(vs)
            (adapter.getItems() as MutableList<PreferenceItem>).apply {
                clear()
                addAll(newList)
            }
            DiffUtil.calculateDiff(PreferenceDiffCallback(oldList, newList)).dispatchUpdatesTo(adapter)

            // Opens the account details page once the "other" entry has been requested
            vs.editOtherNotifications.consumeIfEqual(true) {
                switchToWebView(WebLink.AccountDetailsLink)
            }
        }
    }

    /**
     * Row order on screen follows this list: the four toggles, then the link row last.
     */
    private fun buildPreferenceList(loadedViewState: ViewState.Loaded): List<PreferenceItem> = listOf(
            PURCHASE_ALERTS.toTogglePreference(loadedViewState.purchaseAlertsNotificationsEnabled),
            PAYMENT_DUE_REMINDERS.toTogglePreference(loadedViewState.paymentDueNotificationsEnabled),
            MISSED_PAYMENT_OR_OVER_LIMIT.toTogglePreference(loadedViewState.missedPaymentOrOverLimitNotificationsEnabled),
            SPEND_CAP_ALERTS.toTogglePreference(loadedViewState.spendCapNotificationsEnabled),
            OTHER.toLinkPreference()
    )

    /**
     * Each toggle carries the enum id, so the click listener can tell rows apart, along with the
     * current enabled flag from the state.
     */
    private fun Notifications.toTogglePreference(enabled: Boolean) =
            TogglePreference(this.id, this.title, this.type, enabled)

    private fun Notifications.toLinkPreference() = LinkPreference(this.id, this.title, this.type)

    override fun shouldInject(): Boolean {
        return false
    }

    /**
     * Success picks the fetch-error key and Failure the update-error key. The key decides which
     * listener in registerResultListeners handles the button: for Failure, try again calls reload
     * and close goes back.
     */
    private fun showErrorDialog(result: UpdateResult) {
        val requestKey = when (result) {
            UpdateResult.Success -> "REQUEST_KEY_MARKETING_PREFERENCES_FETCH_ERROR"
            UpdateResult.Failure -> "REQUEST_KEY_MARKETING_PREFERENCES_UPDATE_ERROR"
        }
        GenericErrorDialogFragment.newInstance(
                requestKey,
                R.string.error_onboarding_updating_preferences_title,
                R.string.error_onboarding_updating_preferences_message,
                null,
                R.string.try_again,
                "EXTRA_TWO_BUTTON_STYLE",
                R.string.close
        )
            .show(parentFragmentManager, GenericErrorDialogFragment.className)
    }

    /**
     * The spinner's text is always the loading string.
     */
    private fun setProgressVisible(loading: Boolean) {
        if (loading) {
            binding.loadingSpinner.showLoading(R.string.loading)
        } else {
            binding.loadingSpinner.hide()
        }
    }

    /**
     * Each listener is bound to viewLifecycleOwner, so it is removed with the view and registered
     * again on the next onViewCreated. A missing button id reads as -1, which matches neither
     * button, so nothing is called.
     */
    private fun registerResultListeners() {
        parentFragmentManager.setFragmentResultListener("REQUEST_KEY_MARKETING_PREFERENCES_FETCH_ERROR", viewLifecycleOwner) { _, result ->
            val clickedId = result.getInt("KEY_BUTTON_CLICKED_ID", -1)
            if (clickedId == R.string.try_again) {
                viewModel.onUpdateErrorRetry()
            } else if (clickedId == R.string.close) {
                viewModel.onUpdateErrorClose()
            }
        }
        parentFragmentManager.setFragmentResultListener("REQUEST_KEY_MARKETING_PREFERENCES_UPDATE_ERROR", viewLifecycleOwner) { _, result ->
            val clickedId = result.getInt("KEY_BUTTON_CLICKED_ID", -1)
            if (clickedId == R.string.try_again) {
                viewModel.reload()
            } else if (clickedId == R.string.close) {
                activity?.onBackPressed()
            }
        }
        // Any result other than the go-to-settings button, including a missing id, is tracked as
        // declining the prompt.
        parentFragmentManager.setFragmentResultListener("REQUEST_KEY_GO_TO_SETTINGS", viewLifecycleOwner) { _, result ->
            if (result.getInt("KEY_BUTTON_CLICKED_ID", -1) == R.string.go_to_settings) {
                startActivity(
                        Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + requireActivity().packageName)
                        )
                )
                viewModel.trackPushPromptChoice(true)
            } else {
                viewModel.trackPushPromptChoice(false)
            }
        }
    }

    /**
     * Uses the same dialog class as the error dialogs, but its result arrives under
     * REQUEST_KEY_GO_TO_SETTINGS.
     */
    private fun showGoToSettingsDialog() {
        GenericErrorDialogFragment.newInstance(
                "REQUEST_KEY_GO_TO_SETTINGS",
                R.string.go_to_settings_dialog_title,
                R.string.go_to_settings_dialog_message,
                null,
                R.string.go_to_settings,
                "EXTRA_TWO_BUTTON_STYLE",
                R.string.cancel
        )
            .show(parentFragmentManager, GenericErrorDialogFragment.className)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ListScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Checked again on every resume, so coming back from system settings passes the new permission
     * state to the view model.
     */
    override fun onResume() {
        super.onResume()
        viewModel.setPushPermissionGranted(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sent here and again in onResume, which runs later in the same start-up, so the view
        // model has the value as soon as the view exists.
        viewModel.setPushPermissionGranted(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())

        with(binding) {
            actionButton.debounceClicks()
            adapter = PreferenceAdapter().apply {
                // Toggle rows send the negation of the row's current flag; for example, tapping an
                // enabled purchase alerts row sends false. The row itself does not change until
                // the next Loaded state is rendered.
                addListener { preference ->
                    when ((preference as PreferenceItem).id) {
                        PAYMENT_DUE_REMINDERS.id -> {
                            viewModel.onPaymentDueReminderChange(!(preference as TogglePreference).isEnabled)
                        }
                        PURCHASE_ALERTS.id -> {
                            viewModel.onPurchaseAlertsChange(!(preference as TogglePreference).isEnabled)
                        }
                        MISSED_PAYMENT_OR_OVER_LIMIT.id -> {
                            viewModel.onMissedPaymentOrOverCreditLimitChange(!(preference as TogglePreference).isEnabled)
                        }
                        SPEND_CAP_ALERTS.id -> {
                            viewModel.onSpendCapChange(!(preference as TogglePreference).isEnabled)
                        }
                        // This only tells the view model. The navigation happens in
                        // renderViewState when editOtherNotifications is consumed.
                        OTHER.id -> {
                            viewModel.showEditOtherNotifications()
                        }
                    }
                }
            }
            // 1 is the vertical orientation, which matches the LinearLayoutManager below.
            itemList.addItemDecoration(DividerItemDecoration(requireContext(), 1))
            itemList.layoutManager = LinearLayoutManager(context)

            itemList.adapter = adapter

            // Lets accessibility services announce and jump to the title as a heading.
            ViewCompat.setAccessibilityHeading(titleText, true)

            registerResultListeners()
        }
    }

    override fun onDestroyView() {
        // Cleared before super so that nothing later in teardown holds the old views.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Observers use viewLifecycleOwner, so they stop when the view is destroyed, and null values
     * are skipped.
     */
    override fun initViews() {
        openNavigationDrawer()
        switchToState(OrionState.PREFERENCE_NOTIFICATIONS)

        viewModel.updateStatusValue.observe(viewLifecycleOwner) {
            if (it != null) {
                showErrorDialog(it)
            }
        }
        viewModel.stateValue.observe(viewLifecycleOwner) { state ->
            renderViewState(state)
        }
        viewModel.remoteLoadingValue.observe(viewLifecycleOwner) {
            if (it != null) {
                setProgressVisible(it)
            }
        }
        // Only true opens the settings dialog; false does nothing.
        viewModel.anyAlertsEnabledValue.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it) showGoToSettingsDialog()
            }
        }

        binding.actionButton.setOnClickListener {
            navigateBack()
        }

        // Called after every observer is attached, so the states produced by the load reach
        // renderViewState and the spinner.
        viewModel.loadSettingsIfLoading()
    }
}
