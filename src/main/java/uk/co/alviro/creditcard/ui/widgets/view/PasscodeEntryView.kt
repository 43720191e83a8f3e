/*
 * A composite Android view that shows up to six single-digit input fields with optional labels
 * above them, configured from XML attributes. Each digit position gets its own TextWatcher when
 * the view is constructed, but the watchers and field callbacks are attached only when setListener
 * receives a non-null listener. Each accepted edit is stored in the matching PasscodeEntryDigit,
 * reported to the listener, checked against the other enabled digits, and then focus moves to the
 * next enabled field. Enabled state is kept in two places, the model's enabled flag and the
 * field's isEnabled, and enableDigit and disableDigit update both together.
 */
package uk.co.alviro.creditcard.ui.widgets.view

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.doOnPreDraw
import com.google.android.material.textview.MaterialTextView
import databinding.PasscodeEntryBinding
import logging.AppLogger
import app.res.DrawableIds
import app.res.PasscodeStyleable
import uk.co.alviro.creditcard.core.utils.setGone
import uk.co.alviro.creditcard.core.utils.setInvisible
import uk.co.alviro.creditcard.core.utils.showKeyboard
import validation.DigitValidator

class PasscodeEntryView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr), CustomEditTextCallback {

    private val maxDigits = 6

    private val binding = PasscodeEntryBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The property initializers below read this array in declaration order, and the first init
     * block recycles it, so any new attribute must be read in a property declared above that
     * block.
     */
    private val typedArray = if (attr != null) context.theme.obtainStyledAttributes(
        attr,
        PasscodeStyleable.PasscodeEntryView,
        0,
        0
    ) else null

    /**
     * Both lists are indexed by the 1-based digit position minus one, through getLabelAt and
     * getDigitFieldAt.
     */
    private val labelViews = listOf<MaterialTextView>(
        binding.labelFirst,
        binding.labelSecond,
        binding.labelThird,
        binding.labelFourth,
        binding.labelFifth,
        binding.labelSixth
    )

    private val digitFields = listOf<CustomEditText>(
        binding.fieldFirstDigit,
        binding.fieldSecondDigit,
        binding.fieldThirdDigit,
        binding.fieldFourthDigit,
        binding.fieldFifthDigit,
        binding.fieldSixthDigit
    )

    private val readOnly = typedArray?.getBoolean(PasscodeStyleable.PasscodeEntryView_readOnly, false) ?: false
    private var showLabels = typedArray?.getBoolean(PasscodeStyleable.PasscodeEntryView_showLabels, false) ?: false
    private val digitCount = typedArray?.getInteger(PasscodeStyleable.PasscodeEntryView_digitCount, 6) ?: 6

    private val inputMode: Int = typedArray?.getInteger(PasscodeStyleable.PasscodeEntryView_inputMode, 1) ?: 1

    private val digitBackground = typedArray?.getResourceId(
        PasscodeStyleable.PasscodeEntryView_digitBackground,
        DrawableIds.shape_edit_text_background
    ) ?: DrawableIds.shape_edit_text_background
    private val digitTextColor =
        typedArray?.getColor(PasscodeStyleable.PasscodeEntryView_digitTextColor, Color.BLACK) ?: Color.BLACK
    private val animateFocus = typedArray?.getBoolean(PasscodeStyleable.PasscodeEntryView_animateFocus, false) ?: false
    /**
     * True maps to 1, and false or a missing attribute maps to 2. The number is passed to the
     * digits layout in the init block.
     */
    private val horizontalStyle =
        when (typedArray?.getBoolean(PasscodeStyleable.PasscodeEntryView_horizontalStyle, false) == true) {
            true -> 1
            else -> 2
        }

    init {
        binding.digitsLayout.setHorizontalStyle(horizontalStyle)
        typedArray?.recycle()
    }

    /**
     * The model for one position: digit is its 1-based position, enabled mirrors the field's
     * isEnabled, and value holds the last text the watcher accepted.
     */
    data class PasscodeEntryDigit(
        private val digit: Int,
        var enabled: Boolean = false,
        val textWatcher: TextWatcher,
        var value: String? = null
    )

    /**
     * Each watcher captures its 1-based position, so the watcher at list index i always writes to
     * digits[i] and field i + 1.
     */
    private val digits = (1..digitCount).map {
        PasscodeEntryDigit(
            digit = it,
            enabled = false,
            textWatcher = createWatcher(it)
        )
    }

    init {
        applyDigitStyle()
        // Hide the fields and labels beyond the configured digit count
        doOnPreDraw { resetDigitsAfter(digitCount) }
    }


    private var listener: PasscodeListener? = null

    /**
     * A non-null listener attaches every watcher, and null detaches them, so no input is tracked
     * while no listener is set.
     */
    fun setListener(listener: PasscodeListener?) {
        this.listener = listener
        if (listener == null) {
            removeListeners()
        } else {
            attachListeners()
        }
    }

