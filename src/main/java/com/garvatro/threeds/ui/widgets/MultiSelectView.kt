/*
 * Shows a vertical list of check boxes, one for each NameValue in values, and keeps selectedValues
 * matched to the ticked boxes. Setting values calls refreshViews, which reuses, adds or removes
 * boxes and stores each NameValue as its box's tag. Each box's listener then adds or removes its
 * tag in selectedValues. Setting selectedValues works the other way and re-ticks the boxes by tag.
 * SavedState keeps the selection across state restore.
 */
package com.garvatro.threeds.ui.widgets

import android.os.Parcelable.Creator
import com.garvatro.threeds.domain.model.SelectorCustomization
import app.logging.ErrorMapper
import androidx.core.content.ContextCompat
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import androidx.core.view.children
import androidx.core.widget.CompoundButtonCompat
import androidx.core.widget.TextViewCompat
import app.auth.challenge.NameValue
import com.garvatro.threeds.Application
import com.garvatro.threeds.R
import kotlin.math.abs

class MultiSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Cko_Widget_ThreeDS_EntrySelectView,
) : LinearLayout(context, attrs) {

    /**
     * Style resource applied to each new box's label; 0 means none, and addCheckBox then skips it.
     */
    @get:StyleRes
    private var labelTextAppearance: Int = 0

    /**
     * The tint is kept so that boxes added later by addCheckBox get it too; null leaves the
     * layout's own tint.
     */
    private var buttonTint: ColorStateList? = null

    private val inflaterLazy: Lazy<LayoutInflater> = lazy { LayoutInflater.from(context) }

    init {
        orientation = VERTICAL
        readAttributes(attrs, defStyleAttr, defStyleRes)
    }

    internal var values: List<NameValue> = emptyList()
        set(value) {
            field = value
            refreshViews()
        }

    /**
     * Starts mutable because onItemCheckedChanged casts it to MutableList and edits it in place.
     * The setter ticks the boxes before it stores a mutable copy. Ticking fires the box listeners,
     * and their edits land on the old list, which is then replaced, so the stored list equals the
     * given one.
     */
    internal var selectedValues: List<NameValue> = mutableListOf()
        set(value) {
            updateCheckStates(value)
            field = value.toMutableList()
        }

    /** Applies the app's selector colour and label style to the check boxes. */
    internal fun applyStyle(customization: SelectorCustomization) {
        customization.selectorColor?.let { buttonTint = ColorStateList.valueOf(ContextCompat.getColor(context, it)) }
        // Only boxes already present get the label style here; boxes added later get
        // labelTextAppearance instead.
        children.forEach { child ->
            (child as? CheckBox)?.let { box ->
                buttonTint?.let { CompoundButtonCompat.setButtonTintList(box, it) }
                ErrorMapper.applyTextStyle(box, customization.label)
            }
        }
    }

    fun reset() {
        values = emptyList()
        selectedValues = emptyList()
    }

    /**
     * Values come from the XML attributes, falling back to defStyleAttr and then defStyleRes; the
     * typed array is recycled once both are read.
     */
    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.Cko_Widget_ThreeDS_EntrySelectView,
            defStyleAttr,
            defStyleRes,
        )

        labelTextAppearance = typedArray.getResourceId(
            R.styleable.Cko_Widget_ThreeDS_EntrySelectView_cko_labelTextAppearance,
            R.style.Cko_TextAppearance_ThreeDS_Challenge_EntrySelectLabel,
        )

        // The tint is set only when the attribute is present, so without it buttonTint stays null.
        if (typedArray.hasValue(R.styleable.Cko_Widget_ThreeDS_EntrySelectView_buttonTint)) {
            buttonTint = typedArray.getColorStateList(R.styleable.Cko_Widget_ThreeDS_EntrySelectView_buttonTint)
        }
        typedArray.recycle()
    }

    /**
     * The tag must be the NameValue set by refreshViews, or check throws IllegalStateException.
     * Adding skips values already present, so the list never holds duplicates.
     */
    internal fun onItemCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val tag = buttonView.tag
        check(tag is NameValue) {
            Application.decryptString("")
        }
        if (isChecked) {
            if (!selectedValues.contains(tag)) {
                (selectedValues as MutableList).add(tag)
            }
        } else {
            (selectedValues as MutableList).remove(tag)
        }
    }

    /**
     * A box is ticked when contains finds its tag in the given list.
     */
    private fun updateCheckStates(selectedValues: List<NameValue>) {
        for ((index, child) in this.children.withIndex()) {
            val tag = child.tag
            check(child is CheckBox) {
                Application.decryptString("") + index + Application.decryptString("")
            }
            check(tag is NameValue) {
                Application.decryptString("") + index + Application.decryptString("")
            }
            (child as? CheckBox)?.isChecked = selectedValues.contains(tag)
        }
    }

    private val layoutInflater by inflaterLazy

    internal fun addCheckBox() {
        // The box is inflated without attaching so its layout params come from this view; addView
        // attaches it below.
        val checkBox = layoutInflater.inflate(R.layout.cko_multi_select_checkbox_item, this, false)
            ?: throw NullPointerException(Application.decryptString(""))
        (checkBox as CheckBox).apply {
            if (labelTextAppearance != 0) {
                TextViewCompat.setTextAppearance(this, labelTextAppearance)
            }
            if (buttonTint != null) {
                CompoundButtonCompat.setButtonTintList(this, buttonTint)
            }
            setOnCheckedChangeListener { buttonView, isChecked -> onItemCheckedChanged(buttonView, isChecked) }
        }
        addView(checkBox)
    }

    /**
     * Matches the number of boxes to values, then rebinds them by index. For example, 5 boxes and
     * 3 values give a diff of -2, so the boxes at 3 and 4 are removed. With 1 box and 4 values,
     * the diff is 3 and three boxes are added.
     */
    internal fun refreshViews() {
        val diff = values.size - childCount

        if (diff < 0) {
            removeViews(values.size, abs(diff))
        } else if (diff > 0) {
            for (i in 0 until abs(diff)) {
                addCheckBox()
            }
        }

        for ((index, child) in this.children.withIndex()) {
            check(child is CheckBox) {
                Application.decryptString("") + index + Application.decryptString("")
            }
            val value = values[index]
            (child as? CheckBox)?.apply {
                tag = value
                text = value.value
            }
        }
        // if selected after update
        if (selectedValues.isNotEmpty()) {
            // Drops selections no longer in values and keeps the rest in values order; the setter
            // also re-ticks the rebound boxes.
            selectedValues = values.filterTo(mutableListOf()) { it in selectedValues }
        }
    }

    /**
     * If this runs before values is set, there are no boxes to tick, but the list is kept.
     * refreshViews later filters it and ticks the matching boxes.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            selectedValues = state.selectedValues
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).apply {
            selectedValues = this@MultiSelectView.selectedValues
        }
    }

    internal class SavedState : BaseSavedState {

        var selectedValues: List<NameValue>

        constructor(superState: Parcelable?) : super(superState) {
            selectedValues = listOf()
        }

        /**
         * Reads the count written by writeToParcel, then that many entries; entries that read back
         * as null are skipped.
         */
        constructor(parcel: Parcel) : super(parcel) {
            selectedValues = mutableListOf<NameValue>().apply {
                repeat(parcel.readInt()) {
                    parcel.readParcelable<NameValue>(NameValue::class.java.classLoader)?.also { add(it) }
                }
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(selectedValues.size)
            for (value in selectedValues) {
                out.writeParcelable(value, 0)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Creator<SavedState> = object : Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
