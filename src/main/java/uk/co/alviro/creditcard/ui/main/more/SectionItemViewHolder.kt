/*
 * A RecyclerView row for one SectionItem. bind stores the item in the view's tag, sets its label
 * and icons, and sets the divider inset. The click listener reads the tag back and posts it to the
 * LiveData that the adapter shares. Because a click casts the tag, bind must run before the row
 * can be tapped.
 */
package uk.co.alviro.creditcard.ui.main.more

import android.util.TypedValue
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutIds
import app.resources2.MiscIds
import uk.co.alviro.creditcard.model.data.SectionItem

internal class SectionItemViewHolder(view: View, onClick: MutableLiveData<SectionItem>) :
    RecyclerView.ViewHolder(view) {
    init {
        // Attached once per holder. Because the item comes from the tag, a recycled holder reports
        // whatever was last bound.
        itemView.setOnClickListener { onItemClick(onClick, it) }
    }

    private fun onItemClick(onClick: MutableLiveData<SectionItem>, view: View) {
        onClick.value = view.tag as SectionItem
        // Clears accessibility focus from the tapped row after the item has been posted.
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null)
    }

    fun bind(item: SectionItem, isFirstItem: Boolean, useJsonLabels: Boolean, brandName: String) {
        itemView.tag = item

        itemView.findViewById<TextView>(LayoutIds.section_item_title)!!.also { textView ->
            textView.text = item.getLabel(
                itemView.context.resources,
                brandName
            )

            // A 0 means no drawable at that position. The end icon is always shown, and the start
            // icon only when useJsonLabels is set.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (useJsonLabels) MiscIds.ic_section_item_start else 0, 0, MiscIds.ic_section_item_end,
                0
            )
        }
        // Example: at density 2.0, a non-first row gets 16 dp, which is 32 px of start margin. The
        // first row gets 0.
        itemView.findViewById<View>(LayoutIds.section_item_divider)!!.also { view ->
            (view.layoutParams as ConstraintLayout.LayoutParams).let { params ->
                params.setMargins(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        if (isFirstItem) 0f else 16f,
                        itemView.resources.displayMetrics
                    ).toInt(), 0, 0, 0
                )
                // Assigning the params back is what makes the view apply the changed margin.
                view.layoutParams = params
            }
        }
    }
}
