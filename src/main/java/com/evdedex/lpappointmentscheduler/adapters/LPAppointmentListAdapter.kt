package com.evdedex.lpappointmentscheduler.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import rd.ColorRes
import rd.StringRes
import sd.AppointmentListItemBinding
import ud.AppointmentItem
import ud.FileInfo
import vd.DateFormatter

/**
 * List adapter for the appointment timeframes.
 * @property lpAppointmentInfo information about the appointments served by the adapter.
 */
internal class LPAppointmentListAdapter(private val lpAppointmentInfo: FileInfo) :
    ListAdapter<AppointmentItem, LPAppointmentListAdapter.ViewHolder>(AppointmentDiffCallback()) {

    /**
     * Unset until the first click; the click handler checks isInitialized before touching it.
     */
    lateinit var selectedViewHolder: ViewHolder

    /**
     * Binds an appointment Item through the [holder].
     * @param holder contains the UI elements to be set.
     * @param position the position of the item in the list.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, lpAppointmentInfo)
        // The previously clicked holder is restyled first so only one row shows as selected. The
        // item is also stored in lpAppointmentInfo so that bind can restore the highlight after
        // rebinding.
        holder.itemView.setOnClickListener {
            if (::selectedViewHolder.isInitialized) {
                selectedViewHolder.deselect()
            }
            holder.select()
            lpAppointmentInfo.selectItem(item)
            selectedViewHolder = holder
        }
    }

    /**
     * Deselects a recycled ViewHolder if it is selected.
     * @param holder the ViewHolder to be deselected.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        // A reused holder may be bound to a different item, so the highlight is cleared here. bind
        // reapplies it when the new item equals the stored selection.
        if (holder.isSelected) {
            holder.deselect()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder.create(parent)

    /**
     * [RecyclerView.ViewHolder] holding the appointment timeframes.
     */
    internal class ViewHolder private constructor(private val binding: AppointmentListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var isSelected: Boolean = false
            private set

        /**
         * Binds data to the [ViewHolder].
         * @param item [AppointmentItem] with the data to be set to the UI.
         * @param lpAppointmentInfo the [FileInfo] of the calendar.
         */
        fun bind(item: AppointmentItem, lpAppointmentInfo: FileInfo) {
            val selectedItem = lpAppointmentInfo.selectedItem
            with(lpAppointmentInfo) {
                if (isTitleHidden) {
                    binding.appointmentTitle.visibility = View.GONE
                    binding.appointmentDescription.visibility = View.GONE
                } else {
                    binding.appointmentTitle.text = item.title.toString()
                    if (item.description.isNullOrEmpty()) {
                        binding.appointmentDescription.visibility = View.GONE
                    } else {
                        binding.appointmentDescription.visibility = View.VISIBLE
                        binding.appointmentDescription.text = item.description.toString()
                    }
                }
                val timeFormat = itemView.context.getString(StringRes.lp_appointment_time_format)
                var timeInfo = DateFormatter
                    .format(
                        item.startTime,
                        timeFormat,
                        itemView.context
                    )
                // A duration of zero or less shows only the start time. Otherwise the text reads
                // "start - end", the end being start plus duration, both formatted with the same pattern.
                if (item.duration > 0) {
                    timeInfo +=
                        " - " + DateFormatter.format(
                            item.startTime + item.duration,
                            timeFormat,
                            itemView.context
                        )
                }
                binding.appointmentTime.text = timeInfo
                // The constraint changes apply only when the view is both compact and has its
                // title hidden.
                if (isCompact && isTitleHidden) {
                    ConstraintSet().apply {
                        o(binding.root)
                        R(binding.appointmentTime.id, 0.5f)
                        i(binding.root)
                    }
                }
                // Compact mode hides the image and never starts a load for it.
                if (isCompact) {
                    binding.appointmentImage.visibility = View.GONE
                } else {
                    imageLoader.load(binding.appointmentImage, item.imageUrl)
                }
            }

            // Compared with ==, so an equal item instance rebound after a list update still shows
            // as selected.
            if (selectedItem != null && selectedItem == item) {
                select()
                isSelected = true
            }
        }

        /**
         * Deselects the [ViewHolder].
         */
        fun deselect() {
            // isSelected must track the styling because onViewRecycled decides from it whether to
            // restore the default colours.
            isSelected = false
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, ColorRes.lp_appointment_scheduler_dark_grey))
            binding.appointmentTitle.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.lp_appointment_scheduler_black))
            binding.appointmentDescription.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.lp_appointment_scheduler_black))
            binding.appointmentTime.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.lp_appointment_scheduler_grey))
        }

        /**
         * Selects the [ViewHolder].
         */
        fun select() {
            isSelected = true
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, ColorRes.lp_appointment_scheduler_primary_color))
            binding.appointmentTitle.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.lp_appointment_scheduler_white))
            binding.appointmentDescription.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.lp_appointment_scheduler_white))
            binding.appointmentTime.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.lp_appointment_scheduler_light_blue))
        }

        companion object {

            /**
             * Creates a new ViewHolder.
             * @param parent the parent ViewGroup to which the ViewHolder will be attached.
             * @return a new initialized [LPAppointmentListAdapter.ViewHolder].
             */
            fun create(parent: ViewGroup): ViewHolder {
                // attachToParent is false because RecyclerView attaches item views itself.
                val binding = AppointmentListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
