package uk.co.alviro.creditcard.ui.main

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ResourceIds

class TabTextViewHolder(private val view: TextView) : RecyclerView.ViewHolder(view) {

    fun bindText(text: String) {
        view.text = text
        view.contentDescription =
            view.context.getString(ResourceIds.tabContentDescription, text)
    }
}