    private fun removeListeners() {
        (1..digitCount).forEach {
            val textWatcher = digits[it - 1].textWatcher
            getDigitFieldAt(it).removeTextChangedListener(textWatcher)
            getDigitFieldAt(it).listener = null
        }
    }

    private fun applyDigitStyle() {
        digitFields.forEach {
            it.setBackgroundResource(digitBackground)
            it.setTextColor(digitTextColor)
        }
    }

    /**
     * With a digitCount of 4, fields and labels 5 and 6 become gone.
     */
    private fun resetDigitsAfter(i: Int) {
        for (n in i + 1..maxDigits) {
            getDigitFieldAt(n).setGone()
            getLabelAt(n).setGone()
        }
    }

    private fun createWatcher(n: Int): TextWatcher =
        object : TextWatcher {

            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {}

            // This is kept per watcher so that repeated callbacks with the same text do not notify
            // the listener again.
            private var lastValue = ""

            override fun afterTextChanged(p0: Editable) {
                val newValue = p0.toString().trim()

                // Writing the sanitized text re-enters this watcher with the new value. The early
                // return stops the rejected text from moving focus. For example, if the validator
                // rejects "37", the field is rewritten to "7".
                if (!isAcceptable(newValue)) {
                    val value = sanitizeInput(lastValue, newValue)
                    getDigitFieldAt(n).setText(value)
                    return
                } else {
                    if (newValue != lastValue) {
                        lastValue = newValue

                        digits[n - 1].value = newValue
                        AppLogger.d("Digit $n updated to $newValue")

                        listener?.onDigitChanged(n, newValue)

                        // In read-only mode the listener gets the digit sequence but no completion
                        // or code callbacks.
                        if (!readOnly) {
                            listener?.passcodeComplete(checkAllFilled())
                            if (checkAllFilled()) {
                                listener?.passcodeUpdatedTo(getCode())
                                listener?.onDigitSequence(collectDigitValues())
                            }
                        } else {
                            if (checkAllFilled()) {
                                listener?.onDigitSequence(collectDigitValues())
                            }
                        }
                    }
                }

                // This runs for every accepted callback, including unchanged text. When a digit is
                // cleared, the listener gets onDigitChanged with "" above and then again with
                // null.
                when (newValue.isNotEmpty()) {
                    true -> focusNextEnabled(n)
                    else -> listener?.onDigitChanged(n, null)
                }
            }
        }

    private fun collectDigitValues(): IntArray {
        // Null or non-numeric values are dropped, so the array can be shorter than digitCount.
        return digits.mapNotNull { it.value?.toIntOrNull() }.toIntArray()
    }

    private fun isAcceptable(it: String): Boolean {
        // Empty text is accepted so that a field can be cleared.
        return it.isEmpty() || DigitValidator.isValid(it)
    }

    private fun sanitizeInput(
        original: String,
        input: String
    ): String {
        // Only the first character is dropped. For example, "48" becomes "8" if that passes, and
        // otherwise the previous value is kept.
        val s = if (input.length > 1) {
            input.drop(1)
        } else {
            input
        }
        return when {
            isAcceptable(s) -> s
            else -> original
        }
    }

    private fun getCode(): String {
        var code = ""
        // Missing values add nothing, so the code shrinks instead of holding gaps.
        for (n in 0 until digitCount) {
            code += digits[n].value.orEmpty()
        }
        return code
    }

    /**
     * Only enabled digits are checked, so with no enabled digits this returns true.
     */
    private fun checkAllFilled() = digits.filter {
        it.enabled
    }.all {
        !it.value.isNullOrEmpty() && DigitValidator.isValid(it.value!!)
    }

    private fun getLabelAt(n: Int): View = labelViews[n - 1]

    private fun getDigitFieldAt(n: Int): CustomEditText = digitFields[n - 1]

    private fun scheduleFocus(n: Int) {
        val digitField = getDigitFieldAt(n)
        val digit = digits[n - 1]
        if (!digit.enabled) {
            return
        }
        // Even with no delay the focus request is posted, so it runs after the current text
        // callback returns.
        val delay = when (animateFocus) {
            true -> 100L
            else -> 0L
        }
        Handler(Looper.getMainLooper()).postDelayed(
            {
                focusDigitField(digit, digitField)
            },
            delay
        )

    }

    private fun focusDigitField(
        digit: PasscodeEntryDigit,
        digitField: CustomEditText
    ) {
        digitField.setSelection(digit.value?.length ?: 0)
        digitField.isFocusableInTouchMode = true
        digitField.requestFocus()
    }

