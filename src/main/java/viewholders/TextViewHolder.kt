/*
 * Binds a string straight into the row's TextView, which is also the holder's item view.
 */
package viewholders

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A plain text row of the legacy transactions list; the root view is the TextView itself.
 */
internal class TextViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {
    fun bind(text: String) {
        textView.text = text
    }
}
