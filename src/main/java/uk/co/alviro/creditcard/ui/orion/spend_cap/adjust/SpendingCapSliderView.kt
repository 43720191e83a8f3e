/*
 * Shows the spending cap as an arc for dragging and a text field for typing, within bounds set by
 * setCapRange. Arc drags go out as raw progress through onProgressChangedListener. Typed values
 * and the minimum and maximum buttons go out as Money through onCapManuallyEnteredListener, and
 * typed values are first clamped to the bounds. setCap drives the display the other way, setting
 * both the arc and the field. Focus on the field swaps the arc for the controls container, and
 * losing focus swaps them back.
 */
package uk.co.alviro.creditcard.ui.orion.spend_cap.adjust

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.SpendCapAdjustBinding
import app.core2.RegionalFormats
import app.resources2.ResourceIds
import java.math.BigDecimal
import uk.co.alviro.creditcard.core.base.CurrencyUnit
import uk.co.alviro.creditcard.core.base.Money
import uk.co.alviro.creditcard.core.base.RangeProgress
import uk.co.alviro.creditcard.core.base.parsePounds
import uk.co.alviro.creditcard.core.utils.setInvisible
import uk.co.alviro.creditcard.core.utils.setVisible

/**
 * A slider for choosing a spending cap, with a field for entering the cap manually.
 */
class SpendingCapSliderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs), View.OnFocusChangeListener {

    // events ------------------------------------------------------

    var onProgressChangedListener: ((progress: Int) -> Unit)? = null
    /**
     * Receives a typed amount after clamping, or the exact minimum or maximum from the buttons.
     */
    var onCapManuallyEnteredListener: ((capAmount: Money) -> Unit)? = null

    // properties --------------------------------------------------

    private var minimumSpendingCap = Money(0, CurrencyUnit.POUNDS)
    /**
     * Placeholders until setCapRange replaces them. They feed progressFor, the clamping and the
     * button labels.
     */
    private var maximumSpendingCap = Money(100, CurrencyUnit.POUNDS)

    private val binding = SpendCapAdjustBinding.inflate(LayoutInflater.from(context), this, true)

    // internal methods --------------------------------------------

    private fun onManualKeyEvent(view: View, keyCode: Int, event: KeyEvent) = when {
        // Submits only when Enter is released, so one press sends one value. Returning false
        // leaves the key event unconsumed.
        event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER -> submitManualCap()
        else -> false
    }

    private fun onMinimumClicked(view: View) {
        // Clearing focus first makes onFocusChange hide the controls and show the arc again before
        // the new cap is reported.
        binding.amountInput.clearFocus()
        onCapManuallyEnteredListener?.invoke(minimumSpendingCap)
    }

    private fun onMaximumClicked(view: View) {
        binding.amountInput.clearFocus()
        onCapManuallyEnteredListener?.invoke(maximumSpendingCap)
    }

    private fun updateSeekArc(currency: Money) {
        binding.amountArc.setCapSetToFill(progressFor(currency))
    }

    /**
     * Converts an amount into a percentage of the current range, with fractions truncated by
     * toInt.
     */
    private fun progressFor(currency: Money) =
        RangeProgress(minimumSpendingCap, maximumSpendingCap)
            .percentageOf(currency)
            .toInt()

    /**
     * Drops everything from the first dot, so with a dot decimal separator a formatted £1,000.00
     * becomes £1,000.
     */
    private fun formatCap(currency: Money) =
        String.format(
            RegionalFormats.locale,
            "%s",
            RegionalFormats.currencyFormat.format(currency.toPounds())
        ).substringBefore(".")

    private fun submitManualCap(): Boolean {
        // Grouping commas are removed so that values such as 1,500 can be parsed.
        val userInput = binding.amountInput.text.toString()
            .replace(",", "")

        val value =
            when (binding.amountInput.inputType) {
                // Decimal number fields are parsed with parsePounds. Any other input type falls
                // back to BigDecimal parsing, where unparsable text becomes 0 and is then clamped
                // up to the minimum.
                InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER -> parsePounds(
                    userInput
                )
                else ->
                    Money(userInput.toBigDecimalOrNull() ?: BigDecimal.valueOf(0), CurrencyUnit.POUNDS)
            }

        // Clamp to valid cap range.
        val clampedAmount = when {
            minimumSpendingCap.toPounds() > value.toPounds() -> minimumSpendingCap
            // For example, with bounds 50 to 1000, an input of 1500 is sent as 1000.
            value.toPounds() > maximumSpendingCap.toPounds() -> maximumSpendingCap
            else -> value
        }

        onCapManuallyEnteredListener?.invoke(clampedAmount)

        // Also called from onKeyboardHiddenViaBack. The false result is what onManualKeyEvent
        // hands back to the key listener.
        return false
    }

    // public methods ----------------------------------------------

    fun setCapRange(minimumSpendingCap: Money, maximumSpendingCap: Money) {
        this.minimumSpendingCap = minimumSpendingCap
        this.maximumSpendingCap = maximumSpendingCap

        // The increaseButton carries the minimum label and reports the minimum, and the
        // decreaseButton carries the maximum.
        binding.increaseButton.text =
            context.getString(
                ResourceIds.minimumCapLabel,
                formatCap(minimumSpendingCap)
            )

        binding.decreaseButton.text = context.getString(
            ResourceIds.maximumCapLabel,
            formatCap(this.maximumSpendingCap)
        )
    }

    fun setCap(currency: Money) {
        binding.amountArc.progress = progressFor(currency)
        // The field shows whole pounds only, so 250.75 is shown as 250.
        binding.amountInput.setText(currency.toPounds().toInt().toString())

        updateSeekArc(currency)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        updateSeekArc(zeroPence)

        setCap(zeroPence)

        // The arc reports raw progress, and mapping it to money is left to the listener.
        binding.amountArc.bindSeekArc { progress -> onProgressChangedListener?.invoke(progress) }

        binding.amountArc.progressColor = android.R.color.transparent
        binding.amountArc.arcColor = android.R.color.transparent

        // Hiding the keyboard with back submits the typed value the same way Enter does.
        binding.amountInput.onKeyboardHiddenViaBack = { submitManualCap() }
        binding.amountInput.setOnKeyListener(::onManualKeyEvent)
        binding.amountInput.onFocusChangeListener = this
        binding.increaseButton.setOnClickListener(::onMinimumClicked)
        binding.decreaseButton.setOnClickListener(::onMaximumClicked)
    }

    override fun onFocusChange(view: View, isFocused: Boolean) {
        when (isFocused) {
            true -> {
                // While the field has focus the controls container replaces the arc, and losing
                // focus reverses this.
                binding.controlsContainer.setVisible()
                binding.amountArc.setInvisible()
            }

            false -> {
                binding.controlsContainer.setInvisible()
                binding.amountArc.setVisible()
            }
        }
    }
}
