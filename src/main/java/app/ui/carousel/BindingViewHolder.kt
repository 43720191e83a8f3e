/*
 * Holds a ViewBinding whose root view becomes this holder's item view.
 */
package app.ui.carousel

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
