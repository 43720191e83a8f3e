/*
 * Inflates and binds switch rows for TogglePreference items, setting the title, the type text and
 * the checked state, and reporting user changes to the listener given at construction. The row's
 * accessibility description is built from the same strings plus a state string from
 * PreferenceStateMapper.
 */
package uk.co.alviro.creditcard.ui.orion.preferences

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SwitchTextBinding

class ToggleDelegate(private val listener: (TogglePreference) -> Unit) : PreferenceViewBinder {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        return ToggleViewHolder(
            SwitchTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun bindViewHolder(
        preference: PreferenceItem,
        position: Int,
        holder: RecyclerView.ViewHolder
    ) {
        holder as ToggleViewHolder
        holder.bind(preference as TogglePreference)
    }

    inner class ToggleViewHolder(private val binding: SwitchTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(toggle: TogglePreference) {
            val context = binding.root.context
            val switch = binding.toggle

            binding.firstText.setText(toggle.title)
            binding.secondText.setText(toggle.type)
            // Removing the old listener first stops the next line from firing a recycled row's
            // earlier callback.
            switch.setOnCheckedChangeListener(null)
            switch.isChecked = toggle.isEnabled
            switch.setOnCheckedChangeListener { _, isChecked ->
                if (toggle.isEnabled != isChecked) {
                    listener.invoke(toggle)
                }
            }

            // Built after isChecked is set, so the spoken state matches the bound value.
            binding.container.contentDescription =
                "${context.getString(toggle.title)} ${context.getString(toggle.type)} ${
                    context.getString(
                        PreferenceStateMapper.getStateIconRes(switch.isChecked)
                    )
                })"
        }
    }
}
