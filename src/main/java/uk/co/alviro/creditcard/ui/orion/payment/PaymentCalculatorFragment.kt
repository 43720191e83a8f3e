/*
 * Runs a payment calculator screen where the user picks a card payment amount with a slider or by
 * typing it. The view model works out interest, payment type and one-shot events, and `show`
 * renders each resulting `ViewState` into the calculator panel. Several overlay panels (interest
 * explanation, direct-debit effect and three read-more sections) are swapped in and out with the
 * calculator. `viewState` holds the last rendered state for later clicks and typed input, while
 * `amountEdited` and the shared slider `cache` coordinate slider callbacks with typed amounts.
 * `onViewCreated` wires the views, then `setupViewModel` observes the state and starts the first
 * load.
 */
package uk.co.alviro.creditcard.ui.orion.payment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActionRowBinding
import app.binding.PaymentCalculatorBinding
import app.binding.PaymentDetailsBinding
import app.binding.ScrollContentBinding
import app.ui.views.NetworkErrorHandler
import logging.AppLogger
import app.permissions.PermissionsProvider
import resources.R
import theme.getColorFromAttr
import uk.co.alviro.creditcard.bip.usecase.InterestItem
import uk.co.alviro.creditcard.core.base.fromPounds
import uk.co.alviro.creditcard.core.base.Money
import uk.co.alviro.creditcard.core.base.parsePounds
import uk.co.alviro.creditcard.core.onboarding.base.OrionState
import uk.co.alviro.creditcard.core.repo.PaymentState
import uk.co.alviro.creditcard.core.repo.Statement
import uk.co.alviro.creditcard.core.ui.base.WebLink
import uk.co.alviro.creditcard.core.utils.daysBetweenStrings
import uk.co.alviro.creditcard.core.utils.formatAmount
import uk.co.alviro.creditcard.core.utils.formatCurrency
import uk.co.alviro.creditcard.core.utils.formatDecimalTwoPlaces
import uk.co.alviro.creditcard.core.utils.fromHtml2
import uk.co.alviro.creditcard.core.utils.hideKeyboard
import uk.co.alviro.creditcard.core.utils.isZero
import uk.co.alviro.creditcard.core.utils.setGone
import uk.co.alviro.creditcard.core.utils.setInvisible
import uk.co.alviro.creditcard.core.utils.setVisible
import uk.co.alviro.creditcard.ui.orion.payment.CacheHolder.cache
import uk.co.alviro.creditcard.navigation.AppNavigator
import java.math.BigDecimal
import javax.inject.Inject
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Hilt entry point, so `navigator` and `permissionsProvider` are field-injected before they are
 * used in navigation and `showPaymentScreen`.
 */
@AndroidEntryPoint
class PaymentCalculatorFragment : PaymentCalculatorBaseFragment() {

