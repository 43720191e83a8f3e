/*
 * Shows a list of NameValue entries as radio buttons and tracks which entry is chosen. Assigning
 * values resizes the child list to match and tags each button with its entry, then re-applies the
 * current selection. selectedValue and the check listener update each other, and
 * suppressCheckListener stops a programmatic check from feeding back into the setter. Styling
 * comes from theme attributes at construction and from applyStyle afterwards, and the selection is
 * kept across view state save and restore by SavedState.
 */
package com.garvatro.threeds.ui.widgets

import com.garvatro.threeds.domain.model.SelectorCustomization
import app.logging.ErrorMapper
import androidx.core.content.ContextCompat
import android.content.Context
import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.annotation.StyleRes
import androidx.core.view.children
import androidx.core.widget.CompoundButtonCompat
import androidx.core.widget.TextViewCompat
import app.auth.challenge.NameValue
import com.garvatro.threeds.Application
import com.garvatro.threeds.R
import kotlin.math.absoluteValue

@Suppress("TooManyFunctions")
class SingleSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Cko_Widget_ThreeDS_EntrySelectView,
) : RadioGroup(context, attrs) {

    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * Every assignment rebuilds the buttons, even when the new list equals the old one.
     */
    internal var values: List<NameValue> = emptyList()
        set(value) {
            field = value
            rebuildItems()
        }

    internal var selectedValue: NameValue? = null
        set(value) {
            // Matches by equality on each child's tag and fails if a child carries no NameValue. A
            // null or unknown value finds nothing, so check(NO_ID) clears the group. The field is
            // stored even when no button matches, so rebuildItems can re-apply it once values
            // arrive.
            val selectedRadioButton =
                children.find { it.tag as? NameValue ?: error(Application.EzEtbCCx("")) == value }
            // Without the flag, onCheckedChanged would run inside check and call this setter
            // again.
            suppressCheckListener = true
            check(selectedRadioButton?.id ?: NO_ID)
            suppressCheckListener = false
            field = value
        }

    @StyleRes
    private var labelAppearance: Int = 0

    private var buttonTintList: ColorStateList? = null

    // Set while a button is checked programmatically so the listener ignores that change.
    private var suppressCheckListener = false

    init {
        readAttributes(attrs, defStyleAttr, defStyleRes)
        setOnCheckedChangeListener(this::onCheckedChanged)
    }

    /** Applies the app's selector colour and label style to the radio buttons. */
    internal fun applyStyle(customization: SelectorCustomization) {
        // selectorColor is resolved as a colour resource, and when it is null the tint read from
        // attributes stays. Only existing buttons are restyled here: buttons inflated later get
        // the stored tint but not customization.label.
        customization.selectorColor?.let { buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(context, it)) }
        children.forEach { child ->
            (child as? RadioButton)?.let { button ->
                buttonTintList?.let { CompoundButtonCompat.setButtonTintList(button, it) }
                ErrorMapper.applyTextStyle(button, customization.label)
            }
        }
    }

    /**
     * Emptying values first removes every button, then the null selection clears the check.
     */
    fun clear() {
        values = emptyList()
        selectedValue = null
    }

    private fun readAttributes(
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.Cko_Widget_ThreeDS_EntrySelectView,
            defStyleAttr,
            defStyleRes,
        ).apply {
            labelAppearance = getResourceId(
                R.styleable.Cko_Widget_ThreeDS_EntrySelectView_cko_labelTextAppearance,
                R.style.Cko_TextAppearance_ThreeDS_Challenge_EntrySelectLabel,
            )

            if (hasValue(R.styleable.Cko_Widget_ThreeDS_EntrySelectView_buttonTint)) {
                buttonTintList =
                    getColorStateList(R.styleable.Cko_Widget_ThreeDS_EntrySelectView_buttonTint)
            }
        }.recycle()
    }

    /**
     * Handles user taps. A cleared group reports -1, findViewById returns null for it, and
     * selectedValue becomes null.
     */
    private fun onCheckedChanged(group: RadioGroup, @IdRes checkedId: Int) {
        if (!suppressCheckListener) {
            selectedValue = findViewById<View>(checkedId)?.let {
                it.tag as? NameValue ?: error(Application.EzEtbCCx(""))
            }
        }
    }

    private fun rebuildItems() {
        // Reuses existing buttons and only adds or removes the difference. For example, 3 values
        // over 5 children gives delta -2, which removes the views at indices 3 and 4, while 4
        // values over 1 child inflates 3 new buttons.
        val delta = values.size - childCount
        when {
            delta < 0 -> removeViews(values.size, delta.absoluteValue)
            delta > 0 ->
                repeat(delta.absoluteValue) {
                    addView(
                        (
                            layoutInflater.inflate(
                                R.layout.cko_single_select_radio_item,
                                this,
                                false,
                            ) as RadioButton
                        ).apply {
                            if (labelAppearance != 0) {
                                TextViewCompat.setTextAppearance(this, labelAppearance)
                            }
                            buttonTintList?.let { CompoundButtonCompat.setButtonTintList(this, it) }
                        },
                    )
                }
        }

        // After resizing, the child count equals values.size, so values[index] stays in range. Any
        // child that is not a RadioButton raises an error.
        children.forEachIndexed { index, view ->
            if (view !is RadioButton) {
                error(Application.EzEtbCCx("") + index + Application.EzEtbCCx(""))
            }
            val nameValue = values[index]
            view.apply {
                tag = nameValue
                text = nameValue.value
            }
        }

        // Re-applies the previous selection through the setter so the button now carrying an equal
        // value is checked. If that value is gone from the new list, the selection becomes null.
        selectedValue?.let { value -> selectedValue = values.find { it == value } }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            selectedValue = state.selectedValue
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable = SavedState(super.onSaveInstanceState()).apply {
        selectedValue = this@SingleSelectView.selectedValue
    }

    /**
     * Parcels the selected entry alongside the superclass state. CREATOR rebuilds it from a
     * Parcel, reading in the same order writeToParcel wrote.
     */
    class SavedState : BaseSavedState {
        var selectedValue: NameValue? = null

        constructor(parcel: Parcel) : super(parcel) {
            selectedValue =
                parcel.readParcelable<NameValue>(NameValue::class.java.classLoader)
        }

        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeParcelable(selectedValue, 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel) = SavedState(parcel)

                override fun newArray(size: Int) = arrayOfNulls<SavedState?>(size)
            }
        }
    }
}
