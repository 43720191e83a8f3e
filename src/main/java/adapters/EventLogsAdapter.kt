/*
 * Shows each element of events as one row of the platform's simple_list_item_1 layout, taking the
 * row's text from the element's toString.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of the developer event log: one line of text per logged event, in logging order.
 */
class EventLogsAdapter(private val events: List<Any>) : RecyclerView.Adapter<EventLogsAdapter.EventViewHolder>() {

    class EventViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        /**
         * The root of simple_list_item_1 is a TextView, so the cast holds and the holder keeps it
         * as its only view. attachToRoot is false because RecyclerView adds rows itself.
         */
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        return EventViewHolder(view)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        holder.textView.text = events[position].toString()
    }

    override fun getItemCount(): Int = events.size
}
