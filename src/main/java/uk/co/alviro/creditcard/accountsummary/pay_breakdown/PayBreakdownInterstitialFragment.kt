/*
 * Shows a frameless dialog that breaks down a card account's payment amounts, using a data-binding
 * layout driven by PayBreakdownInterstitialViewModel. Each time the view is created it asks the
 * view model to check direct debit status and load the account summary, then watches the view
 * model's state and offers a retry dialog on ERROR. Tapping a row or label logs an analytics event
 * and shows an explanatory alert. The buttons dismiss the dialog and then either open the pay tab,
 * open the direct debit page in an in-app web view, or hand off to an InstalmentPlanClickListener.
 */
package uk.co.alviro.creditcard.accountsummary.pay_breakdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import accountsummary.binding.PayBreakdownInterstitialBinding
import infoscreen.InfoFragment
import javax.inject.Inject
import app.permissions.RemoteConfig
import uk.co.alviro.creditcard.accountsummary.AccountSummaryAttrs
import uk.co.alviro.creditcard.accountsummary.AccountSummaryLayoutIds
import uk.co.alviro.creditcard.accountsummary.StringResources
import uk.co.alviro.creditcard.accountsummary.model.PayBreakdownUIModel
import uk.co.alviro.creditcard.navigation.AppNavigator

@AndroidEntryPoint
class PayBreakdownInterstitialFragment : PayBreakdownInterstitialFragmentBase() {
    @Inject
    lateinit var navigator: AppNavigator

    /**
     * Holds a value only between onCreateView and onDestroyView; bind throws if it is read outside
     * that window, for example from a late callback.
     */
    private var binding: PayBreakdownInterstitialBinding? = null
    private val bind get() = binding!!

    private val viewModel: PayBreakdownInterstitialViewModel by viewModels()

    private lateinit var instalmentPlanClickListener: InstalmentPlanClickListener

    @Inject
    lateinit var remoteConfig: RemoteConfig

    /**
     * Should be called before the instalment button is tapped; otherwise a fragment beside this
     * one, or the activity, is notified if it implements the listener. It is a plain field, so a
     * recreated fragment has no listener until this is called again.
     */
    fun setInstalmentPlanClickListener(listener: InstalmentPlanClickListener) {
        this.instalmentPlanClickListener = listener
    }

