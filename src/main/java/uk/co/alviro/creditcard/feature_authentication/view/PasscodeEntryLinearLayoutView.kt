/*
 * Shows a row of six digit boxes for passcode entry, of which only the positions passed to
 * showDigits accept input. Typing a digit moves focus to the next enabled box, delete in an empty
 * box moves focus back, and gaining focus clears a box. Each text change sends the code to the
 * callback, with one nullable Int per enabled box: complete once the last box is filled,
 * incomplete otherwise. Every box starts disabled, so showDigits must run before any input is
 * taken.
 */
package uk.co.alviro.creditcard.feature_authentication.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.EditText
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputLayout
import validation.DigitValidator
import uk.co.alviro.creditcard.core.utils.FormatUtils
import uk.co.alviro.creditcard.core.utils.addAfterTextChangedListener
import uk.co.alviro.creditcard.core.utils.isAccessibilityEnabled
import vq.Colors
import vq.Dimens
import app.databinding.login.FormFieldsBinding

class PasscodeEntryLinearLayoutView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /**
     * Receives the code read from the enabled boxes, with one slot per enabled box and null where
     * a box is empty or not a digit.
     */
    interface PasscodeEntryCallback {
        fun onCodeComplete(passcode: Array<Int?>)
        fun onCodeIncomplete(passcode: Array<Int?>)

        fun onFieldTouched(editText: EditText)
    }

    private var passcodeEntryCallback: PasscodeEntryCallback? = null

    private var binding: FormFieldsBinding? = null

    /**
     * Throws if read before initViews assigns binding, which is why the inflate comes before
     * applyInputType and the pair setup.
     */
    private val requireBinding: FormFieldsBinding
        get() = binding!!

    /**
     * All six layout and input pairs in layout order; their indices are the positions that
     * showDigits matches against its digits array.
     */
    private val inputPairs = arrayListOf<Pair<TextInputLayout, EditText>>()

    /**
     * Only the enabled inputs, in inputPairs order, because setFieldEnabled appends them as
     * showDigits walks the pairs from index 0.
     */
    private val editTexts = arrayListOf<EditText>()

    /**
     * Keeps a box from getting a second text listener when a later showDigits call enables it
     * again.
     */
    private val watchedEditTexts = hashSetOf<EditText>()

    /**
     * For example, enabled boxes holding "4" and "" give [4, null].
     */
    private val code: Array<Int?>
        get() {
            var s: String
            return Array(editTexts.size) { i ->
                s = editTexts[i].text.toString()
                if (s.isNotEmpty() && DigitValidator.isValid(s)) {
                    s.toInt()
                } else null
            }
        }

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        binding = FormFieldsBinding.inflate(LayoutInflater.from(context), this, true)

        applyInputType()

        requireBinding.apply {
            inputPairs.add(Pair(firstNameLayout, firstNameInput))
            inputPairs.add(Pair(lastNameLayout, lastNameInput))
            inputPairs.add(Pair(emailLayout, emailInput))
            inputPairs.add(Pair(phoneLayout, phoneInput))
            inputPairs.add(Pair(addressLayout, addressInput))
            inputPairs.add(Pair(postcodeLayout, postcodeInput))

            inputPairs.forEachIndexed { _, pair ->
                pair.setFieldEnabled( false)
            }
        }
    }
    private fun submitCode() {
        passcodeEntryCallback?.apply {
            onCodeComplete(code)
        }
    }

    private fun submitPartialCode() {
        passcodeEntryCallback?.apply {
            onCodeIncomplete(code)
        }
    }

    // Digits stay readable when accessibility is enabled, otherwise they are masked
    private fun applyInputType() {
        val inputType = if (context.isAccessibilityEnabled()) {
            InputType.TYPE_CLASS_NUMBER
        } else {
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }

        requireBinding.apply {
            firstNameInput.inputType = inputType
            lastNameInput.inputType = inputType
            emailInput.inputType = inputType
            phoneInput.inputType = inputType
            addressInput.inputType = inputType
            postcodeInput.inputType = inputType
        }
    }

    private fun EditText.setAfterTextChangeListener() =
        addAfterTextChangedListener { s ->
            if (s.isNotEmpty()) {
                val editTextIndex = editTexts.indexOf(this)
                // Filling the last enabled box sends the complete code. Any other box moves focus
                // on, which clears the next box through its focus listener, and then sends a
                // partial code.
                if (editTexts.size - 1 == editTextIndex) submitCode()
                else {
                    editTexts[editTextIndex + 1].requestFocus()
                    submitPartialCode()
                }
            } else submitPartialCode()
        }

    private fun EditText.setClickListener() {
        // Gaining focus empties the box, so a revisited box must be typed again.
        setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                (view as EditText).text.clear()
            }
        }
        setOnTouchListener { view, event ->
            passcodeEntryCallback?.apply {
                if (event.action == MotionEvent.ACTION_DOWN) onFieldTouched(view as EditText)
            }
            // Returning false leaves the touch unconsumed, so normal focus and keyboard handling
            // still run.
            false
        }
    }

    private fun EditText.setOnDeleteKeyListener() {
        setOnKeyListener { view, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) if (text.isEmpty()) {
                val editTextIndex = editTexts.indexOf(view)
                if (editTextIndex != 0) editTexts[editTextIndex - 1].requestFocus()
            }
            false
        }
    }

    /**
     * pos is the box's index in inputPairs, and the hint comes from ordinalSuffix(pos + 1).
     */
    private fun Pair<TextInputLayout, EditText>.setFieldEnabled(enabled: Boolean, pos: Int = 0) {
        val (editTextLayout, editText) = this
        editTextLayout.apply {
            isEnabled = enabled
            if (enabled) {
                setBoxBackgroundColor(resources.getColor(Colors.ENABLED_BOX_COLOR, null))
                if (watchedEditTexts.add(editText)) editText.setAfterTextChangeListener()
                editText.setOnDeleteKeyListener()
                editTexts.add(editText)
                editText.setClickListener()
                editText.hint = FormatUtils.ordinalSuffix(pos + 1)

            } else {
                setBoxBackgroundColor(resources.getColor(Colors.DISABLED_BOX_COLOR, null))
                editText.removeTextChangedListener(null)
                editText.setOnKeyListener(null)
                editTexts.remove(editText)
                editText.onFocusChangeListener = null
                editText.hint = ""
            }
        }
    }

    fun clearAll() {
        if (editTexts.isNotEmpty()) {
            for (i in editTexts.indices) {
                // Each cleared box that has a text listener sends a partial code.
                editTexts[i].setText("")
            }
            editTexts[0].requestFocus()
        }
    }

    /**
     * For example, digits [1, 3] with size 4 enables the second and fourth boxes with hints from
     * ordinalSuffix(2) and ordinalSuffix(4), and hides the fifth and sixth pairs. It then focuses
     * the second box.
     */
    fun showDigits(digits: IntArray, size: Int) {
        editTexts.clear()

        inputPairs.forEachIndexed { index, pair ->
            pair.setFieldEnabled(digits.contains(index), index)
        }
        // counter is the 1-based position; pairs past size are hidden whether or not they were
        // enabled.
        var counter = 1
        inputPairs.forEach { pair ->
            if (counter > size) {
                pair.first.visibility = GONE
                pair.second.visibility = GONE
            }
            counter++
        }
        if (editTexts.size > 0) editTexts[0].requestFocus()
    }

    /**
     * Width takes the full size the parent offers and height is fixed to the passcode dimension,
     * both EXACTLY, whatever the parent specified.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(Dimens.PASSCODE_HEIGHT),
                MeasureSpec.EXACTLY
            )
        )
    }

    /**
     * Only boxes now in editTexts change state.
     */
    fun setFieldsLocked(locked: Boolean) {
        editTexts.forEach { it.isEnabled = !locked }
    }

    fun setOnCodeEntryCompleteListener(passcodeEntryCallback: PasscodeEntryCallback) {
        this.passcodeEntryCallback = passcodeEntryCallback
    }
}
