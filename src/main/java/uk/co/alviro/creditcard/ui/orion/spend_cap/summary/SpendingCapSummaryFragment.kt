/*
 * Shows the current spending cap in a two-tab pager, with the warning cap on the first tab and the
 * hard cap on the second, and lets the user disable the cap or go on to adjust it. onViewCreated
 * builds the pager, its adapter and the tab mediator. setupViewModel observes the view model's
 * loading, saving, error and spend cap streams, then starts the load. Each loaded cap is stored in
 * the adapter, and the adjust handlers later read it back to pass the current amount forward.
 * applySpendCap uses the lateinit adapter, so the adapter must be set before a cap arrives.
 */
package uk.co.alviro.creditcard.ui.orion.spend_cap.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import app.model.SpendCap
import app.resources2.MiscIds
import app.resources2.ResourceIds
import app.binding.TabbedPagerBinding
import app.ui.views.NetworkErrorHandler
import uk.co.alviro.creditcard.core.onboarding.base.OrionState
import uk.co.alviro.creditcard.core.utils.debounceClicks

class SpendingCapSummaryFragment : SpendingCapSummaryFragmentBase() {

    override fun shouldInject() = false

    private val viewModel: SpendingCapSummaryViewModel by viewModels()

    /**
     * Holds a value only between onCreateView and onDestroyView; requireBinding throws if it is
     * read outside that window.
     */
    private var binding: TabbedPagerBinding? = null
    private val requireBinding: TabbedPagerBinding
        get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?) =
        TabbedPagerBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view tree alive.
        binding = null
        super.onDestroyView()
    }

    private lateinit var spendingCapTypeAdapter: SpendingCapAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // PrimaryClick disables the cap. SecondaryClick opens the adjust screen, for the freeze
        // cap or the warning cap depending on the action's isFreezeCap flag.
        val actionListener: (SpendingCapAction) -> Unit = { action ->
            when (action) {
                is SpendingCapAction.PrimaryClick -> {
                    viewModel.disableSpendingCap()
                }
                is SpendingCapAction.SecondaryClick -> {
                    if (action.isFreezeCap) onAdjustFreezeCap() else onAdjustWarningCap()
                }
            }
        }
        // Position 0 gets the warning tab and every other position gets the hard cap tab, which
        // matches the index that applySpendCap selects.
        val tabLayoutMediator = TabLayoutMediator(
            requireBinding.tabs, requireBinding.pager, true
        ) { tab, position ->
            if (position == 0) {
                tab.setText(getString(ResourceIds.warningCapTabTitle))
                tab.setIcon(MiscIds.warningCapTabIcon)
            } else {
                tab.setText(getString(ResourceIds.hardCapTabTitle))
                tab.setIcon(MiscIds.hardCapTabIcon)
            }
        }

        requireBinding.button.setOnClickListener {
            onBackClicked()
        }
        // Starts from an empty SpendCap so the pager can render before the view model delivers the
        // real one.
        spendingCapTypeAdapter = SpendingCapAdapter(
            actionListener = actionListener,
            currentSpendingCap = SpendCap()
        )

        with(requireBinding.pager) {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = spendingCapTypeAdapter
        }

        // TabLayoutMediator needs the pager's adapter to be set before attach, so this must stay
        // after the adapter assignment.
        tabLayoutMediator.attach()

        analytics.trackScreen("SpendCapSummary")
        requireBinding.button.debounceClicks()
        ViewCompat.setAccessibilityHeading(requireBinding.secondaryText, true)
    }

    override fun setupViewModel() {
        switchToState(OrionState.SPENDING_CAP)
        openNavigationDrawer()

        with(viewModel) {
            // Loading and saving share one spinner, and a false from either stream hides it even
            // while the other is still true.
            loading.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) {
                    setProgressText(false)
                } else {
                    hideLoading()
                }
            }
            saving.observe(viewLifecycleOwner) { disablingCap ->
                if (disablingCap) {
                    setProgressText(true)
                } else {
                    hideLoading()
                }
            }
            error.observe(viewLifecycleOwner) {
                // Null values are skipped, so a cleared error shows nothing.
                it?.let(::showError)
            }
            spendCap.observe(viewLifecycleOwner) { it?.let(::applySpendCap) }
        }

        viewModel.loadSpendingCap()
    }

    /**
     * Replaces the adapter's cap and redraws every page. It then selects page 1 for a hard cap and
     * page 0 otherwise.
     */
    private fun applySpendCap(spendCap: SpendCap) {
        spendingCapTypeAdapter.currentSpendingCap = spendCap

        with(spendingCapTypeAdapter) {
            notifyDataSetChanged()

            // Hard caps are shown on the second tab
            requireBinding.pager.setCurrentItem(
                if (spendCap.isHardCap()) {
                    1
                } else {
                    0
                }
            )
        }
    }

    private fun showError(e: Throwable) {
        NetworkErrorHandler(this).showError(e)
    }

    private fun setProgressText(disablingSpendCap: Boolean) {
        val progressTextId = if(disablingSpendCap) {
            ResourceIds.disablingSpendCapProgress
        } else {
            ResourceIds.loadingProgress
        }
        requireBinding.spinner.showLoading(progressTextId)
    }

    private fun hideLoading() {
        requireBinding.spinner.hide()
    }

    // EVENT HANDLERS =============================================================================

    private fun onBackClicked() {
        navigateBack()
    }

    private fun onAdjustWarningCap() {
        analytics.trackEvent("SpendCapSummary", "AdjustWarningCap")
        navigateToAdjustSpendCap(
            false,
            spendingCapTypeAdapter.currentSpendingCap.getAmountInt(),
            viewModel.sliderMax
        )
    }

    private fun onAdjustFreezeCap() {
        analytics.trackEvent("SpendCapSummary", "AdjustFreezeCap")
        navigateToAdjustSpendCap(
            true,
            spendingCapTypeAdapter.currentSpendingCap.getAmountInt(),
            viewModel.sliderMax
        )
    }

    /**
     * Packs the freeze flag, the current cap amount and the view model's slider maximum into the
     * arguments for the adjust state.
     */
    private fun navigateToAdjustSpendCap(
        isFreeze: Boolean,
        limit: Int,
        max: Int
    ) {
        val args = Bundle()
        args.putBoolean("FREEZE_CAP_TYPE", isFreeze)
        args.putInt("CAP_AMOUNT", limit)
        args.putInt("MAX_CAP", max)
        // Clears pending errors before leaving, so an old error is not shown again on return.
        viewModel.clearErrors()
        switchToServicingState(OrionState.ADJUST_SPENDING_CAP, args)
    }
}
