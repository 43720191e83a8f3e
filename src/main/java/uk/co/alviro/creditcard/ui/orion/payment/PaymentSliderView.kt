/*
 * Draws a payment slider whose track carries labelled markers at fixed percentage slots, and maps
 * the selected payment amount to a 0–100 progress value. Each render or configure entry point
 * picks which markers appear and moves layout guidelines to their fractions of the width through
 * setThresholds. It then asks a payment calculator for the progress, passes it to
 * setProgressInternal, recolours the marker separators and fills in the amount labels. The nested
 * ViewController holds the layouts for each delinquency plan and works directly on the view's
 * private state. Progress requested while the user drags is held in pending and applied when the
 * touch ends.
 */
package uk.co.alviro.creditcard.ui.orion.payment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.binding.AdjustPanelBinding
import app.resources2.ColorIds
import app.resources2.MiscIds
import res.StringIds
import java.math.BigDecimal
import logging.AppLogger
import uk.co.alviro.creditcard.core.base.Money
import uk.co.alviro.creditcard.core.base.RangeProgress
import uk.co.alviro.creditcard.core.base.fromPounds
import uk.co.alviro.creditcard.core.base.fromPence
import uk.co.alviro.creditcard.core.repo.Statement.Delinquency.Arrears
import uk.co.alviro.creditcard.core.repo.Statement.Delinquency.OverCreditLimitAndArrears
import uk.co.alviro.creditcard.core.repo.Statement.Delinquency.OverCreditLimitAndOverdue
import uk.co.alviro.creditcard.core.repo.Statement.Delinquency.Overdue
import uk.co.alviro.creditcard.core.repo.Statement.Delinquency.PaymentPlan
import uk.co.alviro.creditcard.core.utils.defaultAmount
import uk.co.alviro.creditcard.core.utils.formatCurrency
import uk.co.alviro.creditcard.core.utils.setGone
import uk.co.alviro.creditcard.core.utils.setInvisible
import uk.co.alviro.creditcard.core.utils.setVisible
import uk.co.alviro.creditcard.ui.orion.payment.PaymentCalculatorViewModel.ViewState

/**
 * The seek bar is wired in onFinishInflate, so the listener and the initial progress are only set
 * up when the view is inflated from an XML layout. All other members assume the binding inflated
 * in init.
 */
class PaymentSliderView(context: Context?, attributes: AttributeSet?) : LinearLayout(context, attributes) {
    /**
     * Last progress computed by a render or configure method, on the same 0–100 scale the seek bar
     * shows.
     */
    private var progress = 0f
    /**
     * Backing field for binding; it is filled in init and not cleared in this class, so the
     * non-null getter below does not throw after construction.
     */
    private var _binding: AdjustPanelBinding? = null
    private val binding: AdjustPanelBinding
        get() = _binding!!
    /**
     * Called with the integer progress on each seek bar change, including changes made by
     * setProgressInternal, because fromUser is not checked.
     */
    var listener: ((Int) -> Unit)? = null
    /**
     * Colour ints are read in init; they hold -1 only until the constructor finishes.
     */
    private var trackTint: Int = -1
    private var lowerColor: Int = -1
    private var inactiveColor: Int = -1
    private var overlimitColor: Int = -1
    private var alertColor: Int = -1
    /**
     * Marker positions as fractions of the track width (0.1 means 10%), set by setThresholds. A
     * null threshold hides its separator in updateMarkerTints and is skipped when
     * setProgressInternal picks its base fraction.
     */
    private var lowerThreshold: Float? = 0f
    private var midThreshold: Float? = null
    private var upperThreshold: Float? = null
    /**
     * Non-null fractions for separatorLower and controlSeparator; updateMarkerTints shows both of
     * these separators every time it runs.
     */
    private var lightGreenLimit = 0f
    private var darkGreenLimit = 0f
    /**
     * Zero amount used as the start of the range in renderBalance.
     */
    private val zeroAmount = 0.toBigDecimal().fromPounds()
    /**
     * Amount-to-slot-percentage pairs built by renderRepayment in ascending slot order and handed
     * to SteppedPaymentCalculator; amounts holds the same amounts in the same order.
     */
    private val markers = mutableListOf<Pair<Money, BigDecimal>>()
    private val amounts = mutableListOf<Money>()
    /**
     * Latest progress requested during a drag. Each newer request overwrites it, so only the last
     * one survives, and onStopTrackingTouch applies it and then clears it.
     */
    private var pending: Float? = null
    /**
     * True between the seek bar's start and stop tracking callbacks; while true,
     * setProgressInternal stores the value instead of moving the seek bar.
     */
    var currentlyDragging: Boolean = false

