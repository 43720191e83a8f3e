/*
 * Acts as the view binder for LinkPreference rows: it inflates the shared image-button-text layout
 * and binds a link to it. The casts in bindViewHolder assume it only receives its own holders and
 * LinkPreference items; anything else throws ClassCastException.
 */
package uk.co.alviro.creditcard.ui.orion.help_and_support

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageButtonTextBinding
import uk.co.alviro.creditcard.ui.orion.preferences.LinkPreference
import uk.co.alviro.creditcard.ui.orion.preferences.PreferenceItem
import uk.co.alviro.creditcard.ui.orion.preferences.PreferenceViewBinder

/** Rows of a single-line link: the title and a chevron; tapping the row reports the link. */
class LinkPreferenceAdapter(private val listener: (LinkPreference) -> Unit) : PreferenceViewBinder {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        LinkViewHolder(ImageButtonTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindViewHolder(preference: PreferenceItem, position: Int, holder: RecyclerView.ViewHolder) {
        (holder as LinkViewHolder).bind(preference as LinkPreference)
    }

    inner class LinkViewHolder(private val binding: ImageButtonTextBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(link: LinkPreference) {
            binding.text.setText(link.title)
            // The listener is set again on every bind, so a recycled row reports the link it now
            // shows.
            binding.root.setOnClickListener { listener.invoke(link) }
        }
    }
}