    override fun isHiltEnabled(): Boolean {
        return false
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This sits in onCreate because a DialogFragment's style must be set before its dialog is
        // created.
        setStyle(STYLE_NO_FRAME, AccountSummaryAttrs.dialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout reads the view model through data binding; giving it viewLifecycleOwner lets
        // its LiveData expressions update only while this view exists.
        binding = PayBreakdownInterstitialBinding.inflate(inflater, container, false).apply {
            setViewModel(this@PayBreakdownInterstitialFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }
        return bind.root
    }

    override fun onDestroyView() {
        // Clearing the binding stops the fragment keeping a destroyed view hierarchy alive.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The screen is tracked only while the fragment is attached to an activity.
        activity?.let {
            analytics.trackScreen("AS_PayBreakdown")
        }

        bind.toolbar.setNavigationOnClickListener {
            onBackClicked(it)
        }
        bind.rowText8.setOnClickListener {
            onRequestedInfoClicked(it)
        }
        bind.rowText3.setOnClickListener {
            onMinimumInfoClicked(it)
        }
        bind.rowText6.setOnClickListener {
            onRecommendedInfoClicked(it)
        }
        bind.rowText1.setOnClickListener {
            onStatementBalanceInfoClicked(it)
        }
        bind.amountText.setOnClickListener {
            onCurrentBalanceInfoClicked(it)
        }
        bind.primaryButton.setOnClickListener {
            onContinueClicked(it)
        }
        bind.secondaryButton.setOnClickListener {
            onSetupDirectDebitClicked(it)
        }
        bind.actionsLayout.setOnClickListener {
            onInstalmentPlanButtonClicked(it)
        }
        bind.dateText.setOnClickListener {
            onInfoClicked(it)
        }

        // Both loads run on every view creation, and showErrorDialog's retry runs the same pair in
        // the same order.
        viewModel.checkIfDirectDebitIsSetUp()

        viewModel.getAccountSummary(requireContext())

        // Only ERROR is handled here; the other states need no code in this fragment. LiveData
        // re-delivers its latest value to a new observer, so a recreated view whose state is still
        // ERROR shows the error dialog again.
        viewModel.getState().observe(viewLifecycleOwner) {
            when (it) {
                PayBreakdownUIModel.State.ERROR -> showErrorDialog()
                else -> {
                    // Do nothing
                }
            }
        }
    }

    private fun openPayTab() {
        // Navigates first and dismisses afterwards, so requireContext is read while the fragment
        // is still attached.
        navigator.navigateTo(requireContext(), AppNavigator.Destination.TAB_PAY, activity = activity)
        dismiss()
    }

    private fun onInstalmentPlanButtonClicked(view: View) {
        // The check is needed because reading an unset lateinit field throws. An injected listener
        // wins over one found in the fragment manager or activity.
        if (::instalmentPlanClickListener.isInitialized) {
            instalmentPlanClickListener.onInstalmentPlanClick()
        } else {
            // The account summary shows this dialog on the fragment manager that holds it, so a
            // recreated dialog finds it there.
            (parentFragmentManager.fragments.firstOrNull { it is InstalmentPlanClickListener } as? InstalmentPlanClickListener
                ?: activity as? InstalmentPlanClickListener)?.onInstalmentPlanClick()
        }
        // Dismisses whether or not a listener was found; with none, the tap only closes the
        // dialog.
        dismiss()
    }

    private fun onInfoClicked(view: View?) {
        showAlertDialog(
            StringResources.dateInfoTitle,
            StringResources.dateInfoMessage,
            StringResources.dateInfoPositiveButton
        )
    }

    private fun onBackClicked(view: View?) {
        dismiss()
    }

    private fun onRequestedInfoClicked(view: View?) {
        analytics.trackEvent("AS_PB", "RequestedInfo")
        showAlertDialog(
            StringResources.requestedInfoTitle,
            StringResources.requestedInfoMessage,
            StringResources.infoPositiveButton
        )
    }

    private fun onMinimumInfoClicked(view: View?) {
        analytics.trackEvent("AS_PB", "MinimumInfo")
        showAlertDialog(
            StringResources.minimumInfoTitle,
            StringResources.minimumInfoMessage,
            StringResources.minimumInfoPositiveButton,
            StringResources.minimumInfoNegativeButton,
            {
                // This callback is the only path to the minimum payment popup. cancelable = false
                // keeps the alert open until one of its buttons is pressed.
                showPopupDialog(getString(StringResources.minimumPaymentPopupTitle), AccountSummaryLayoutIds.minimumPaymentPopup)
            },
            cancelable = false
        )
    }

    private fun onRecommendedInfoClicked(view: View?) {
        analytics.trackEvent("AS_PB", "RecommendedInfo")
        showAlertDialog(
            StringResources.recommendedInfoTitle,
            StringResources.recommendedInfoMessage,
            StringResources.infoPositiveButton
        )
    }

    private fun onStatementBalanceInfoClicked(view: View?) {
        analytics.trackEvent("AS_PB", "StatementBalanceInfo")
        showAlertDialog(
            StringResources.statementBalanceInfoTitle,
            StringResources.statementBalanceInfoMessage,
            StringResources.infoPositiveButton
        )
    }

    private fun onCurrentBalanceInfoClicked(view: View?) {
        analytics.trackEvent("AS_PB", "CurrentBalanceInfo")
        showAlertDialog(
            StringResources.currentBalanceInfoTitle,
            StringResources.currentBalanceInfoMessage,
            StringResources.infoPositiveButton
        )
    }

    private fun onContinueClicked(view: View?) {
        analytics.trackEvent("AS_PB", "Continue")
        openPayTab()
    }

    private fun onSetupDirectDebitClicked(view: View) {
        analytics.trackEvent("AS_PB", "SetupDD")
        // The web view's URL is read from remote config under "direct_debit" at tap time, so each
        // tap uses the current config value.
        dismiss()

        navigator.navigateTo(
            requireContext(),
            AppNavigator.Destination.INTERNAL_WEBVIEW_ACTIVITY,
            bundleOf("url" to remoteConfig.getUrl("direct_debit"), "title" to "")
        )
    }

    /**
     * Only the positive button has an action: it repeats both loads from onViewCreated. Any new
     * ERROR then reaches the observer and reopens this dialog.
     */
    private fun showErrorDialog() {
        showAlertDialog(
            StringResources.errorTitle,
            StringResources.errorMessage,
            StringResources.errorPositiveButton,
            StringResources.errorNegativeButton,
            posButton = {
                viewModel.checkIfDirectDebitIsSetUp()
                viewModel.getAccountSummary(requireContext())
            }
        )
    }

    private fun showPopupDialog(text: String, @LayoutRes resourceId: Int) {
        // Shown on childFragmentManager so the popup belongs to this dialog rather than to its
        // host.
        InfoFragment
            .newInstance(text, resourceId)
            .show(childFragmentManager.beginTransaction(), "dialog")
    }

    /**
     * Implemented by whatever handles the instalment plan button, found either through
     * setInstalmentPlanClickListener or by searching the parent fragment manager and then the
     * activity.
     */
    interface InstalmentPlanClickListener {
        fun onInstalmentPlanClick()
    }
}
