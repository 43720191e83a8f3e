/*
 * Provides a clickable frame with a checkable label and an info text, where the label's checked
 * state decides whether the text is visible. A click goes to toggleExpanded, then setExpanded,
 * which updates visibility only on a real change. Child state is kept out of the normal dispatch.
 * It is saved into a SparseArray inside SavedState, and restored before visibility is recomputed.
 */
package com.garvatro.threeds.ui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout

import androidx.annotation.StyleRes
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat

import com.garvatro.threeds.domain.model.FooterCustomization

import app.ui.binding.CheckableItemBinding
import app.logging.ErrorMapper

/**
 * An expandable component that shows an open field text label and, once ticked displays more text label.
 */
class ExpandableInfoView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : FrameLayout(context, attrs) {
        private val binding: CheckableItemBinding = CheckableItemBinding.inflate(LayoutInflater.from(context), this, true)

        init {
            // Only AUTO is upgraded to YES, so an explicit value set from XML or code is kept.
            if (importantForAccessibility == ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
                importantForAccessibility = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
            }

            isFocusable = true
            isClickable = true
            // The method reference fits OnClickListener, so the clicked view is passed in and then
            // ignored.
            setOnClickListener(::toggleExpanded)

            // Runs once at construction so the text's visibility matches the checkbox's initial
            // state.
            updateInfoVisibility()
        }

        internal fun setExpandAppearance(
            @StyleRes resId: Int,
        ) = TextViewCompat.setTextAppearance(binding.titleText, resId)

        internal fun setLabelAppearance(
            @StyleRes resId: Int,
        ) = TextViewCompat.setTextAppearance(binding.checkBox, resId)

        internal var infoText: String?
            get() = binding.titleText.text?.toString()
            set(value) {
                binding.titleText.text = value
            }

        internal var labelText: String?
            get() = binding.checkBox.text?.toString()
            set(value) {
                binding.checkBox.text = value
            }

        fun applyCustomization(customization: FooterCustomization?) {
            // Each style is optional and applied on its own. A null customization leaves both
            // texts untouched.
            customization?.labelStyleCustomization?.let { ErrorMapper.applyTextStyle(binding.checkBox, it) }
            customization?.textStyleCustomization?.let { ErrorMapper.applyTextStyle(binding.titleText, it) }

            // The check mark is tinted only when resolveColor returns a color. Otherwise the
            // existing tint stays.
            ErrorMapper.resolveColor(this, customization?.expandIndicatorColor)?.let { color ->
                val colorStateList = ColorStateList.valueOf(color)
                binding.checkBox.checkMarkTintList = colorStateList
            }
        }

        private fun updateInfoVisibility() {
            binding.titleText.isVisible = binding.checkBox.isChecked
            // Sent on every update, including from init and restore, so accessibility services
            // hear about expand and collapse.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
        }

        override fun getAccessibilityClassName(): CharSequence = ExpandableInfoView::class.java.name

        internal fun setExpanded(value: Boolean) {
            // Skips redundant work. For example, setExpanded(true) on an already expanded view
            // sends no event.
            if (binding.checkBox.isChecked != value) {
                binding.checkBox.isChecked = value
                updateInfoVisibility()
            }
        }

        override fun onSaveInstanceState(): Parcelable {
            val superState = super.onSaveInstanceState()

            val savedState = SavedState(superState)
            val hierarchyState = SparseArray<Parcelable>()

            // Children save into this local array instead of the window's shared container. Two
            // instances with the same child IDs therefore cannot overwrite each other's entries.
            children.forEach { child ->
                child.saveHierarchyState(hierarchyState)
            }
            savedState.hierarchyState = hierarchyState
            return savedState
        }

        override fun onRestoreInstanceState(state: Parcelable?) {
            if (state is SavedState) {
                super.onRestoreInstanceState(state.superState)

                state.hierarchyState?.let { hierarchyState ->
                    children.forEach { it.restoreHierarchyState(hierarchyState) }
                }

                // Restoring children can change the checked state without calling setExpanded, so
                // visibility is recomputed here.
                updateInfoVisibility()
            } else {
                super.onRestoreInstanceState(state)
            }
        }

        override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
            // Only this view's own state enters the container. Children are saved through
            // onSaveInstanceState instead.
            dispatchFreezeSelfOnly(container)
        }

        override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
            // Mirrors the save path, since children are restored from SavedState in
            // onRestoreInstanceState.
            dispatchThawSelfOnly(container)
        }

        private class SavedState : BaseSavedState {
            var hierarchyState: SparseArray<Parcelable>? = null

            constructor(superState: Parcelable?) : super(superState)
            constructor(parcel: Parcel) : super(parcel) {
                // Reading must follow the write order: base fields first, then the sparse array.
                hierarchyState = parcel.readSparseArray(SavedState::class.java.classLoader)
            }

            override fun writeToParcel(
                out: Parcel,
                flags: Int,
            ) {
                super.writeToParcel(out, flags)
                out.writeSparseArray(hierarchyState)
            }

            companion object {
                @JvmField
                val CREATOR =
                    object : Parcelable.Creator<SavedState> {
                        override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)

                        override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
                    }
            }
        }

        private fun toggleExpanded(view: View) {
            setExpanded(!binding.checkBox.isChecked)
        }
    }
