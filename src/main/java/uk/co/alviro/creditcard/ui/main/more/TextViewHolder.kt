/*
 * A row holder that wraps one TextView and lets the adapter replace its text.
 */
package uk.co.alviro.creditcard.ui.main.more

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class TextViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {
    fun setText(text: String) {
        textView.text = text
    }
}