    /**
     * n is the 1-based position just filled, so digits[f] starting at f = n is the next position.
     * For example, n = 2 first checks digits[2], which is digit 3.
     */
    private fun focusNextEnabled(n: Int) {
        if (n > digits.lastIndex) {
            // Both requests are posted in order with no delay, so the last digit is focused second
            // when it is enabled.
            if (!animateFocus) {
                val firstEnabled = (1..n).firstOrNull { digits[it - 1].enabled }
                firstEnabled?.let { scheduleFocus(it) }
                scheduleFocus(digits.lastIndex + 1) // the last digit
            }
            return
        }
        for (f in n..digits.lastIndex) {
            if (digits[f].enabled) {
                scheduleFocus(f + 1) // focus requires digit offset
                break
            }
        }
    }

    private fun focusPrevious(currentFocus: Int) {
        // For example, from field 4 this tries digits 3, 2 and 1 and focuses the nearest enabled
        // one.
        for (f in currentFocus - 1 downTo 1) {
            if (digits[f - 1].enabled) {
                scheduleFocus(f) // focus expects digit offset
                break
            }
        }
    }

    private fun attachListeners() {

        (1..digitCount).forEach {
            val field = getDigitFieldAt(it)
            field.listener = this
            val watcher = digits[it - 1].textWatcher
            getDigitFieldAt(it).addTextChangedListener(watcher)
        }
    }

    fun setAutofilledCode(code: IntArray) {
        // The code is ignored unless its length equals digitCount. Each setText goes through the
        // attached watcher, so per-digit callbacks and focus moves fire as for typed input.
        if (code.size == digits.size) {
            code.indices.forEach {
                getDigitFieldAt(it + 1).setText(code[it].toString())
            }
        }
    }

    /**
     * Any view that does not match the first five fields is treated as position 6.
     */
    private fun indexOfField(view: View) =
        when (view) {
            binding.fieldFirstDigit -> 1
            binding.fieldSecondDigit -> 2
            binding.fieldThirdDigit -> 3
            binding.fieldFourthDigit -> 4
            binding.fieldFifthDigit -> 5
            else -> 6
        }

    fun enableAllDigits() {
        (1..digitCount).forEach { enableDigit(it) }
    }

    /**
     * The indices here are zero-based. Null leaves every digit disabled, and out-of-range entries
     * are logged and skipped by enableDigit.
     */
    fun setEnabledDigits(digits: IntArray?) {
        disableAllDigits()
        if (digits == null) {
            return
        }
        digits.forEach { i ->
            //Digit from implementation offset to digit offset
            enableDigit(i + 1)
        }
    }

    private fun disableAllDigits() {
        (1..digitCount).forEach { disableDigit(it) }
    }

    private fun disableDigit(n: Int) {
        val digit = digits[n - 1]
        // An already disabled digit is left untouched, so its label keeps whatever visibility it
        // had.
        if (!digit.enabled) {
            return
        }
        digit.enabled = false
        getDigitFieldAt(n).isEnabled = false
        getLabelAt(n).setInvisible()
    }

    private fun setLabelsVisible(visible: Boolean) {
        labelViews.forEach {
            it.visibility = when (visible) {
                true -> VISIBLE
                else -> INVISIBLE
            }
            it.setTextColor(digitTextColor)
        }
    }


    private fun enableDigit(n: Int) {
        if (n < 1 || n > digitCount) {
            AppLogger.d("Could not enable digit out of range: $n")
            return
        }
        val digit = digits[n - 1]
        if (digit.enabled) {
            return
        }
        digit.enabled = true
        getDigitFieldAt(n).isEnabled = true
        // The label is hidden entirely when labels are off, while disabling only makes it
        // invisible.
        getLabelAt(n).visibility = when (!showLabels) {
            true -> GONE
            else -> VISIBLE
        }
    }

    fun focusFirstEnabledField() {
        for (field in digitFields) {
            // This checks the field's own isEnabled rather than the model's flag.
            if (field.isEnabled) {
                field.requestFocus()
                field.showKeyboard()
                break
            }
        }
    }

    /**
     * The digit fields call this through CustomEditTextCallback, and it moves focus back to the
     * nearest enabled earlier field.
     */
    override fun onCustomEditTextAction(view: CustomEditText) {
        val index = indexOfField(view)
        focusPrevious(index)
    }

    /**
     * This only runs when the view is inflated from XML, so a view built in code starts with every
     * digit disabled until enableAllDigits or setEnabledDigits is called.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        when (readOnly) {
            true -> disableAllDigits()
            else -> enableAllDigits()
        }
        setLabelsVisible(showLabels)
    }

    fun clear() {
        // If the watchers are attached, clearing each field notifies the listener and resets the
        // watcher's last value before the models are nulled below.
        digitFields.forEach { it.setText(null) }
        digits.forEach {
            it.value = null
        }
    }
}
