/*
 * Builds the text that accessibility services read for a chat message, choosing it by message
 * type, and marks a view as an accessibility heading on any API level. getAccessibilityText never
 * returns null: a failed JSON parse or a null result becomes an empty string.
 */
package ui.messaging

import android.content.Context
import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.lp_structured_content.utils.j
import com.evdedex.messaging.model.MessagingChatMessage
import logging.Logger2 as Logger
import org.json.JSONObject

object AccessibilityUtils {

    private const val TAG = "AccessibilityUtils"

    /**
     * The branch is chosen by message.t(). Form messages prefix the JSON "title" field to the
     * given text, structured content uses the result of j on the parsed JSON, URL messages prefix
     * message.e(), markdown hyperlinks keep the given text, and every other type uses message.e()
     * in place of the given text. For example, an AGENT_FORM with title "Survey" and
     * accessibilityText "Form" gives "Survey. Form".
     */
    fun getAccessibilityText(message: MessagingChatMessage, accessibilityText: String, context: Context): String {
        var updatedAccText: String? = accessibilityText
        when (message.t()) {
            MessagingChatMessage.MessageType.AGENT_FORM -> {
                // runCatching catches both a parse failure and a missing "title" key. onFailure
                // logs the error, and getOrNull then yields null, which the return turns into "".
                updatedAccText = kotlin
                    .runCatching {
                        val jsonObject = JSONObject(message.e())
                        "${jsonObject.getString("title")}. $accessibilityText"
                    }
                    .onFailure { throwable ->
                        Logger.error(
                            TAG,
                            ErrorCode.ERR_000000A2,
                            "JSONException while unpacking Agent Form.",
                            throwable
                        )
                    }
                    .getOrNull()
            }
            MessagingChatMessage.MessageType.AGENT_STRUCTURED_CONTENT -> {
                updatedAccText = kotlin
                    .runCatching {
                        val jsonObject = JSONObject(message.e())
                        val accessibilityMessage = j(jsonObject, context)
                        accessibilityMessage
                    }
                    .onFailure { throwable ->
                        Logger.error(
                            TAG,
                            ErrorCode.ERR_000000A2,
                            "JSONException while unpacking Structure content.",
                            throwable
                        )
                    }
                    .getOrNull()
            }
            MessagingChatMessage.MessageType.AGENT_URL -> {
                // No JSON parsing happens here, so the value of message.e() is put in front of the
                // given text as it is.
                updatedAccText = "${message.e()}. $accessibilityText"
            }
            MessagingChatMessage.MessageType.AGENT_MARKDOWN_HYPERLINK -> {
                updatedAccText = accessibilityText
            }
            else -> {
                updatedAccText = message.e()
            }
        }
        // Any null reaching this point, from a failed parse or from message.e(), falls back to an
        // empty string.
        return updatedAccText ?: ""
    }

    fun setAccessibilityHeading(view: View, isHeading: Boolean) {
        // API 28 and above set the View property directly; older versions go through ViewCompat.
        if (Build.VERSION.SDK_INT >= 28) view.isAccessibilityHeading = isHeading
        else ViewCompat.setAccessibilityHeading(view, isHeading)
    }
}
