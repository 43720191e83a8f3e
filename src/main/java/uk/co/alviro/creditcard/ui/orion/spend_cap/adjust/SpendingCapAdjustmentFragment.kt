/*
 * Lets the user choose a spending cap with a slider or a typed amount and confirm it. The starting
 * cap, the maximum and the freeze flag come from the fragment arguments and are passed to the view
 * model. The slider and the confirm button push changes into the view model. LiveData observers
 * then apply the results back to the screen: the spinner, errors, redrawing the cap, the alerts
 * dialog and navigation. The alerts dialog answers through a fragment result, which routes either
 * to notification preferences or back to the spending cap screen.
 */
package uk.co.alviro.creditcard.ui.orion.spend_cap.adjust

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding.SpendingCapBinding
import app.ui.views.NetworkErrorHandler
import app.model.SpendCap
import app.resources2.ResourceIds
import uk.co.alviro.creditcard.core.base.fromPounds
import uk.co.alviro.creditcard.core.onboarding.base.OrionState
import uk.co.alviro.creditcard.core.utils.hideKeyboard

class SpendingCapAdjustmentFragment : SpendingCapAdjustmentCoreFragmentBase() {
    companion object

    private var _binding: SpendingCapBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Read from the arguments in onViewCreated and used by bindCurrentCap to choose between the
     * freeze and the adjust wording.
     */
    private var freezeCapType = false
    private val viewModel by viewModels<SpendingCapAdjustmentViewModel>()
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SpendingCapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the view hierarchy reference so the fragment does not hold destroyed views;
        // observers and callbacks must not touch binding after this.
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // A null token removes every pending callback and message posted to this handler, so
        // nothing runs against a paused screen.
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments; missing int keys
        // read as 0.
        freezeCapType = requireArguments().getBoolean("FREEZE_CAP_TYPE", false)
        val maxAmount = requireArguments().getInt("MAX_CAP")
        val currentAmount = requireArguments().getInt("CAP_AMOUNT")
        // Must run before setupViewModel's observers fire, so that minimumCap and maximumCap are
        // set when bindCurrentCap reads them.
        viewModel.initialiseCap(freezeCapType, currentAmount, maxAmount)

        binding.run {
            // Each slider callback hides the keyboard and clears focus first, so a half-typed
            // amount in the field is not left open while the view model updates the cap.
            slider.onProgressChangedListener = { progress ->
                slider.hideKeyboard()
                slider.clearFocus()
                viewModel.updateCapFromProgress(progress, 100)
            }
            slider.onCapManuallyEnteredListener = { currency ->
                slider.hideKeyboard()
                slider.clearFocus()
                analytics.trackEvent("SpendCapAdjustment", "SpendCapSlider")
                viewModel.setCapAmount(currency)
            }
            // Confirming hands the chosen cap to the view model; loading, error and navigation
            // follow through the LiveData observers below.
            confirmButton.setOnClickListener {
                slider.hideKeyboard()
                slider.clearFocus()
                viewModel.setFinalCap()
            }
            backButton.setOnClickListener { this@SpendingCapAdjustmentFragment.navigateBack() }
        }
    }

    override fun setupViewModel() {
        switchToState(OrionState.ADJUST_SPENDING_CAP)

        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and re-added with the new view.
        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            showError(error)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { adjusting ->
            if (adjusting) {
                showAdjustingMessage()
            } else {
                stopLoading()
            }
        }
        // True means the cap was set while alerts are off; the dialog is shown only in that case.
        viewModel.spendCapAlertsDisabled.observe(viewLifecycleOwner) { showAlert ->
            if (showAlert) {
                showAlertsPrompt()
            }
        }
        viewModel.capAmountLive.observe(viewLifecycleOwner) { currentCap ->
            bindCurrentCap(currentCap)
        }

        viewModel.spendCapAlertsEnabled.observe(viewLifecycleOwner) { show ->
            if (show) {
                navigateToSpendingCap()
            }
        }

        analytics.trackScreen("SpendCapAdjustment")
    }

    fun showToolbar(): Boolean = false

    private fun stopLoading() {
        binding.spinner.hide()
    }

    /**
     * Result codes other than cancelled and OK are ignored, leaving the user on this screen.
     */
    private fun handleAlertResult(activityResult: Int) {
        when (activityResult) {
            Activity.RESULT_CANCELED -> {
                navigateToSpendingCap()
            }
            Activity.RESULT_OK -> {
                analytics.trackEvent("SpendCapAlerts", "TurnOnAlerts")
                switchToServicingState(OrionState.PREFERENCE_NOTIFICATIONS)
            }
        }
    }

    private fun showAlertsPrompt() {
        analytics.trackScreen("SpendCapAlerts")
        // Resets the flag first, because LiveData would redeliver true to a new observer and show
        // the dialog again after recreation.
        viewModel.clearAlertsDisabled()
        val callback: (requestKey: String, result: Bundle) -> Unit = { _, result ->
            handleAlertResult(result.getInt("EXTRA_ACTIVITY_RESULT"))
        }
        // Registered before the dialog is shown, under the same key the dialog is created with, so
        // its result reaches handleAlertResult; tying it to viewLifecycleOwner removes it along
        // with the view.
        parentFragmentManager.setFragmentResultListener(
            "SPEND_CAP_ALERTS_REQUEST_KEY",
            viewLifecycleOwner,
            callback
        )
        SpendCapAlertsDialogFragment.newInstance("SPEND_CAP_ALERTS_REQUEST_KEY")
            .show(parentFragmentManager, SpendCapAlertsDialogFragment.getClassName())
    }

    private fun bindCurrentCap(amount: SpendCap) {
        binding.let {
            // The range is applied before the value, so the cap is placed against the current
            // bounds on each update.
            it.slider.setCapRange(viewModel.minimumCap, viewModel.maximumCap)
            it.slider.setCap(amount.getAmount().fromPounds())
            if (freezeCapType) showFreezeCopy() else showDefaultCopy()
        }
    }

    private fun showError(throwable: Throwable) {
        NetworkErrorHandler(this).showError(throwable)
    }

    private fun showFreezeCopy() {
        binding.subtitleText.setText(getString(ResourceIds.spendCapFreezeSubtitle))
        binding.titleText.setText(getString(ResourceIds.spendCapFreezeTitle))
        binding.confirmButton.setText(ResourceIds.spendCapFreezeConfirm)
    }

    private fun showAdjustingMessage() {
        binding.spinner.showLoading(ResourceIds.spendCapAdjustingMessage)
    }

    private fun navigateToSpendingCap() {
        switchToServicingState(OrionState.SPENDING_CAP)
    }

    private fun showDefaultCopy() {
        binding.subtitleText.setText(getString(ResourceIds.spendCapAdjustSubtitle))
        binding.titleText.setText(getString(ResourceIds.spendCapAdjustTitle))
        binding.confirmButton.setText(ResourceIds.spendCapAdjustConfirm)
    }
}
