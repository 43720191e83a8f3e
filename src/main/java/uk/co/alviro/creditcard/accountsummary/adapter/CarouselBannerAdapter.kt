/*
 * Binds banner notifications into carousel cards and reports user taps as events. Each bind sets
 * the title and content text, shows a dismiss icon only for dismissible items, and enables the
 * card click only when the item has an action link. Clicks and dismissals are posted to
 * liveEvents. A dismissal also removes the item locally, while updateItems replaces the whole list
 * using a diff.
 */
package uk.co.alviro.creditcard.accountsummary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.ui.carousel.BaseListAdapter
import app.ui.carousel.BindingViewHolder
import databinding.CarouselBannerItemBinding
import app.model.BannerNotification
import uk.co.alviro.creditcard.accountsummary.AccountSummaryLayoutIds
import uk.co.alviro.creditcard.accountsummary.AccountSummaryStyles
import app.ui.views.DiffCalculator

class CarouselBannerAdapter(
    items: List<BannerNotification> = emptyList(),
) : BaseListAdapter<BannerNotification>(items) {
    private val _events = MutableLiveData<Event>()
    val liveEvents: LiveData<Event> = _events


    override fun getItemViewType(position: Int): Int {
        return AccountSummaryLayoutIds.carousel_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CarouselBannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return  BindingViewHolder(binding)
    }

    override fun bindItem(item: BannerNotification, viewHolder: BindingViewHolder) {
       val binding = viewHolder.binding as CarouselBannerItemBinding
       // An item counts as clickable only when it has an action link. This flag drives both the
       // accessibility descriptions and whether the card's click listener is set.
       val clickable = item.actionLink != null
       binding.amountText.text = item.title
       // At most one text view gets the clickable description: the title when content is null or
       // empty, otherwise the content line. Non-clickable items get empty descriptions on both.
       binding.amountText.contentDescription= when {
            clickable && item.content.isNullOrEmpty() -> {
               viewHolder.itemView.context .getString(AccountSummaryStyles.Contentdescription, item.title)
            }
            else -> { "" }
       }
       binding.titleText.text = item.content
       binding.titleText.contentDescription= when {
            clickable && item.content?.isNotEmpty() == true -> {
                viewHolder.itemView.context .getString(AccountSummaryStyles.Contentdescription, item.content)
            }
            else -> { "" }
       }
       bindDismissHandler(dismissible = item.isDismissible, item, viewHolder)
       bindClickHandler(clickable, viewHolder, item)
    }

    private fun bindClickHandler(
            clickable: Boolean,
            viewHolder: BindingViewHolder,
            item: BannerNotification
    ) {
        (viewHolder.binding as CarouselBannerItemBinding).root.let {
            // Listeners are cleared as well as set because view holders are recycled. A holder
            // that last showed a clickable item would otherwise keep its old listener.
            it.isEnabled = clickable
            when {
                clickable -> it.setOnClickListener { view -> onItemClicked(item, view) }
                else -> it.setOnClickListener(null)
            }
        }
    }

    private fun onItemClicked(item: BannerNotification, view: View) {
        _events.value = Event.Clicked(item)
    }

    private fun bindDismissHandler(
        dismissible: Boolean,
        item: BannerNotification,
        viewHolder: BindingViewHolder
    ) {
        val binding = viewHolder.binding as CarouselBannerItemBinding
        when {
            dismissible -> {
                binding.icon.visibility = View.VISIBLE
                binding.icon.setOnClickListener { view ->
                    onDismissClicked(item, view)
                }
            }
            else -> {
                binding.icon.visibility = View.GONE
                binding.icon.setOnClickListener(null)
            }
        }
    }

    /**
     * The event is posted before removal, so observers see the item while it is still in the list.
     * If the item is no longer in the list, indexOf gives -1 and nothing is removed or notified.
     */
    private fun onDismissClicked(item: BannerNotification, view: View) {
        _events.value = Event.Dismissed(item)
        // Default dismiss behaviour -> removes item from the adapter
        val index = items.indexOf(item)
        if (index != -1) {
            items = items - item
            notifyItemRemoved(index)
        }
    }

    fun updateItems(newItems: List<BannerNotification>?) {
        // A null list is treated as empty, so every current item is diffed away.
        val _newItems = newItems ?: emptyList()
        val result = DiffCalculator.calculateDiff(
            items,
            _newItems) { o, n -> o.title == n.title && o.content == n.content }
        // The list must be replaced before the diff is dispatched, so the adapter's item count
        // matches the new list when the notifications arrive.
        items = _newItems
        result.dispatchUpdatesTo(this)
    }

    sealed class Event {
        class Clicked(val data: BannerNotification): Event()
        class Dismissed(val data: BannerNotification): Event()
    }
}
