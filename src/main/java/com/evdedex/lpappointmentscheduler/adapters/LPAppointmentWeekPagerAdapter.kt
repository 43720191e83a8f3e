package com.evdedex.lpappointmentscheduler.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.evdedex.lpappointmentscheduler.views.LPAppointmentDateView
import rd.BoolRes
import sd.CalendarWeekBinding
import ud.AppointmentDate
import ud.FileInfo
import wd.LPAppointmentWeekInterface

/**
 * Class containing the weeks to be displayed in the calendar.
 * @property context the Context used for inflating the weeks and reading resources.
 * @property appointmentInfo information about the appointments displayed by the adapter.
 * @property lpAppointmentWeekInterface callback notified when a date is selected.
 */
internal class LPAppointmentWeekPagerAdapter(
    private val context: Context,
    private val appointmentInfo: FileInfo?,
    private val lpAppointmentWeekInterface: LPAppointmentWeekInterface
) : PagerAdapter() {

    /**
     * At most one highlighted date view across all pages.
     */
    private var selectedView: LPAppointmentDateView? = null

    /**
     * Makes page 0 pick its first enabled date automatically only once. Later re-creation of that
     * page does not reset the selection.
     */
    private var initialSelectionPending = true

    private val isRtl = context.resources.getBoolean(BoolRes.lp_appointment_scheduler_rtl)

    /**
     * Remove a page for the given position.
     *
     * @param collection Container from which the view will be removed.
     * @param position Position to be removed.
     * @param view View to be removed
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        // Requires appointmentInfo and its weeks to be non-null; otherwise this throws.
        return appointmentInfo?.weeks!!.size
    }

    /**
     * Create the page for the given position.
     *
     * @param container Container to contain the created page.
     * @param position the position of the created page.
     * @return Returns the created page.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent; it is added to the container below.
        val binding = CalendarWeekBinding.inflate(LayoutInflater.from(context))

        val weekDaysLayout = binding.weekDaysLayout
        if (isRtl) {
            // Mirrors the week row horizontally for right-to-left layouts.
            weekDaysLayout.rotationY = 180f
        }

        val week = appointmentInfo?.weeks?.get(position)
        // Date j is bound to child j. The layout must have at least as many children as the week
        // has dates, and each must be an LPAppointmentDateView, or the cast fails.
        week?.dates?.forEachIndexed { j, date ->
            val dateView = weekDaysLayout.getChildAt(j) as LPAppointmentDateView
            dateView.setDate(date)

            if (!date.isEnabled) {
                dateView.disable()
            } else {
                dateView.setClickListener {
                    selectDate(date, dateView)
                }

                if (position == 0 && initialSelectionPending) {
                    initialSelectionPending = false
                    selectDate(date, dateView)
                } else if (dateView == selectedView) {
                    selectDate(date, dateView)
                }
            }
        }

        container.addView(binding.root)
        return binding.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page's root view as its key, so identity is enough.
        return view === obj
    }

    /**
     * Selects a date.
     * @param date an [AppointmentDate] with the date data. Passed to the week callback.
     * @param view an [LPAppointmentDateView] containing the UI for the selection.
     */
    private fun selectDate(date: AppointmentDate, view: LPAppointmentDateView) {
        // The previous view is deactivated before the new one, and the callback runs last, so the
        // listener sees the updated selection.
        selectedView?.setActive(false)
        view.setActive(true)
        selectedView = view
        lpAppointmentWeekInterface.onDateSelected(date, view)
    }
}
