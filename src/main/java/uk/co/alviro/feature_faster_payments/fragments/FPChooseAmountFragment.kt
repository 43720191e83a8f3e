/*
 * Lets the user choose how much to pay from amount options held in a view model that is shared
 * with the host activity. Loading starts in onAttach. The detailsState observer then either draws
 * the band banner and the four option rows through renderState, or offers retry or cancel on
 * error. Tapping a row stores the payment option and its amount in the view model, then checks
 * only that row and enables continue through selectOption. The custom menu item instead sets
 * CUSTOM and hands off to the view model's custom amount screen.
 */
package uk.co.alviro.feature_faster_payments.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.model.FasterPayment
import app.payments.bindings.PaymentDetailsBinding
import infoscreen.InfoFragment
import java.text.NumberFormat
import java.util.Locale
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.creditcard.core.utils.fromHtml2
import uk.co.alviro.feature_faster_payments.FasterPaymentViewModel
import uk.co.alviro.feature_faster_payments.FasterPaymentsColor
import uk.co.alviro.feature_faster_payments.FasterPaymentsDrawable
import uk.co.alviro.feature_faster_payments.FasterPaymentsInteger
import uk.co.alviro.feature_faster_payments.FasterPaymentsString
import uk.co.alviro.feature_faster_payments.ui.widgets.ExpandableCheck

class FPChooseAmountFragment : ViewModelFragment() {

    /**
     * Assigned only in onAttach, and only when a host activity is present; every later use depends
     * on that assignment having happened.
     */
    private lateinit var viewModel: FasterPaymentViewModel

