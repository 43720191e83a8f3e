/*
 * Connects the appointment scheduler to the messaging UI. Each instance registers a log listener
 * on construction, which forwards scheduler log levels to the app logger until unsubscribeFromLogs
 * is called. It loads images for the scheduler and turns a confirmed appointment into a chat
 * message with a JSON metadata payload. It also hands loaded scheduler data to the conversation
 * callback. The context is held weakly, so the methods that need it log an error and return early
 * once it is gone. The callback must be set through setConversationViewCallback before
 * loadAppointments, or results are only logged.
 */
package ui.messaging

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.Toast
import app.resids.DrawableIds
import app.resids.ResourceIdsSix
import appointmentlogs.AppointmentLogListener
import appointmentmodel.AppointmentItem
import appointments.AppointmentImageLoader
import appointments.AppointmentScheduler
import com.evdedex.api.response.model.g_2
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.messaging_ui.fragment.d0_2
import com.evdedex.infra.utils.c0_2
import com.evdedex.infra.utils.y_2
import com.evdedex.lpappointmentscheduler.logger.LogLevel
import com.squareup.picasso.Callback
import imaging.ImageTransformation
import logging.Logger2 as Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import sdk.SdkInstanceProvider
import java.lang.ref.WeakReference

class AppointmentSchedulerHandler(context: Context, private val brandId: String) : AppointmentImageLoader {
    private val logTag: String = "LPAppointmentSchedulerHandler"
    /**
     * The weak reference keeps this handler from holding the Context alive; each use must check
     * get() for null.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    /**
     * This stays null until setConversationViewCallback is called; while null, onUploadFailed does
     * nothing and loadAppointments logs an error instead of delivering results.
     */
    private var conversationViewCallback: d0_2? = null

    /**
     * Each LogLevel maps to the matching Logger call; ERROR always uses code ERR_00000155, and any
     * unmatched level is logged as debug.
     */
    private val logger = object : AppointmentLogListener {
        override fun log(level: LogLevel, message: String) {
            when (level) {
                LogLevel.VERBOSE -> Logger.verbose(logTag, message)
                LogLevel.INFO -> Logger.info(logTag, message)
                LogLevel.WARNING -> Logger.warning(logTag, message)
                LogLevel.ERROR -> Logger.error(logTag, ErrorCode.ERR_00000155, message)
                LogLevel.DEBUG -> Logger.debug(logTag, message)
                else -> Logger.debug(logTag, message)
            }
        }
    }

    /**
     * Registering in init means every constructed instance adds a listener that stays until
     * unsubscribeFromLogs removes it.
     */
    init {
        subscribeToLogs()
    }

    private fun subscribeToLogs() {
        AppointmentScheduler.subscribeToLogs(logger)
    }

    /**
     * Load the image using Picasso
     */
    override fun loadImage(imageView: ImageView, url: String?) {
        val context = contextRef.get()
        if (context == null) {
            Logger.error(logTag, ErrorCode.ERR_00000155, "Context is not initialized")
            return
        }
        // A null or empty URL loads the default drawable resource instead of a remote image. Only
        // the URL path passes an ImageLoadCallback, and its methods are empty.
        if (url.isNullOrEmpty()) {
            c0_2.a(context).j(DrawableIds.lpmessaging_ui_lp_ic_default_image).t(ImageTransformation()).e(DrawableIds.lpmessaging_ui_lp_ic_default_image).j(imageView)
        } else {
            c0_2.a(context).m(url).t(ImageTransformation()).e(DrawableIds.lpmessaging_ui_lp_ic_default_image).k(imageView, ImageLoadCallback())
        }
    }