    // The views
    private var _binding: ScrollContentBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`; the non-null assertion throws if a
     * listener or observer touches it outside that window.
     */
    private val binding: ScrollContentBinding
        get() = _binding!!

    // The state
    private val viewModel by viewModels<PaymentCalculatorViewModel>()
    /**
     * Set by `submitPaymentAmount` so that the next slider callback is skipped once, instead of
     * replacing the typed amount with the slider's amount.
     */
    private var amountEdited = false
    /**
     * The last state passed to `show`, and null before the first one; `error` does not update it,
     * so after an Error the previous Content stays here.
     */
    private var viewState: PaymentCalculatorViewModel.ViewState? = null

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var permissionsProvider: PermissionsProvider

    override fun shouldInject(): Boolean = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The calculator's data binding gets the view model and the view lifecycle, so its
        // LiveData bindings stop when the view is destroyed rather than with the fragment.
        _binding = ScrollContentBinding.inflate(inflater, container, false).also {
            it.footerSection.setViewModel(viewModel)
            it.footerSection.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before `super` so that views are not held past the view lifecycle; any later
        // `binding` access fails fast.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same key is passed as `EXTRA_REQUEST_KEY` when the faster-payment info screen is
        // opened on `childFragmentManager`, so that screen's result lands here and triggers the
        // payment.
        childFragmentManager.setFragmentResultListener("PAYIT_REQUEST_KEY", viewLifecycleOwner) { _, _ ->
            viewModel.onPayClicked()
        }

        parentFragmentManager.setFragmentResultListener("STRUGGLING_TO_PAY_REQUEST_KEY", viewLifecycleOwner) { _, _ -> }

        // Slider amounts memoised for an earlier account summary are dropped, so each new view
        // asks the view model again.
        cache.clear()

        with(binding.statusSection) {
            // The interest explanation panel is opened only by tapping `fourthRow` and closed by
            // its back button.
            root.setGone() // Hide on starting
        }

        val calculator = binding.footerSection
        with(calculator) {

            // Below minimum explanation
            footerText.text = getString(R.string.below_minimum_payment_explanation).fromHtml2()

            // The calculator is the default panel; each overlay hides it while open and shows it
            // again on close.
            root.setVisible()
        }

        with(binding.actionsSection) {

            // The direct-debit effect panel stays hidden until a `makePayment` event finds both
            // dates and a direct debit amount.
            root.setGone()

            // Buttons click
            primaryButton.setOnClickListener { onContinueToPaymentClicked(calculator, it) }
            secondaryButton.setOnClickListener { onCancelClicked(calculator, it) }
            // All three buttons return to the calculator; only the primary one also calls
            // `onDirectDebitToggled`.
            closeButton.setOnClickListener { onEffectOnDdClicked(calculator, it) }
        }

        // Close screen
        calculator.closeButton.setOnClickListener { onCloseClicked(it) }

        // Payment slider movement
        with(calculator.slider) { listener = { index ->
            if (this@PaymentCalculatorFragment.amountEdited) {
                // A typed amount was just submitted, so this callback is consumed and ignored, and
                // the flag is reset for later slider moves.
                this@PaymentCalculatorFragment.amountEdited = false
            } else if (viewState is PaymentCalculatorViewModel.ViewState.Content) {

                // Which is the new selected payment amount
                val selectedAmount = cache[index] as? Money
                    ?: viewModel.getSliderPayment(index).also {
                        // Each index asks `getSliderPayment` at most once until the cache is
                        // cleared. For example, the first stop at index 3 stores its amount, and
                        // later stops read it back; a non-Money entry counts as a miss.
                        cache[index] = it
                    }

                // New value entered, update and remove focus
                viewModel.onSelectedPaymentChanged(selectedAmount)
                // The slider now owns the selection, so focus leaves the typed field.
                calculator.amountInput.clearFocus()
            }
        } }

        // Base direct debit setup
        calculator.infoButton.setOnClickListener { onSetupDdClicked(it) }

        // Show interest explanation with layout
        calculator.fourthRow.setOnClickListener { onInterestTooltipClicked(calculator, it) }

        // Hide interest explanation layout
        binding.statusSection.backButton.setOnClickListener { onCloseExplanationClicked(calculator, it) }

        with(calculator.amountInput) {

            // Handle amount edit from user
            setOnTouchListener { _, _ ->
                setText(null)
                // Touching clears the field and focuses it. The empty text later counts as the
                // 0.01 minimum if submitted unchanged. Returning false lets the default touch
                // handling (cursor, keyboard) still run.
                requestFocus()
                performClick()
                false
            }
            // Closing the keyboard with back commits whatever was typed, the same as the done key.
            onKeyboardHiddenViaBack = {
                AppLogger.log("Finished editing via back key")
                submitPaymentAmount()
            }
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    AppLogger.log("Finished editing via done key")
                    submitPaymentAmount()
                }
                false
            }
        }

        // Track
        analytics.trackScreen("BIPPayment")

        // The "boosted" explanation panel, opened by the read-more for the SUGGESTED payment type
        // when no plan is present.
        with(binding.headerSection) {

            // Close the boosted surface
            closeButton.setOnClickListener { onBoostedCloseClicked(it) }

            // Each row gets title, description and example strings through `bindTableRow`.
            bindTableRow(firstSection.root, R.string.text_payment_table_title_1, R.string.payment_table_description_1, R.string.payment_table_example_1)
            bindTableRow(secondSection.root, R.string.text_payment_table_title_2, R.string.payment_table_description_2, R.string.payment_table_example_2)
            bindTableRow(thirdSection.root, R.string.text_payment_table_title_3, R.string.payment_table_description_3, R.string.payment_table_example_3)
            bindTableRow(fourthSection.root, R.string.text_payment_table_title_2, R.string.payment_table_description_4, R.string.payment_table_example_4)
        }

        // The contractual minimum panel, opened by the read-more for the MIN payment type.
        with(binding.detailsSection) {

            // Minimum Amount
            closeButton.setOnClickListener { onContractualMinimumCloseClicked(this, it) }

            bindTableRow(firstInclude.root, R.string.text_payment_table_title_1, R.string.payment_table_description_1, R.string.payment_table_example_1)
            bindTableRow(secondInclude.root, R.string.text_payment_table_title_3, R.string.payment_table_description_3, R.string.payment_table_example_3)

            thirdLabel.text = getString(R.string.text_contractual_minimum_details_body_3).fromHtml2()
            fourthLabel.text = getString(R.string.text_contractual_minimum_details_body_4).fromHtml2()
            fourthLabel.setOnClickListener { onMinimumFaqClicked(it) }
        }

        // The extra-amount panel, opened by the read-more for the RECOMMENDED payment type.
        with(binding.summarySection) {

            // Extra amount
            button.setOnClickListener { onContractualExtraCloseClicked(this, it) }
            secondaryLabel.text = getString(R.string.text_recommended_extra_content_2).fromHtml2()
            secondaryLabel.setOnClickListener { onExtraFaqClicked(it) }
        }

        bindDisclaimerBullets()

        // When a result arrives, the cached slider amounts are dropped and the summary is
        // reloaded, so the slider is rebuilt from fresh account data.
        listenForResult {
            cache.clear()
            viewModel.loadAccountSummary()
        }
    }

    /**
     * Observation is set up before `loadAccountSummary`, so the first loaded state reaches `show`.
     * Error states go to `error` and skip `show`, so `viewState` and the panels keep their last
     * content.
     */
    override fun setupViewModel() {

        // Apply to the screen
        switchToState(OrionState.PAYMENT_CALCULATOR)
        openNavigationDrawer()

        // Start showing the screen
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                PaymentCalculatorViewModel.ViewState.Initial -> show(state)
                is PaymentCalculatorViewModel.ViewState.Error -> error(state.error)
                is PaymentCalculatorViewModel.ViewState.Content.Loading -> show(state)
                is PaymentCalculatorViewModel.ViewState.Content.Ready -> show(state)
                is PaymentCalculatorViewModel.ViewState.Content.Failed -> show(state)
                is PaymentCalculatorViewModel.ViewState.Content.WithPlan -> show(state)
            }
        }

        // Start the loading
        viewModel.loadAccountSummary()
    }

    /**
     * Both FAQ handlers open the same help page in the in-app web view.
     */
    private fun onExtraFaqClicked(view: View) {
        analytics.trackEvent("BIPPayment", "Faq")
        switchToWebView("FAQ", "/help/faqs?mobile=true")
    }

    private fun onMinimumFaqClicked(view: View) {
        analytics.trackEvent("BIPPayment", "Faq")
        switchToWebView("FAQ", "/help/faqs?mobile=true")
    }

    /**
     * The extra-amount panel, like the other read-more panels, is closed only by its own button.
     */
    private fun onContractualExtraCloseClicked(actionRowBinding: ActionRowBinding, view: View) {
        actionRowBinding.root.setGone()
    }

    private fun onContractualMinimumCloseClicked(paymentDetailBinding: PaymentDetailsBinding, view: View) {
        paymentDetailBinding.root.setGone()
    }

    private fun onBoostedCloseClicked(view: View) {
        with(binding.headerSection) {
            this.root.setGone()
        }
    }

    /**
     * Leaving the direct-debit effect panel by continuing hands control to `onDirectDebitToggled`,
     * which is the same call made directly when no direct-debit comparison can be shown.
     */
    private fun onContinueToPaymentClicked(calculator: PaymentCalculatorBinding, view: View) {
        analytics.trackEvent("BIPPayment", "ContinueToPayment")

        viewModel.onDirectDebitToggled()

        binding.actionsSection.root.setGone()
        calculator.root.setVisible()
    }

    private fun onCancelClicked(calculator: PaymentCalculatorBinding, view: View) {
        analytics.trackEvent("BIPPayment", "Cancel")

        binding.actionsSection.root.setGone()
        calculator.root.setVisible()
    }

    private fun onEffectOnDdClicked(calculator: PaymentCalculatorBinding, view: View) {
        analytics.trackEvent("BIPPayment", "EffectOnDD")

        binding.actionsSection.root.setGone()
        calculator.root.setVisible()
    }

    private fun onCloseClicked(view: View) {
        analytics.trackEvent("BIPPayment", "Close")
        navigateBack()
    }

    /**
     * The view model's `onDirectDebitEdited` change is expected to come back as an
     * `editDirectDebit` event, which `show` turns into the direct debit web link.
     */
    private fun onSetupDdClicked(view: View) {
        analytics.trackEvent("BIPPayment", "SetupDD")
        viewModel.onDirectDebitEdited()
    }

    /**
     * Clamps the typed amount between 0.01 and the full balance of the current Content state. With
     * a balance of 500, typing 650 gives 500, typing 0 gives 0.01 and an empty field gives 0.01.
     * Without Content, only the lower bound applies.
     */
    private fun submitPaymentAmount() = with(binding.footerSection) {

        // Get the amount from the value
        val minimumAmount = BigDecimal("0.01").fromPounds()
        val inputAmount = if (amountInput.text.toString().isNotEmpty()) { parsePounds(amountInput.text.toString()) } else { minimumAmount }
        val maximumAmount = (viewState as? PaymentCalculatorViewModel.ViewState.Content)?.fullBalanceAmount

        // Keep the amount between the minimum and the maximum payment
        val selectedPaymentAmount = when {
            // A negative `compareAmount` means the maximum is below the input, so the maximum
            // wins.
            maximumAmount != null && maximumAmount.compareAmount(inputAmount) < 0 -> maximumAmount
            inputAmount.compareAmount(minimumAmount) >= 0 -> inputAmount
            else -> minimumAmount
        }
        // Set before notifying the view model so that the slider callback triggered by the new
        // selection is skipped.
        amountEdited = true
        viewModel.onSelectedPaymentChanged(selectedPaymentAmount)
        amountInput.clearFocus()
    }

    /**
     * Opening the interest explanation swaps it in for the calculator; `onCloseExplanationClicked`
     * reverses the swap.
     */
    private fun onInterestTooltipClicked(calculator: PaymentCalculatorBinding, view: View) {
        analytics.trackEvent("BIPPayment", "InterestCalculatorTooltip")

        binding.statusSection.root.setVisible()
        calculator.root.setGone()
    }

    private fun onCloseExplanationClicked(calculator: PaymentCalculatorBinding, view: View) {
        analytics.trackEvent("BIPPayment", "CloseExplanation")

        binding.statusSection.root.setGone()
        calculator.root.setVisible()
    }

    private fun bindDisclaimerBullets() = with(binding.statusSection) {
        rowOneText.setBulletText(R.string.calculator_disclaimer_bullet_point_1)
        rowTwoText.setBulletText(R.string.calculator_disclaimer_bullet_point_2)
        rowThreeText.setBulletText(R.string.calculator_disclaimer_bullet_point_3)
        rowFourText.setBulletText(R.string.calculator_assumption_bullet_point_1)
        rowFiveText.setBulletText(R.string.calculator_assumption_bullet_point_2)
        rowSixText.setBulletText(R.string.calculator_assumption_bullet_point_3)
        rowSevenText.setBulletText(R.string.calculator_assumption_bullet_point_4)
        rowEightText.setBulletText(R.string.calculator_assumption_bullet_point_5)
        rowNineText.setBulletText(R.string.calculator_assumption_bullet_point_6)
        rowTenText.setBulletText(R.string.calculator_assumption_bullet_point_7)
        rowElevenText.setBulletText(R.string.calculator_assumption_bullet_point_8)
        rowTwelveText.setBulletText(R.string.calculator_assumption_bullet_point_9)
        rowThirteenText.setBulletText(R.string.calculator_assumption_bullet_point_10)
    }

    /**
     * The bullet span, with a gap of 20 pixels, is attached to the first character, so the string
     * must not be empty or `setSpan` throws an IndexOutOfBoundsException.
     */
    private fun TextView.setBulletText(@StringRes textResId: Int) {
        val bulletSpan = BulletSpan(20)
        val string = getString(textResId)
        val spannable = SpannableString.valueOf(string)
        spannable.setSpan(bulletSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = spannable
    }

    /**
     * The lookups use safe calls, so an included row without one of these ids is left partly blank
     * and no exception is thrown.
     */
    private fun bindTableRow(view: View, @StringRes leftText: Int, @StringRes middleText: Int, @StringRes rightText: Int) {
        view.findViewById<TextView>(R.id.table_title)?.setText(leftText)
        view.findViewById<TextView>(R.id.table_description)?.setText(middleText)
        view.findViewById<TextView>(R.id.table_example)?.setText(rightText)
    }

    /**
     * Renders one state. The two explanation rows start visible, and each later rule can only hide
     * them: the Loading, Failed and WithPlan subtypes, zero interest, an amount above the maximum,
     * the default selection or a matching remainder. The direct debit, payment and navigation
     * events are then run from the same state.
     */
    private fun show(newState: PaymentCalculatorViewModel.ViewState) {

        // The current view binding
        val calculator = binding.footerSection
        // The previous state is kept only to decide whether to vibrate, so the first Content
        // render never vibrates.
        val oldState = viewState
        viewState = newState

        // Hide the keyboard
        calculator.container.hideKeyboard()

        // Toggle the view state for each value loaded
        when (newState) {

            // Normal view load
            PaymentCalculatorViewModel.ViewState.Initial -> {
            }

            // Something went wrong
            is PaymentCalculatorViewModel.ViewState.Error -> {
            }

            // All good
            is PaymentCalculatorViewModel.ViewState.Content -> {

                // Show the due date
                val paymentDueDate = newState.paymentDue
                // Null when there is no due date, which leaves the subtitle empty.
                calculator.subtitle.text = paymentDueDate?.let { getString(R.string.payment_calculator_due_date, it.formatDayAndMonth()) }

                // Current payment slider value
                calculator.amountInput.setText(newState.selectedPayment.toPounds().toDouble().formatAmount())

                // Payment explanation
                showTypeAndExplanation(newState)

                // Check the payment state
                var showFirstRow = true
                var showSecondRow = true
                // Each Content subtype draws the slider differently; Loading and Failed also hide
                // the due-date subtitle.
                when (newState) {

                    is PaymentCalculatorViewModel.ViewState.Content.Loading -> {
                        showFirstRow = false
                        showSecondRow = false
                        calculator.slider.renderAccountProgress(newState)
                        calculator.subtitle.setGone()
                    }
                    is PaymentCalculatorViewModel.ViewState.Content.Failed -> {
                        showFirstRow = false
                        showSecondRow = false
                        calculator.slider.renderBalance(newState)
                        calculator.subtitle.setGone()
                    }
                    is PaymentCalculatorViewModel.ViewState.Content.Ready -> {
                        calculator.slider.renderOverview(newState)
                        calculator.subtitle.setVisible()
                    }
                    is PaymentCalculatorViewModel.ViewState.Content.WithPlan -> {
                        calculator.subtitle.setVisible()
                        // The slider is reconfigured only for a plan that is BEHIND, with one
                        // configuration for each delinquency kind; otherwise this branch leaves
                        // the slider as it was.
                        if (newState.paymentState == PaymentState.BEHIND) {
                            PaymentSliderView.ViewController(calculator.slider).also {
                                when (val statement = newState.delinquency) {
                                    is Statement.Delinquency.Arrears -> it.configureMinimum(newState, statement)
                                    is Statement.Delinquency.Overdue -> it.configureStatement(newState, statement)
                                    is Statement.Delinquency.OverCreditLimitAndOverdue -> it.configureOverlimit(newState, statement)
                                    is Statement.Delinquency.OverCreditLimitAndArrears -> it.configureTarget(newState, statement)
                                    is Statement.Delinquency.PaymentPlan -> it.configureDueDate(newState, statement)
                                }
                            }
                        }
                        showFirstRow = false
                        showSecondRow = false
                    }
                }

                // Update the labels
                calculator.valueLabel.text = newState.interest.toPounds().formatCurrency()
                // The caption shows either the total interest over 12 months or the interest
                // saved, depending on the kind of item the view model chose.
                when (val interestItem = newState.interestOver12Months) {
                    is InterestItem.TotalInterest -> {
                        // Vibrates when a below-minimum amount is rendered after an earlier
                        // Content state and the slider is not being dragged, such as after a typed
                        // amount or a tap.
                        if (newState.selectedPaymentType == PaymentCalculatorViewModel.ViewState.PaymentType.BELOW_MIN && oldState is PaymentCalculatorViewModel.ViewState.Content && !calculator.slider.currentlyDragging) {
                            vibrate()
                        }
                        calculator.caption.text = getString(R.string.payment_calculator_total_interest, interestItem.amount.toPounds().formatCurrency()).fromHtml2()
                    }
                    is InterestItem.InterestSaved -> calculator.caption.text = getString(R.string.payment_calculator_interest_saved, interestItem.amount.toPounds().formatCurrency()).fromHtml2()
                }

                // Hide or show elements

                // No interest, no explanation
                if (newState.interest.toPounds().isZero()) {
                    // With zero interest there is nothing to explain, so both rows are hidden.
                    showFirstRow = false
                    showSecondRow = false
                }

                // The amount is over the limit
                val aboveMaximum = newState.isAboveMaximumPayment(newState.selectedPayment)
                if (aboveMaximum) {
                    showFirstRow = false
                    showSecondRow = false
                }

                // Default payments amounts
                var showStatementBalance = true
                var showCurrentBalance = false
                // The first matching rule wins. The default selection shows the current-balance
                // title and hides the statement-balance footer; a matching remainder keeps the
                // footer; any other amount hides both.
                when {
                    newState.isDefaultSelected() -> {
                        showCurrentBalance = true
                        showFirstRow = false
                        showSecondRow = false
                        showStatementBalance = false
                    }
                    newState.hasMatchingRemainder() -> {
                        showFirstRow = false
                        showSecondRow = false
                    }
                    else -> showStatementBalance = false
                }

                // Show the layout
                calculator.firstRow.visibility = if (showFirstRow) { View.VISIBLE } else { View.GONE }
                calculator.secondRow.visibility = if (showSecondRow) { View.VISIBLE } else { View.GONE }
                // The below-minimum explanation bound in `onViewCreated` shows only for BELOW_MIN.
                calculator.footerText.visibility = if (newState.selectedPaymentType == PaymentCalculatorViewModel.ViewState.PaymentType.BELOW_MIN) { View.VISIBLE } else { View.GONE }
                calculator.footer.visibility = if (showStatementBalance) { View.VISIBLE } else { View.GONE }
                calculator.title.visibility = if (showCurrentBalance) { View.VISIBLE } else { View.GONE }

                // Set the dynamic text for the button
                calculator.decreaseButton.text = getString(R.string.payment_button_pay_amount, newState.selectedPayment.toPounds().formatCurrency())

                // Base DD action
                val directDebitAmount = newState.directDebitAmount
                calculator.infoButton.text = getString(R.string.payment_button_setup_direct_debit)
                // Each event field is checked through `consumeIfEqual` on every render, and runs
                // its action when it holds true.
                newState.editDirectDebit.consumeIfEqual(true) { switchToWebView(WebLink.DirectDebitLink) }

                // Direct Debit dialog
                newState.makePayment.consumeIfEqual(true) {

                    // What is the time diff between payment day and direct debit day?
                    val paymentDay = viewModel.paymentDueLiveData.value
                    val directDebitDay = viewModel.directDebitAmountLiveData.value

                    // Null unless the amount and both dates are present, and then no effect panel
                    // is shown.
                    val differenceInTime = when {
                        directDebitAmount != null && paymentDay != null && directDebitDay != null -> daysBetweenStrings(
                            paymentDay,
                            directDebitDay
                        )
                        else -> null
                    }

                    // When a comparison is possible, the calculator is swapped for the effect
                    // panel; otherwise the flow goes straight to `onDirectDebitToggled`, as the
                    // panel's continue button would.
                    if (directDebitAmount != null && differenceInTime != null) {
                        calculator.root.setGone()
                        with(binding.actionsSection) {

                            // Current payment amount
                            root.setVisible()
                            titleText.text = getString(R.string.effect_on_dd_payment_amount, newState.selectedPayment.toPounds().formatCurrency())
                            // A gap of 3 or more days shows what the direct debit still takes,
                            // max(DD − payment, 0). For example, with a £100 debit, paying £30
                            // shows £70.00 and paying £150 shows £0.00. Smaller gaps show the
                            // not-affected text instead.
                            if (differenceInTime >= 3) {
                                firstValueText.setVisible()
                                secondValueText.setVisible()

                                // Cover amount
                                firstRow.setVisible()
                                secondRow.setGone()
                                detailText.text = getString(R.string.text_effect_on_dd_affected)
                                // The difference is rounded through the two-decimal string format
                                // before it is formatted as currency.
                                firstValueText.text = directDebitAmount.toPounds().subtract(newState.selectedPayment.toPounds()).max(BigDecimal.ZERO).toDouble().formatDecimalTwoPlaces().toBigDecimal().formatCurrency()
                                secondValueText.text = getString(R.string.dd_due_date, paymentDueDate?.let { it.formatDayAndMonth() })
                            } else {

                                // Cover amount
                                firstRow.setGone()
                                firstValueText.setGone()
                                secondValueText.setInvisible()

                                secondRow.setVisible()
                                detailText.text = getString(R.string.text_effect_on_dd_not_affected, paymentDueDate?.let { it.formatDayAndMonth() })
                            }
                        }
                    } else {
                        viewModel.onDirectDebitToggled()
                    }
                }

                newState.makeFasterPayment.consumeIfEqual(true) {
                    // The selected amount is passed in pounds as a Double.
                    navigator.navigateTo(
                            requireContext(),
                            AppNavigator.Destination.FASTER_PAYMENT,
                            bundleOf(
                                    "EXTRA_AMOUNT" to newState.selectedPayment.toPounds().toDouble()
                            )
                    )
                }
                newState.showFasterPaymentInfo.consumeIfEqual(true) {
                    // Opened on `childFragmentManager` with the request key that the listener in
                    // `onViewCreated` waits for.
                    navigator.navigateTo(
                        requireContext(),
                        AppNavigator.Destination.FASTER_PAYMENT_INFO,
                        bundleOf(
                            "EXTRA_REQUEST_KEY" to "PAYIT_REQUEST_KEY"
                        ),
                        fragmentManager = childFragmentManager
                    )
                }

                newState.editPaymentPlan.consumeIfEqual(true) { StrugglingToPayDialogFactory().createTwoButtonDialog(this@PaymentCalculatorFragment) }

                // Open the payment
                newState.payByCard.consumeIfEqual(true) {
                    // Card payment routing and its analytics category are decided in
                    // `showPaymentScreen`.
                    showPaymentScreen(newState)
                }
            }
        }
    }

    /**
     * Errors are handed to the shared handler; `viewState` is left unchanged.
     */
    private fun error(throwable: Throwable) { NetworkErrorHandler(this).showError(throwable) }

    /**
     * The category uses the first matching rule, so an amount that matches both the remainder and
     * the default is tagged "StatementBalance". With faster payments enabled, the native payments
     * screen opens; otherwise a card web link opens with the amount formatted to two decimals.
     */
    private fun showPaymentScreen(newState: PaymentCalculatorViewModel.ViewState.Content) {

        // The amount in pounds
        val amount = newState.selectedPayment.toPounds().toDouble()

        // Set the analytics
        val category = when {
            newState.hasMatchingRemainder() -> "StatementBalance"
            newState.isDefaultSelected() -> "CurrentBalance"
            newState.hasMatchingLimit() -> "Boosted"
            newState.hasMatchingTertiary() -> "PaymentRequested"
            else -> "Other"
        }

        // Open it
        if (permissionsProvider.isFasterPaymentsEnabled()) {
            navigator.navigateTo(
                    requireContext(),
                    AppNavigator.Destination.PAYMENTS_ACTIVITY,
                    bundleOf(
                            "set_type" to category,
                            "set_amount" to amount,
                            "faster_payments_available" to permissionsProvider.isFasterPaymentsEnabled(),
                    )
            )
        } else {
            switchToWebView(
                    WebLink.PayByCardLink(amount.formatDecimalTwoPlaces()),
                    R.layout.layout_pay_by_card,
            )
        }
    }

    private fun showTypeAndExplanation(newState: PaymentCalculatorViewModel.ViewState.Content) {
        // The second value is either a string resource id or a ready string; any other type throws
        // IllegalArgumentException.
        val (typeTitle, paymentExplanationData) = getStatusMessages(newState)
        val view = binding.footerSection
        view.termLabel.text = typeTitle
        val explanationString = when (paymentExplanationData) {
            is Int -> getString(paymentExplanationData)
            is String -> {
                paymentExplanationData
            }
            else -> throw IllegalArgumentException()
        }
        val explanation = view.summary
        val hasStatement = newState is PaymentCalculatorViewModel.ViewState.Content.WithPlan
        explanation.text = explanationString.fromHtml2()
        // Every render replaces the summary's click listener, so a read-more from an earlier
        // payment type never lingers. SUGGESTED opens the boosted panel only when there is no
        // plan.
        when (newState.selectedPaymentType) {
            PaymentCalculatorViewModel.ViewState.PaymentType.MIN -> explanation.bindContractualMinimumReadMore()
            PaymentCalculatorViewModel.ViewState.PaymentType.RECOMMENDED -> explanation.bindContractualExtraReadMore()
            PaymentCalculatorViewModel.ViewState.PaymentType.SUGGESTED -> {
                if (!hasStatement)
                    explanation.bindBoostedReadMore()
                else explanation.setOnClickListener(null)
            }
            else -> explanation.setOnClickListener(null)
        }
        // With a plan that the view model reports as adjustable, the explanation gets a "read
        // more" ending and a dialog listener, which replaces the listener set above.
        if (hasStatement && viewModel.isPaymentAdjustable()) {
            explanation.appendReadMoreToExplanation()
            bindPaymentExplanationClick(explanation, typeTitle)
        }
    }

    private fun bindPaymentExplanationClick(view: TextView, paymentTypeTitle: String) {
        view.setOnClickListener {
            // The state is read when the user clicks, not when the listener is bound; if it is no
            // longer WithPlan, the click does nothing and is not tracked.
            val oldData = viewState as? PaymentCalculatorViewModel.ViewState.Content.WithPlan
                ?: return@setOnClickListener
            // No dialog is shown when `getDetailsText` returns null, but the click is still
            // tracked.
            getDetailsText(oldData)?.let { title ->
                ExplanationDialog.newInstance(paymentTypeTitle, title).show(childFragmentManager, ExplanationDialog.TAG)
            }
            analytics.trackEvent("BIPPayment", "Explanation")
        }
    }

    private fun TextView.bindBoostedReadMore() {
        setOnClickListener {
            analytics.trackEvent("BIPPayment", "ReadMoreBoosted")
            val root = binding.headerSection.root
            root.setVisible()
        }
    }

    private fun TextView.bindContractualMinimumReadMore() {
        setOnClickListener {
            analytics.trackEvent("BIPPayment", "ReadMoreContractual")
            val root = binding.detailsSection.root
            root.setVisible()
        }
    }

    private fun TextView.bindContractualExtraReadMore() {
        setOnClickListener {

            // Track
            analytics.trackEvent("BIPPayment", "ReadMoreExtra")
            val root = binding.summarySection.root
            root.setVisible()
        }
    }

    private fun TextView.appendReadMoreToExplanation() {
        AppLogger.log("Appending read more to explanation")
        // Posted so that it runs after layout, when `layout` and its line metrics exist.
        post { ellipsizeWithReadMore(this@PaymentCalculatorFragment) }
    }

    /**
     * Cuts the text to at most two lines and ends it with "… read more". The cut point is moved
     * back when the last line has too little spare room compared with the longest line. The
     * read-more label is then styled bold in the theme colour.
     */
    private fun TextView.ellipsizeWithReadMore(fragment: PaymentCalculatorFragment) {

        // The explanation text to be placed
        val explanationText = text.toString()

        // Max lines to be in
        val maximumLines = 2
        // At most two lines are measured; a one-line text gives a `lastLine` of 0.
        val maxLineLength = min(maximumLines, layout.lineCount)

        // Longest line and length of the last line
        var maxPath = 0
        var lastLineLength = 0
        // After the loop, `maxPath` is the longest measured line and `lastLineLength` is the
        // length of the final one.
        for (line in 0 until maxLineLength) {
            lastLineLength = layout.getLineEnd(line) - layout.getLineStart(line)
            if (maxPath < lastLineLength) {
                maxPath = lastLineLength
            }
        }

        // The explanation text
        val lastLine = maxLineLength - 1
        val ellipsizedText = explanationText.substring(0 until layout.getLineVisibleEnd(lastLine))
        // The spare room on the last line compared with the longest line, in characters.
        val difference = maxPath - lastLineLength

        // Add read more to that line
        val readMoreText = fragment.getString(R.string.payment_button_read_more)
        val readMoreContent = "  $readMoreText"

        // Padding for dot
        val paddingContent = " "
        // A character budget for the label plus padding, with a 1.5 margin for wider glyphs. A
        // 9-character label gives (11 + 1) × 1.5 = 18.
        val paddingLength = ((readMoreContent.length + paddingContent.length) * 1.5).roundToInt()

        // The text building
        val newExplanationString = when {
            // Only for two or more lines whose spare room is below the budget. For example, lines
            // of 40 and 30 characters give a difference of 10, and a budget of 18 removes 8 more
            // characters before "…" and the label; otherwise the label follows the cut text
            // directly.
            paddingLength >= difference && layout.lineCount >= maximumLines -> {
                ellipsizedText.substring(
                    0,
                    layout.getLineVisibleEnd(lastLine) - (paddingLength - difference)
                ) + "…$readMoreContent"
            }
            else -> {
                "$ellipsizedText…$readMoreContent"
            }
        }
        val newExplanation = SpannableString(newExplanationString)

        // Style the read more text
        val clickStart = newExplanationString.indexOf(readMoreText)
        listOf<Any>(
            StyleSpan(Typeface.BOLD),
            ForegroundColorSpan(context.getColorFromAttr(R.attr.readMoreColor))
        ).forEach { span ->
            newExplanation.setSpan(span, clickStart, clickStart + readMoreText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        text = newExplanation
    }

    fun vibrate() {
        val vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        vibrator?.let {
            // A single 500 ms pulse at the default amplitude; without an activity or a vibrator
            // service, nothing happens.
            val vibrationEffect = VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)
            it.vibrate(vibrationEffect)
        }
    }

    companion object
}