    init {
        // attachToRoot is true, so the inflated panel becomes a child of this layout.
        _binding = AdjustPanelBinding.inflate(LayoutInflater.from(this.context), this, true)

        trackTint = this.context.getColor(ColorIds.separatorTint)
        lowerColor = this.context.getColor(ColorIds.trackBelowMinimum)
        inactiveColor = this.context.getColor(ColorIds.trackDefault)
        overlimitColor = this.context.getColor(ColorIds.markerTint)
        alertColor = this.context.getColor(ColorIds.markerTint)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.apply {
            endSeparator.backgroundTintList = ColorStateList.valueOf(trackTint)
            // Starts at 0 with resetPending false, so the track gets the inactive colour and the
            // thumb the default drawable until a render call arrives.
            setProgressInternal(0f, resetPending = false)
            seekBar.setPadding(0, 0, 0, 0)
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Fires for both user and programmatic changes; moving the guideline here makes
                // the thumb marker follow a drag.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    listener?.invoke(progress)
                    setThumbBias(progress.toFloat())
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    currentlyDragging = true
                }

                // Dragging is cleared before pending is applied, so setProgressInternal moves the
                // seek bar instead of storing the value again. resetPending is false here, so
                // below-minimum colouring is dropped until the next render.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    currentlyDragging = false
                    pending?.let { setProgressInternal(it, resetPending = false) }
                    pending = null
                }


            })
        }
    }

    /**
     * Stores the marker fractions and moves the matching guidelines, parking the guideline of a
     * null optional threshold at 0. lowerMid is stored in upperThreshold and drives
     * lowerGuideline. Example: setThresholds(0.1f, 0.5f, 0.9f) puts middleGuideline at 0.1,
     * startGuideline at 0.5, controlGuideline at 0.9, and the footer and lower guidelines at 0.
     */
    private fun setThresholds(
        low: Float? = null, top: Float, bottom: Float,
        mid: Float? = null, lowerMid: Float? = null
    ) {
        lowerThreshold = low
        lightGreenLimit = top
        darkGreenLimit = bottom
        midThreshold = mid
        upperThreshold = lowerMid

        binding.middleGuideline.setGuidePercent(low ?: 0f)
        binding.footerGuideline.setGuidePercent(mid ?: 0f)
        binding.lowerGuideline.setGuidePercent(lowerMid ?: 0f)

        binding.startGuideline.setGuidePercent(top)
        binding.controlGuideline.setGuidePercent(bottom)
    }

    /**
     * Reassigning layoutParams, rather than only mutating them, makes the view request a new
     * layout so the guideline actually moves. The cast throws if the view's params are not
     * ConstraintLayout params.
     */
    private fun View.setGuidePercent(value: Float) {
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.guidePercent = value
        layoutParams = params
    }

    /**
     * Plain ratio mode: progress is the selected payment over the full balance times 100, so £150
     * of £600 gives 25. The minimum, boost and today markers are all hidden, leaving only the
     * thumb position.
     */
    fun renderAccountProgress(state: ViewState.Content.Loading) {
        darkGreenLimit = 100f
        progress = (state.selectedPayment.toPounds().toFloat() / state.fullBalanceAmount.toPounds()
            .toFloat()) * 100f
        setProgressInternal(progress, resetPending = false)
        hideMinimumMarkers()
        hideBoostMarkers()
        hideTodayMarkers()
        invalidate()
    }

    fun renderOverview(state: ViewState.Content.Ready) {
        renderRepayment(state)
    }

    /**
     * Single-marker mode for the failed state, in which only the end marker for the full balance
     * is shown. Progress comes from PaymentSuggestionCalculator with defaultAmount anchored at
     * 0.01 and the full balance at DEFAULT_PAIR.second, which is 80.
     */
    fun renderBalance(state: ViewState.Content.Failed) {
        val thresholds = RangeProgress(zeroAmount, state.fullBalanceAmount) // 0 to max
        val pair = DEFAULT_PAIR
        darkGreenLimit = thresholds.percentageOf(state.fullBalanceAmount).toFloat()

        progress = PaymentSuggestionCalculator(state.fullBalanceAmount)
            .calculatePercentage(
                state.selectedPayment,
                defaultAmount to 0.01f,
                state.fullBalanceAmount to pair.second
            )
            .toFloat()
        setProgressInternal(progress, resetPending = false)
        updateMarkers(state.fullBalanceAmount, state)
        invalidate()
    }

    /**
     * Shows only the end label and value and hides the caption, title, lower separator and control
     * label. The end pair is bold at full opacity only when the selected payment equals the full
     * balance, otherwise normal at half opacity. The other markers' texts are cleared so no old
     * amounts stay on screen.
     */
    private fun updateMarkers(max: Money, viewState: ViewState.Content.Failed) {
        with(binding) {
            AppLogger.log("Hiding markers")
            setOf(captionText, titleText, separatorLower, controlLabel).forEach {
                it.setInvisible()
            }
            endLabel.setVisible()
            separatorMiddle.setGone()
            controlSeparator.setGone()
            separatorTop.setVisible()
            endLabel.setVisible()
            endValue.setVisible()

            if (viewState.selectedPayment == viewState.fullBalanceAmount) {
                endLabel.setTypeface(null, Typeface.BOLD)
                endLabel.alpha = 1f
                endValue.setTypeface(null, Typeface.BOLD)
                endValue.alpha = 1f
            } else {
                endLabel.setTypeface(null, Typeface.NORMAL)
                endLabel.alpha = 0.5f
                endValue.setTypeface(null, Typeface.NORMAL)
                endValue.alpha = 0.5f

            }

            middleText.text = null
            subtitleText.text = null
            controlValue.text = null
            endValue.text = max.toPounds().formatCurrency()
        }
    }

    /**
     * Shared tagging step for the plan layouts. It hides captionText and resets titleText and
     * controlLabel to visible, normal weight and half opacity. It then bolds, at full opacity,
     * whatever views resolve returns for the selected payment; a null result bolds nothing.
     */
    private fun updateMarkerTags(viewState: ViewState.Content, resolve: (Money) -> List<TextView>?) {
        binding.apply {
            captionText.setGone()
            titleText.setText(StringIds.clearLabel)
            setOf(titleText, controlLabel).forEach { textField ->
                textField.setTypeface(null, Typeface.NORMAL)
                textField.setVisible()
                textField.alpha = 0.5f

                resolve.invoke(viewState.selectedPayment).orEmpty().forEach { view ->
                    view.setTypeface(null, Typeface.BOLD)
                    view.alpha = 1f
                }

                controlLabel.text = context.getString(StringIds.statementLabel)

            }
        }
    }

    /**
     * Resolver for the over-limit-and-overdue plan. when checks equality in branch order, so if
     * two plan amounts are equal the first matching branch wins.
     */
    private fun updateMarkerTagsFor(viewState: ViewState.Content.WithPlan, plan: OverCreditLimitAndOverdue) {
        updateMarkerTags(viewState) { selectedAmount ->
            when (selectedAmount) {
                plan.clearCreditLimit -> {
                    listOf(binding.captionText, binding.middleText)
                }

                plan.suggestedPayment -> {
                    listOf(binding.titleText, binding.subtitleText)
                }

                plan.fullStatement -> {
                    listOf(binding.controlLabel, binding.controlValue)
                }

                else -> null
            }
        }
    }

    /**
     * Hides the end and control markers and clears their amount texts; renderAccountProgress calls
     * it.
     */
    private fun hideTodayMarkers() {
        binding.apply {
            endLabel.setInvisible()
            separatorTop.setGone()
            endValue.text = null
            controlLabel.setInvisible()
            controlSeparator.setGone()
            controlValue.text = null
        }
    }

    /**
     * Writes formatted pound amounts into the five value labels. A null amount clears its label,
     * because the safe calls produce null text.
     */
    private fun setValueLabels(
        minimum: Money? = null,
        minimumPayment: Money,
        trueFullStatement: Money,
        boostPayment: Money? = null,
        finalBoostMarker: Money? = null
    ) {
        binding.apply {
            middleText.text = minimum?.toPounds()?.formatCurrency()
            subtitleText.text = minimumPayment.toPounds().formatCurrency()
            controlValue.text = trueFullStatement.toPounds().formatCurrency()
            footerText.text = boostPayment?.toPounds()?.formatCurrency()
            lowerText.text = finalBoostMarker?.toPounds()?.formatCurrency()
        }
    }

    /**
     * Hides the title marker and its separator and clears its amount text.
     */
    private fun hideBoostMarkers() {
        AppLogger.log("Hiding boost markers")
        binding.apply {
            titleText.setInvisible()
            separatorLower.setGone()
            subtitleText.text = null
        }
    }

    /**
     * Hides the divider tied to upperThreshold and clears lowerText; renderRepayment calls it when
     * there is no suggested amount.
     */
    private fun hidePastDueMarkers() {
        AppLogger.log("Hiding boost markers")
        binding.apply {
            controlDivider.setGone()
            lowerText.text = null
        }
    }

    /**
     * Hides the first marker: its caption, its separator and its amount text.
     */
    private fun hideMinimumMarkers() {
        AppLogger.log("Hiding minimum markers")
        binding.apply {
            captionText.setInvisible()
            separatorMiddle.setGone()
            middleText.text = null
        }
    }

    /**
     * Slot positions on a 0–100 scale. Callers divide them by 100 before passing them to
     * setThresholds, but pass them unchanged to the calculators.
     */
    companion object {
        private val DEFAULT_THRESHOLDS = Triple(10f, 50f, 90f)
        private val FOUR_STOP = FourStops(10f, 30f, 50f, 90f)
        private val FOUR_STOP_ALT = FourStops(10f, 50f, 90f, 100f)
        val FIVE_STOP = FiveStops(10f, 30f, 50f, 90f, 100f)
        val DEFAULT_PAIR = 0f to 80f
        val PAIR = 33f to 66f
        val TRIPLE = Triple(25f, 50f, 75f)
        val FIVE_STOP_ALT = FiveStops(10f, 30f, 50f, 70f, 90f)
    }

    // While the user drags, the new progress is kept until the touch ends.
    private fun setProgressInternal(newProgress: Float, resetPending: Boolean = false, fromController: Boolean = false) {
        // Whether or not the move is deferred, the track colour and thumb drawable below are
        // updated from newProgress straight away.
        with(binding) {
            if (currentlyDragging) {
                pending = newProgress
            } else {
                // Seek bar progress is an Int, so fractional progress truncates, e.g. 49.8 shows
                // as 49. A change of value also fires onProgressChanged and so the listener.
                seekBar.progress = newProgress.toInt()
                setThumbBias(newProgress) // move marker
            }

            // fraction is on the same 0–1 scale as the thresholds.
            val fraction = newProgress / 100
            // The base marker is the first non-null of the lower, mid and upper thresholds,
            // falling back to lightGreenLimit, which cannot be null.
            val basePercent = lowerThreshold ?: midThreshold ?: upperThreshold ?: lightGreenLimit

            // Below-minimum colouring applies only when resetPending is true. With a base of 0.1,
            // progress 5 gives fraction 0.05 and the lower colour, while progress 20 gives the
            // inactive colour.
            sliderTrack.backgroundTintList =
                ColorStateList.valueOf(if (resetPending && fraction < basePercent) lowerColor else inactiveColor)

            // Thumb choice in order: below the base, exactly at lowerThreshold (progress 10 with
            // lowerThreshold 0.1), exactly 100 after truncation, otherwise default. The first two
            // need resetPending, and the at-minimum check uses exact float equality, so 10.5 does
            // not match.
            seekBar.thumb = ResourcesCompat.getDrawable(
                resources,
                if (resetPending && fraction < basePercent) {
                    MiscIds.thumbBelowMinimum
                } else if (resetPending && fraction == lowerThreshold) {
                    MiscIds.thumbAtMinimum
                } else if (newProgress.toInt() == 100) {
                    MiscIds.thumbFull
                } else {
                    MiscIds.thumbDefault
                },
                context.theme
            )
        }
    }

    /**
     * Moves sliderGuideline to progress/100, e.g. 25 to 0.25, reassigning the params as
     * setGuidePercent does so that layout runs again.
     */
    private fun setThumbBias(newProgress: Float) {
        val guideline = binding.sliderGuideline
        val layoutParams = guideline.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.guidePercent = newProgress / 100
        guideline.layoutParams = layoutParams
    }

    /**
     * Shows each present separator and tints it by whether its fraction lies strictly below the
     * current position; a position equal to the fraction counts as not passed. Null optional
     * thresholds hide their separators, so this must run after setThresholds for the current
     * layout.
     */
    private fun updateMarkerTints(progress: Float) {
        val normalized = progress / 100

        with(binding) {
            lowerThreshold?.let {
                separatorMiddle.backgroundTintList = lawyut(it < normalized)
                separatorMiddle.setVisible()
            } ?: separatorMiddle.setGone()
            midThreshold?.let {
                separatorFooter.backgroundTintList = lawyut(it < normalized)
                separatorFooter.setVisible()
            } ?: separatorFooter.setGone()
            upperThreshold?.let {
                controlDivider.backgroundTintList = lawyut(it < normalized)
                controlDivider.setVisible()
            } ?: controlDivider.setGone()
            separatorLower.backgroundTintList = lawyut(lightGreenLimit < normalized)
            separatorLower.setVisible()
            controlSeparator.backgroundTintList = lawyut(darkGreenLimit < normalized)
            controlSeparator.setVisible()
        }
    }

    /**
     * true selects alertColor, false selects overlimitColor.
     */
    private fun lawyut(it: Boolean) = ColorStateList.valueOf(if (it) alertColor else overlimitColor)

    /**
     * Default five-slot layout for a ready state. Each amount that qualifies becomes a marker at
     * its FIVE_STOP slot, and the guidelines, progress, tints and labels then follow from which
     * markers exist.
     */
    private fun renderRepayment(viewState: ViewState.Content.Ready) {
        val marks = FIVE_STOP
        val minAmount = viewState.minimumPaymentAmount
        val suggested = viewState.recommendedExtraPaymentAmount
        val bol1 = viewState.boostPaymentAmount
        val lower = viewState.fullStatementAmount
        val upper = viewState.fullBalanceAmount

        // A boost above the full statement is replaced with zero pence, which then fails the
        // hasUpper test and drops the boost marker.
        val bol2 = if (bol1.compareAmount(lower) > 0) 0.fromPence() else bol1

        // hasMin needs a minimum above defaultAmount. hasLower needs a suggested amount strictly
        // between the minimum and the full statement, and hasUpper the clipped boost above the
        // minimum; both must also exceed defaultAmount. hasMax needs the full balance above the
        // full statement.
        val hasMin = minAmount.compareAmount(defaultAmount) > 0
        val hasLower = suggested != null && suggested.compareAmount(minAmount) > 0 &&
            suggested.compareAmount(lower) < 0 && suggested.compareAmount(defaultAmount) > 0
        val hasUpper = bol2.compareAmount(minAmount) > 0 && bol2.compareAmount(defaultAmount) > 0
        val hasMax = upper.compareAmount(lower) > 0

        // Cleared first so repeated renders do not pile up markers. Example: minimum £25, no
        // suggestion, boost £60, statement £400 and balance £500 give (25,10), (60,50), (400,90)
        // and (500,100).
        markers.clear()
        amounts.clear()
        if (hasMin) addMarker(minAmount, marks.component1())
        if (hasLower) addMarker(suggested!!, marks.component2())
        if (hasUpper) addMarker(bol2, marks.component3())
        // The full statement gets a marker only when it is above defaultAmount, independent of the
        // other flags.
        if (lower.compareAmount(defaultAmount) > 0) addMarker(lower, marks.component4())
        if (hasMax) addMarker(upper, marks.component5())



        // Label weights are set before the thresholds; the hide calls near the end then take back
        // the labels of absent markers.
        boldActiveLabels(viewState)

        // The first true branch wins. lowerThreshold is always 0.1 and darkGreenLimit 0.9. A boost
        // moves lightGreenLimit from 0.9 to 0.5, and a suggestion together with a boost adds the
        // 0.3 mid marker. In the example above, hasUpper and hasMax hold, giving (0.1, 0.5, 0.9).
        when {
            hasLower && hasUpper && hasMax -> setThresholds(10f / 100, 50f / 100, 90f / 100, 30f / 100, null)
            hasUpper && hasMax -> setThresholds(10f / 100, 50f / 100, 90f / 100, null, null)
            hasMax -> setThresholds(10f / 100, 90f / 100, 90f / 100, null, null)
            hasLower && hasUpper && !hasMax -> setThresholds(10f / 100, 50f / 100, 90f / 100, 30f / 100, null)
            hasUpper && !hasMax -> setThresholds(10f / 100, 50f / 100, 90f / 100, null, null)
            else -> setThresholds(10f / 100, 90f / 100, 90f / 100, null, null)
        }

        // The percentage for the selected payment comes from the ordered marker list, with the
        // full balance given to the calculator.
        progress = SteppedPaymentCalculator(upper).calculatePercentage(viewState.selectedPayment, markers).toFloat()
        // hasMin is passed as resetPending, so the below-minimum colours and the at-minimum thumb
        // appear only when a minimum marker exists.
        setProgressInternal(progress, hasMin)
        updateMarkerTints(progress)

        // The footer and lower labels are cleared in this layout.
        setValueLabels(
            minimum = viewState.minimumPaymentAmount,
            minimumPayment = viewState.boostPaymentAmount,
            trueFullStatement = viewState.fullStatementAmount,
            boostPayment = null,
            finalBoostMarker = null
        )

        // Runs last, so hiding overrides the visibility set earlier by boldActiveLabels and
        // updateMarkerTints.
        if (!hasMin) hideMinimumMarkers()
        if (!hasUpper) hideBoostMarkers()
        if (!hasLower) hidePastDueMarkers()

        invalidate()
    }

    /**
     * Appends in call order, which renderRepayment keeps ascending by slot.
     */
    private fun addMarker(amount: Money, percent: Float) {
        markers += amount to percent.toBigDecimal()
        amounts += amount
    }


    /**
     * Resets all six marker labels to visible, normal weight and half opacity, then bolds the pair
     * whose amount equals the selected payment. If several amounts are equal, the minimum wins,
     * then the boost; a selection matching none leaves every label dimmed.
     */
    private fun boldActiveLabels(viewState: ViewState.Content.Ready) {
        val selected = viewState.selectedPayment

        binding.titleText.setText(StringIds.boostLabel)
        setOf(binding.captionText, binding.titleText, binding.controlLabel, binding.middleText, binding.subtitleText, binding.controlValue).forEach {
            it.setTypeface(null, Typeface.NORMAL)
            it.setVisible()
            it.alpha = 0.5f
        }

        when (selected) {
            viewState.minimumPaymentAmount -> listOf(binding.captionText, binding.middleText)
            viewState.boostPaymentAmount -> listOf(binding.titleText, binding.subtitleText)
            viewState.fullStatementAmount -> listOf(binding.controlLabel, binding.controlValue)
            else -> null
        }.also { AppLogger.log("Bolding?: $it") }?.forEach { textView ->
            textView.setTypeface(null, Typeface.BOLD)
            textView.alpha = 1f
        }

        binding.controlLabel.text = context.getString(StringIds.statementLabel)
    }

    /**
     * Applies the plan-specific layouts; as a nested class it reaches the view's private
     * thresholds, progress and helpers through with(view). Each configure method runs in the same
     * order: tags, thresholds, progress, tints, labels.
     */
    class ViewController(private val view: PaymentSliderView) {

        /**
         * Arrears layout with three markers at the TRIPLE slots 25, 50 and 75. Only the low and
         * the two green limits are set, so the footer and lower guidelines sit at 0 and their
         * separators are hidden.
         */
        fun configureMinimum(state: ViewState.Content.WithPlan, repayment: Arrears) {
            with(view) {
                val percentages = TRIPLE
                val (fractionLower, fractionMiddle, fractionUpper) = percentages
                updateMarkerTags(state) { selectedAmount ->
                    when (selectedAmount) {
                        repayment.clearArrears -> {
                            listOf(binding.captionText, binding.middleText)
                        }

                        repayment.suggestedPayment -> {
                            listOf(binding.titleText, binding.subtitleText)
                        }

                        repayment.fullStatement -> {
                            listOf(binding.controlLabel, binding.controlValue)
                        }

                        else -> null
                    }
                }
                setThresholds(fractionLower / 100, fractionMiddle / 100, fractionUpper / 100)

                progress = StatementPaymentCalculator(state.fullBalanceAmount).calculatePercentage(
                    state.selectedPayment,
                    repayment.clearArrears to fractionLower,
                    repayment.suggestedPayment to fractionMiddle,
                    repayment.fullStatement to fractionUpper
                ).toFloat()
                // resetPending is left false, so in controller layouts the track never takes the
                // below-minimum colour.
                setProgressInternal(progress, fromController = true)
                updateMarkerTints(progress)

                setValueLabels(repayment.clearArrears, repayment.suggestedPayment, repayment.fullStatement, null, null)
            }
        }

        /**
         * Over-limit-and-arrears layout using FIVE_STOP_ALT. The guidelines get low 0.1, mid 0.3,
         * lowerMid 0.5, lightGreen 0.7 and darkGreen 0.9.
         */
        fun configureTarget(state: ViewState.Content.WithPlan, repayment: OverCreditLimitAndArrears) {
            with(view) {
                val percentages = FIVE_STOP_ALT
                updateMarkerTags(state) { selectedAmount ->
                    when (selectedAmount) {
                        repayment.suggestedPayment -> {
                            listOf(binding.titleText, binding.subtitleText)
                        }

                        repayment.fullStatement -> {
                            listOf(binding.controlLabel, binding.controlValue)
                        }

                        else -> null
                    }
                }

                setThresholds(
                    percentages.component1() / 100,
                    percentages.component4() / 100,
                    percentages.component5() / 100,
                    percentages.component2() / 100,
                    percentages.component3() / 100
                )

                // Orders the two clearing amounts so the smaller one takes the first slot; when
                // they are equal, both slots get clearArrears. A limit of £120 and arrears of £80
                // put £80 at 10 and £120 at 30.
                val smallerAmount =
                    if (repayment.clearCreditLimit.compareAmount(repayment.clearArrears) < 0) repayment.clearCreditLimit
                    else repayment.clearArrears
                val largerAmount =
                    if (repayment.clearCreditLimit.compareAmount(repayment.clearArrears) > 0) repayment.clearCreditLimit
                    else repayment.clearArrears

                // Five anchors in ascending slot order: smaller clearing amount at 10, larger at
                // 30, clearing both at 50, suggested at 70, full statement at 90.
                progress = PastDuePaymentCalculator(state.fullBalanceAmount).calculatePercentage(
                    state.selectedPayment,
                    smallerAmount to percentages.component1(),
                    largerAmount to percentages.component2(),
                    repayment.clearArrearsAndCreditLimit to percentages.component3(),
                    repayment.suggestedPayment to percentages.component4(),
                    repayment.fullStatement to percentages.component5(),
                ).toFloat()
                setProgressInternal(progress, fromController = true)
                updateMarkerTints(progress)

                // The smaller amount goes to middleText, the larger to footerText and the combined
                // clearing amount to lowerText.
                setValueLabels(
                    smallerAmount,
                    repayment.suggestedPayment,
                    repayment.fullStatement,
                    largerAmount,
                    repayment.clearArrearsAndCreditLimit
                )

                invalidate()
            }
        }

        /**
         * Same layout as configureTarget, with clearOverdue in place of clearArrears; tags come
         * from updateMarkerTagsFor, which also matches clearCreditLimit.
         */
        fun configureOverlimit(state: ViewState.Content.WithPlan, repayment: OverCreditLimitAndOverdue) {
            with(view) {
                val percentages = FIVE_STOP_ALT
                updateMarkerTagsFor(state, repayment)
                setThresholds(
                    percentages.component1() / 100,
                    percentages.component4() / 100,
                    percentages.component5() / 100,
                    percentages.component2() / 100,
                    percentages.component3() / 100
                )

                // When the two amounts are equal, both the smaller and the larger slot get
                // clearOverdue.
                val smallerAmount =
                    if (repayment.clearCreditLimit.compareAmount(repayment.clearOverdue) < 0) repayment.clearCreditLimit
                    else repayment.clearOverdue
                val largerAmount =
                    if (repayment.clearCreditLimit.compareAmount(repayment.clearOverdue) > 0) repayment.clearCreditLimit
                    else repayment.clearOverdue

                progress = PastDuePaymentCalculator(state.fullBalanceAmount).calculatePercentage(
                    state.selectedPayment,
                    smallerAmount to percentages.component1(),
                    largerAmount to percentages.component2(),
                    repayment.clearOverdueAndCreditLimit to percentages.component3(),
                    repayment.suggestedPayment to percentages.component4(),
                    repayment.fullStatement to percentages.component5(),
                ).toFloat()
                setProgressInternal(progress, fromController = true)
                updateMarkerTints(progress)

                setValueLabels(
                    smallerAmount,
                    repayment.suggestedPayment,
                    repayment.fullStatement,
                    largerAmount,
                    repayment.clearOverdueAndCreditLimit
                )

                invalidate()
            }
        }

        /**
         * Overdue layout with two markers at the PAIR slots 33 and 66. lowerThreshold is null, so
         * setProgressInternal falls back to lightGreenLimit 0.33 as its base and the first
         * separator is hidden.
         */
        fun configureStatement(state: ViewState.Content.WithPlan, repayment: Overdue) {
            with(view) {
                val (fractionLower, fractionUpper) = PAIR
                updateMarkerTags(state) { selectedAmount ->
                    when (selectedAmount) {
                        repayment.clearOverdue -> {
                            listOf(binding.titleText, binding.subtitleText)
                        }

                        repayment.fullStatement -> {
                            listOf(binding.controlLabel, binding.controlValue)
                        }

                        else -> null
                    }
                }
                setThresholds(null, fractionLower / 100, fractionUpper / 100, null, null)

                progress = PaymentSuggestionCalculator(state.fullBalanceAmount).calculatePercentage(
                    state.selectedPayment,
                    repayment.clearOverdue to fractionLower,
                    repayment.fullStatement to fractionUpper

                ).toFloat()
                setProgressInternal(progress, fromController = true)
                updateMarkerTints(progress)

                // This layout has no first-marker amount, so middleText is cleared.
                setValueLabels(null, repayment.clearOverdue, repayment.fullStatement, null, null)
            }
        }

        /**
         * Payment plan layout, the same as configureStatement but with planAmount as the first
         * marker at slot 33.
         */
        fun configureDueDate(state: ViewState.Content.WithPlan, repayment: PaymentPlan) {
            with(view) {
                val (fractionLower, fractionUpper) = PAIR
                updateMarkerTags(state) { selectedAmount ->
                    when (selectedAmount) {
                        repayment.planAmount -> {
                            listOf(binding.titleText, binding.subtitleText)
                        }

                        repayment.fullStatement -> {
                            listOf(binding.controlLabel, binding.controlValue)
                        }

                        else -> null
                    }
                }
                setThresholds(null, fractionLower / 100, fractionUpper / 100, null, null)

                progress = PaymentSuggestionCalculator(state.fullBalanceAmount).calculatePercentage(
                    state.selectedPayment,
                    repayment.planAmount to fractionLower,
                    repayment.fullStatement to fractionUpper

                ).toFloat()
                setProgressInternal(progress, fromController = true)
                updateMarkerTints(progress)

                setValueLabels(null, repayment.planAmount, repayment.fullStatement, null, null)
            }
        }
    }
}