    override fun confirmAppointment(appointment: AppointmentItem) {
        val context = contextRef.get()
        if (context == null) {
            Logger.error(logTag, ErrorCode.ERR_00000155, "Context is not initialized")
            return
        }

        Logger.info(logTag, "User confirmed appointment: $appointment")

        // The payload stores times in seconds by integer division of the millisecond fields. For
        // example, a startTime of 1700000000500 gives a start of 1700000000. "end" is added only
        // for a positive endTime, and the optional strings only when they are non-empty.
        val appointmentPayload = JSONObject()
        try {
            appointmentPayload.put("type", "scheduleSlot")
            appointmentPayload.put("id", appointment.id)
            appointmentPayload.put("start", appointment.startTime / 1000)
            if (appointment.endTime > 0) {
                appointmentPayload.put("end", appointment.endTime / 1000)
            }

            if (!appointment.title.isNullOrEmpty()) {
                appointmentPayload.put("title", appointment.title)
            }

            if (!appointment.description.isNullOrEmpty()) {
                appointmentPayload.put("description", appointment.description)
            }

            if (!appointment.imageUrl.isNullOrEmpty()) {
                appointmentPayload.put("imageUrl", appointment.imageUrl)
            }

        } catch (e: JSONException) {
            // The exception is only logged and execution continues, so a partly filled payload is
            // still sent below.
            Logger.error(logTag, ErrorCode.ERR_00000156, "Failed to generate appointment response metadata. $e")
        }

        //Generate textual representation of the appointment
        val appointmentText = StringBuilder()
        appointmentText.append(appointment.title)
        // A newline follows a part only when that part is non-empty. For example, title "Checkup"
        // with an empty description gives "Checkup\n" followed straight by the date text.
        if (!TextUtils.isEmpty(appointment.title)) {
            appointmentText.append("\n")
        }

        appointmentText.append(appointment.description)
        if (!TextUtils.isEmpty(appointment.description)) {
            appointmentText.append("\n")
        }

        // Millisecond times are passed here; formatDateTimeRange uses them directly, unlike the
        // seconds-based formatters in StringUtils. The date and time patterns come from string
        // resources.
        val formattedDay = StringUtils.formatDateTimeRange(
            appointment.startTime,
            appointment.endTime,
            context.getString(ResourceIdsSix.lpmessaging_ui_appointment_date_format),
            context.getString(ResourceIdsSix.lpmessaging_ui_appointment_time_format),
            y_2.b().d()
        )

        appointmentText.append(formattedDay)

        val repo = SdkInstanceProvider.getInstance().getMessagingController()
        // The single payload object is wrapped in a JSONArray before being sent with the text, and
        // brandId fills both of the first two sendMessage arguments.
        val cobrowsePayloadInput = g_2(JSONArray().put(appointmentPayload))
        repo.sendMessage(brandId, brandId, appointmentText.toString(), cobrowsePayloadInput)
    }

    fun loadAppointments(data: JSONObject) {
        val context = contextRef.get()
        if (context == null) {
            Logger.error(logTag, ErrorCode.ERR_00000155, "Context is not initialized")
            return
        }

        // There are four outcomes: a non-empty list goes to the callback's H, an empty list shows
        // the no-results toast, a null result shows the loading-error toast, and any thrown
        // exception shows the same loading-error toast.
        try {
            val fileInfo = AppointmentScheduler.loadAppointmentSchedulerData(context, data, this)
            // Comparing the nullable chain with == false is true only when fileInfo and its
            // appointments are non-null and non-empty. The == true branch requires a non-null
            // empty list, so the final else covers a null fileInfo or a null appointments list.
            if (fileInfo?.appointments?.isEmpty() == false) {
                conversationViewCallback?.let {
                    it.H(fileInfo)
                } ?: Logger.error(logTag, ErrorCode.ERR_00000155, "Failed to load AppointmentScheduler. conversationViewCallback is null")
            } else if (fileInfo?.appointments?.isEmpty() == true) {
                Toast.makeText(context, ResourceIdsSix.lpmessaging_ui_appointment_scheduler_no_results, Toast.LENGTH_SHORT).show()
                Logger.error(logTag, ErrorCode.ERR_00000155, "Failed to load AppointmentScheduler. No appointments available")
            } else {
                Toast.makeText(context, ResourceIdsSix.lpmessaging_ui_appointment_scheduler_loading_error, Toast.LENGTH_SHORT).show()
                Logger.error(logTag, ErrorCode.ERR_00000155, "Failed to load AppointmentScheduler. LPAppointmentInfo is null")
            }
        } catch (e: Exception) {
            Toast.makeText(context, ResourceIdsSix.lpmessaging_ui_appointment_scheduler_loading_error, Toast.LENGTH_SHORT).show()
            Logger.error(logTag, ErrorCode.ERR_00000155, "Failed to initialize AppointmentScheduler. $e")
        }
    }


    /**
     * The failure is forwarded to the callback's e() only if a callback is set; otherwise it is
     * ignored.
     */
    override fun onUploadFailed() {
        conversationViewCallback?.e()
    }

    fun setConversationViewCallback(callback: d0_2?) {
        this.conversationViewCallback = callback
    }

    fun unsubscribeFromLogs() {
        Logger.info(logTag, "unSubscribeToAppointmentLogs")
        // This removes the listener that init registered; without it, AppointmentScheduler keeps
        // the listener and so this handler.
        AppointmentScheduler.unsubscribeFromLogs(logger)
    }

    /**
     * Both methods are empty, so the outcome of an image load is ignored.
     */
    class ImageLoadCallback : Callback {
        override fun onSuccess() {
        }

        override fun onError(exception: Exception) {
        }
    }
}
