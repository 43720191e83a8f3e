/*
 * Shows a card's embossed name, formatted number, expiry and interest rate, and hosts a CvvButton
 * that reveals the CVV. Callers pass the data to setCardDetails, which also returns the button to
 * idle. When the CVV arrives they call showCvv, which displays it for two seconds and then resets
 * the button. User actions go out through the two listener properties, which are read when each
 * event fires, so they can be assigned any time after inflation.
 */
package uk.co.alviro.creditcard.ui.orion.view_card

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.CvvFormBinding
import app.model.CardDetails
import app.resources2.ResourceIds
import java.math.BigDecimal
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import uk.co.alviro.creditcard.core.utils.formatCardNumber
import uk.co.alviro.creditcard.core.utils.requestAccessibilityFocus
import uk.co.alviro.creditcard.core.utils.setVisibilityFromBoolean

class CardDetailsView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    private var binding: CvvFormBinding = CvvFormBinding.inflate(LayoutInflater.from(context), this, true)

    fun resetCvv() {
        binding.cvvButton.resetState()
    }

    fun showCvv(cvv: String) {
        binding.cvvButton.showCvv(cvv)
        // After 2000 ms the CVV is hidden again and accessibility focus returns to the reset
        // button.
        postDelayed({
            binding.cvvButton.resetState()
            binding.cvvButton.requestAccessibilityFocus()
        }, TimeUnit.SECONDS.toMillis(2))
    }

    fun setCardDetails(cardDetails: CardDetails) {
        binding.cvvHint.text = cardDetails.embossedName
        binding.cvvDescription.text = cardDetails.cardNumber.formatCardNumber()
        binding.cvvTitle.text = formatExpiry(cardDetails.expiry)

        binding.footerText.text = formatInterestRate(cardDetails.interestRate)
        // BigDecimal comparison ignores scale, so 0.10 shows the footer just as 0.1 does, while
        // 0.09 hides it.
        binding.footerText.setVisibilityFromBoolean(cardDetails.interestRate >= BigDecimal(0.1.toString()))

        binding.cvvButton.resetState()
    }

    private fun formatExpiry(expiry: LocalDate): String {
        val formatter = DateTimeFormatter.ofPattern("MM/yy")
        val encodedString = expiry.format(formatter)
        return context.getString(ResourceIds.label_card_expiration_date, encodedString)
    }

    private fun formatInterestRate(interestRate: BigDecimal): SpannableString {
        val template = context.getString(ResourceIds.interest_rate_format, interestRate)

        val interestRateValueAsString = interestRate.toString()
        // The bold span starts where the rate's plain string first appears in the formatted text.
        // It ends just before the suffix starts, so the rate and anything between it and the
        // suffix are bold.
        val interestRateValueIndex = template.indexOf(interestRateValueAsString)
        val suffix = context.getString(ResourceIds.card_details_variable)
        val suffixIndex = template.indexOf(suffix)


        // Bold the text from the rate value up to the suffix
        val text = SpannableString(template)
        text.setSpan(StyleSpan(Typeface.BOLD), interestRateValueIndex, suffixIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The listener receives the number as displayed, already formatted; with no listener set,
        // returning false leaves the long press unconsumed.
        binding.cvvDescription.setOnLongClickListener {
            onCardNumberLongPressListener?.invoke(binding.cvvDescription.text.toString())
                ?: false
        }
        binding.cvvButton.setOnClickListener {
            onCvvClickListener?.invoke()
        }
    }

    var onCardNumberLongPressListener: ((String) -> Boolean)? = null
    var onCvvClickListener: (() -> Unit)? = null
}
