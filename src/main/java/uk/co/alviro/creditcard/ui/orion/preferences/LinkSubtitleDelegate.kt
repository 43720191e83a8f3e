/*
 * Inflates and binds the two-line row for a LinkPreference, showing its title and type text, and
 * passes a tap on the row to the listener given at construction.
 */
package uk.co.alviro.creditcard.ui.orion.preferences

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageButtonTwoTextBinding

class LinkSubtitleDelegate(private val listener: (LinkPreference) -> Unit) : PreferenceViewBinder {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        return LinkSubtitleViewHolder(
            ImageButtonTwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun bindViewHolder(
        preference: PreferenceItem,
        position: Int,
        holder: RecyclerView.ViewHolder
    ) {
        // Both casts throw ClassCastException if another holder or item type is routed here, which
        // PreferenceAdapter avoids by keying binders on ViewType ordinal.
        holder as LinkSubtitleViewHolder
        holder.bind(preference as LinkPreference)
    }

    inner class LinkSubtitleViewHolder(private val binding: ImageButtonTwoTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(link: LinkPreference) {
            binding.firstText.setText(link.title)
            binding.secondText.setText(link.type)

            // The listener is replaced on each bind, so a recycled row reports the link it now
            // shows.
            binding.root.setOnClickListener {
                listener.invoke(link)
            }
        }
    }
}