    /**
     * Raw binding; use only between onCreateView and onDestroyView.
     */
    private var _binding: PaymentDetailsBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so
     * registerBackStackListener and renderState must run while the view exists.
     */
    private val binding: PaymentDetailsBinding
        get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)

        activity?.let {
            // Scoping the provider to the activity returns the same FasterPaymentViewModel
            // instance to every fragment of that activity that asks for it.
            viewModel = ViewModelProvider(it, viewModelFactory).get(FasterPaymentViewModel::class.java)
        }

        // Loading starts before any view exists; its result reaches the screen only through the
        // detailsState observer registered in setupViewModel.
        viewModel.loadPayOnlineDetails()
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PaymentDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onDestroyView() {
        // Dropping the binding releases the destroyed view hierarchy, while the fragment itself
        // may be kept and reattached.
        _binding = null
        super.onDestroyView()
    }

    override fun registerBackStackListener() {
        super.registerBackStackListener()
        // Each option row writes both the option and the matching amount from payOnlineAmounts, so
        // the stored amount is the figure shown in that row's title.
        with(binding) {
            fpExpandableBalance.setOnClickListener { check ->
                selectOption(fpExpandableBalance)
                viewModel.paymentOption = FasterPaymentViewModel.PaymentOption.CURRENTBALANCE
                viewModel.amount = viewModel.payOnlineAmounts.currentBalance
            }
            fpExpandableStatement.setOnClickListener { check ->
                selectOption(fpExpandableStatement)
                viewModel.paymentOption = FasterPaymentViewModel.PaymentOption.STATEMENT
                viewModel.amount = viewModel.payOnlineAmounts.statementAmount
            }
            fpExpandableBoosted.setOnClickListener { check ->
                selectOption(fpExpandableBoosted)
                viewModel.paymentOption = FasterPaymentViewModel.PaymentOption.BOOSTED
                viewModel.amount = viewModel.payOnlineAmounts.boostedAmount
            }
            fpExpandableRequested.setOnClickListener { check ->
                selectOption(fpExpandableRequested)
                viewModel.paymentOption = FasterPaymentViewModel.PaymentOption.REQUESTED
                viewModel.amount = viewModel.payOnlineAmounts.requestedAmount
            }
            // Choosing a custom amount skips selectOption, so the row checks and the continue
            // button are left unchanged.
            menuItem.setOnClickListener { view ->
                viewModel.paymentOption = FasterPaymentViewModel.PaymentOption.CUSTOM
                notifyCustomSelected()
            }
            // The tracking call runs before confirmAmount, which works on whatever option and
            // amount the row listeners last stored.
            primaryButton.setOnClickListener { view ->
                viewModel.trackSelectContinueClick()
                viewModel.confirmAmount()
            }

            // Continue stays disabled and dimmed to 0.2 alpha until the first row tap runs
            // selectOption.
            primaryButton.isEnabled = false
            primaryButton.alpha = 0.2f
        }
    }

    private fun notifyCustomSelected() {
        viewModel.showCustomAmount()
    }

    override fun setupViewModel() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, and
        // any state other than Loaded or Error is ignored.
        viewModel.detailsState.observe(viewLifecycleOwner) { detailsState ->
            if(detailsState is FasterPaymentViewModel.DetailsState.Loaded) {
                with(viewModel) {
                    // The amounts, boost flag and band are read from the view model itself rather
                    // than from the emitted state.
                    renderState(payOnlineAmounts, boostOn, amountBand)
                }
            } else if(detailsState is FasterPaymentViewModel.DetailsState.Error) {
                showErrorDialog()
            }
        }
    }

    private fun renderState(
        amounts: FasterPayment,
        isPD36: Boolean,
        amountBand: FasterPaymentViewModel.AmountBand
    ) = with(binding) {
        // The band decides the top banner: Under hides it, while Over and Within show it with
        // their own colour, title and icon.
        when (amountBand) {
            is FasterPaymentViewModel.AmountBand.Under -> {
                sectionOne.visibility = View.GONE
            }
            is FasterPaymentViewModel.AmountBand.Over -> {
                sectionOne.visibility = View.VISIBLE
                sectionOne.setBackgroundColor(ContextCompat.getColor(requireContext(), FasterPaymentsColor.fp_band_over_background))
                firstLabel.text = getString(FasterPaymentsString.fp_band_over_title)
                logoImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), FasterPaymentsDrawable.ic_fp_band_over))
                // Over has no subtitle, so the second label is hidden here.
                secondLabel.visibility = View.GONE

            }
            is FasterPaymentViewModel.AmountBand.Within -> {
                sectionOne.visibility = View.VISIBLE
                sectionOne.setBackgroundColor(ContextCompat.getColor(requireContext(), FasterPaymentsColor.fp_band_within_background))
                secondLabel.text = getString(FasterPaymentsString.fp_band_within_subtitle)
                firstLabel.text = getString(FasterPaymentsString.fp_band_within_title)
                logoImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), FasterPaymentsDrawable.ic_fp_band_within))
            }
        }

        // The balance row is shown whenever the balances mismatch but can be picked only when that
        // mismatch is positive, so a shown row may still be disabled.
        fpExpandableBalance.visibility =
            if (amounts.hasBalanceMismatch()) View.VISIBLE else View.GONE  // Current Balance
        fpExpandableBalance.isEnabled =
            amounts.hasPositiveBalanceMismatch()
        fpExpandableBalance.setTitle(formatCurrency(amounts.currentBalance))
        // The boost flag swaps in alternate description strings here and for the statement and
        // requested rows.
        val currentBalanceDescResId =
            if (isPD36) FasterPaymentsString.fp_current_balance_info_pd36 else FasterPaymentsString.fp_current_balance_info
        fpExpandableBalance.setInformationText(
            getString(currentBalanceDescResId).fromHtml2()
        )

        fpExpandableStatement.isEnabled = amounts.hasStatementAmount()  // Statement Amount
        fpExpandableStatement.setTitle(formatCurrency(amounts.statementAmount))
        val statementDescResId =
            if (isPD36) FasterPaymentsString.fp_statement_info_pd36 else FasterPaymentsString.fp_statement_info
        fpExpandableStatement.setInformationText(
            getString(statementDescResId).fromHtml2()
        )

        fpExpandableBoosted.visibility =
            if (amounts.isBoostedAboveRequested()) View.VISIBLE else View.GONE    // Boosted Payment
        fpExpandableBoosted.setTitle(formatCurrency(amounts.boostedAmount))
        // The delta amount is formatted as currency and placed into the boosted description
        // resource.
        val boostedString =
            String.format(getString(FasterPaymentsString.fp_boosted_info, formatCurrency(amounts.deltaAmount)))
        fpExpandableBoosted.setInformationText(
            boostedString.fromHtml2()
        )
        // Opening the boosted info sheet is tracked first; the requested row opens its sheet
        // without tracking.
        fpExpandableBoosted.setInformationOnClick { view ->
            viewModel.trackBoostedInfoClick()
            showInfoSheet(getString(FasterPaymentsString.dd_boosted_info_title), FasterPaymentsInteger.boosted_payment_info)
        }

        // The requested row stays visible even when it cannot be picked.
        fpExpandableRequested.isEnabled = amounts.isRequestedCovered()    // Requested Amount
        fpExpandableRequested.setTitle(formatCurrency(amounts.requestedAmount))
        val requestedPaymentDescResId =
            if (isPD36) FasterPaymentsString.fp_requested_info_pd36 else FasterPaymentsString.fp_requested_info
        fpExpandableRequested.setInformationText(
            getString(requestedPaymentDescResId).fromHtml2()
        )
        fpExpandableRequested.setInformationOnClick { view ->
            showInfoSheet(getString(FasterPaymentsString.dd_requested_info_title), FasterPaymentsInteger.requested_payment_info)
        }

        // The custom amount entry is enabled only when the amounts report a current balance.
        menuItem.isEnabled = amounts.hasCurrentBalance()
    }

    /**
     * Acts like a radio group: the passed row is checked and the other three are cleared, because
     * each is compared against the bound view.
     */
    private fun selectOption(check: ExpandableCheck) = with(binding) {
        fpExpandableBalance.setChecked(check == fpExpandableBalance)
        fpExpandableStatement.setChecked(check == fpExpandableStatement)
        fpExpandableBoosted.setChecked(check == fpExpandableBoosted)
        fpExpandableRequested.setChecked(check == fpExpandableRequested)

        // Any row selection fully enables continue, and nothing in this class disables it again.
        primaryButton.alpha = 1.0f
        primaryButton.isEnabled = true
    }

    private fun formatCurrency(amount: Double): String {
        // A UK currency instance gives pound sign, grouping and two decimals, so 1234.5 becomes
        // "£1,234.50".
        return NumberFormat.getCurrencyInstance(Locale.UK).format(amount)
    }

    private fun showErrorDialog() {
        // Retry reloads the details, so a new Loaded or Error state arrives through the same
        // observer; cancel finishes the host activity.
        confirm(
            titleRes = FasterPaymentsString.fp_error_title,
            messageRes = FasterPaymentsString.fp_error_message,
            confirmRes = FasterPaymentsString.fp_error_retry,
            denyRes = FasterPaymentsString.fp_error_cancel,
            onConfirm = { viewModel.loadPayOnlineDetails() },
            onDeny = { activity?.finish() }
        )
    }

    private fun showInfoSheet(title: String, iconRes: Int) {
        // The title doubles as the tag when the sheet is shown through a new transaction on the
        // parent fragment manager.
        InfoFragment.newInstance(title, iconRes)
            .show(
                parentFragmentManager.beginTransaction(),
                 title
            )
    }
}
