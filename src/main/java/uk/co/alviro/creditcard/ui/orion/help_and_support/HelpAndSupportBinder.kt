/*
 * Supplies the help-and-support row of a preference list: createViewHolder inflates a single-text
 * layout into a HelpAndSupportViewHolder, and bindViewHolder passes the row's preference to that
 * holder's bindTitle.
 */
package uk.co.alviro.creditcard.ui.orion.help_and_support

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleTextBinding
import uk.co.alviro.creditcard.ui.orion.preferences.PreferenceItem
import uk.co.alviro.creditcard.ui.orion.preferences.PreferenceViewBinder

class HelpAndSupportBinder : PreferenceViewBinder {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HelpAndSupportViewHolder(binding)
    }

    override fun bindViewHolder(preference: PreferenceItem, position: Int, holder: RecyclerView.ViewHolder) {
        // Both casts expect a holder made by createViewHolder and an item that is a
        // HelpAndSupportPreferencesImpl; any other types throw ClassCastException.
        val viewHolder = holder as HelpAndSupportViewHolder
        viewHolder.bindTitle(preference as HelpAndSupportPreferencesImpl)
    }

    class HelpAndSupportViewHolder(private val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindTitle(title: HelpAndSupportPreferencesImpl) {
            val titleView = binding.text
            // Binding a title is not supported here; this always fails.
            throw NullPointerException()
        }
    }
}
