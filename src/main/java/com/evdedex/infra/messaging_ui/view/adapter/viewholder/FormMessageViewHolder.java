/*
 * Renders a form invitation message in the chat list: the bound JSON supplies the form id,
 * invitation id and title, and the status row under the title shows either an action button or a
 * status text with icon. Status comes from the shared messages controller's form registry, looked
 * up by invitation id, or from a message state restored from a saved Bundle or pushed through
 * updateState; every path ends in showStatus or showReadyState. Tapping the button checks that the
 * brand's socket is open and ready and swaps the button for a progress icon. It then either opens
 * the form through the sender or marks it aborted and reports ABORTED delivery status. statusMap,
 * filled once in the constructor, supplies the text and icon for each status.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;

import accessibility.AccessibilityStyler;
import helpers.ViewUtils;
import logging.Logger2;
import app.resids.ColorIds;
import app.resids.DrawableIds;
import resids.StringIds;
import resids.StyleIds;
import resources.ViewIds;
import sdk.FileSharingSender;
import sdk.SdkInstanceProvider;
import state.MessageStateHolder;

import com.evdedex.api.response.types.DeliveryStatus;
import com.evdedex.messaging.model.Form;
import com.evdedex.messaging.model.MessagingChatMessage;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FormMessageViewHolder extends UtilityInterface {

    private static final String TAG = "c";
    private String formId;
    private String invitationId;
    private String title;
    private ImageView stateIcon;
    private ImageView statusIcon;
    private RelativeLayout statusLayout;
    private Button actionButton;
    private ImageView progressIcon;
    private TextView titleView;
    private MessagingChatMessage.MessageState messageState;
    /**
     * Keyed by FormStatus name; each value is a Pair of display text and drawable resource id.
     * READY carries -1 as its drawable because READY is rendered by showReadyState, which never
     * reads the second element. A status with no entry hides the status row.
     */
    private HashMap statusMap;

    public FormMessageViewHolder(View itemView, String brandId) {
        super(itemView);

        stateIcon = itemView.findViewById(ViewIds.state_icon);
        statusIcon = itemView.findViewById(ViewIds.status_icon);
        statusLayout = itemView.findViewById(ViewIds.status_layout);
        progressIcon = itemView.findViewById(ViewIds.progress_icon);
        titleView = itemView.findViewById(ViewIds.title);
        actionButton = itemView.findViewById(ViewIds.action_button);

        // The brand id captured here is what submitForm later uses for the connection checks and
        // for opening the form.
        actionButton.setOnClickListener(v -> this.onActionClicked(brandId, v));

        statusMap = new HashMap();
        statusMap.put(Form.FormStatus.READY.name(), new Pair<>(actionButton.getResources().getString(StringIds.ams_consumer_campaign_fetching), -1));
        statusMap.put(Form.FormStatus.ABORTED.name(), new Pair<>(actionButton.getResources().getString(StringIds.ams_consumer_campaign_failed), DrawableIds.ams_consumer_campaign_error));
        statusMap.put(Form.FormStatus.ERROR.name(), new Pair<>(actionButton.getResources().getString(StringIds.ams_consumer_campaign_failed), DrawableIds.ams_consumer_campaign_error));
        statusMap.put(Form.FormStatus.VIEWED.name(), new Pair<>(actionButton.getResources().getString(StringIds.ams_consumer_campaign_viewed), DrawableIds.ams_consumer_campaign_viewed));
        statusMap.put(Form.FormStatus.EXPIRED.name(), new Pair<>(actionButton.getResources().getString(StringIds.ams_consumer_campaign_expired), DrawableIds.ams_consumer_campaign_viewed));
        statusMap.put(Form.FormStatus.SUBMITTED.name(), new Pair<>(actionButton.getResources().getString(StringIds.ams_consumer_campaign_submitted), DrawableIds.ams_consumer_campaign_submitted));
        // Runs before bindData, so invitationId and title are still unset here; the bound status
        // and title are applied when parseFormData calls this again.
        refreshStatus();
    }

    /**
     * Updates the view to ABORTED before reporting; the report goes through the shared sender's
     * messages controller with DeliveryStatus.ABORTED.
     */
    private void abortForm(Form value) {
        showStatus(Form.FormStatus.ABORTED);
        FileSharingSender sender = SdkInstanceProvider.getInstance().getSender();
        sender.messagesController.sendFormStatus(value, DeliveryStatus.ABORTED);
    }

    /**
     * index must be a valid MessageState ordinal, since values()[index] is read directly. VIEWED,
     * SUBMITTED, EXPIRED and ERROR map to the same-named form status, and PENDING maps to READY,
     * which brings the action button back. Any other state, READ and RECEIVED included, falls to
     * ABORTED. Example: the PENDING ordinal yields READY and goes to showReadyState.
     */
    private void setStateFromIndex(int index) {
        MessagingChatMessage.MessageState state = MessagingChatMessage.MessageState.values()[index];
        Form.FormStatus formState;

        switch (state) {
            case VIEWED:
                formState = Form.FormStatus.VIEWED;
                break;

            case SUBMITTED:
                formState = Form.FormStatus.SUBMITTED;
                break;

            case EXPIRED:
                formState = Form.FormStatus.EXPIRED;
                break;

            case ERROR:
                formState = Form.FormStatus.ERROR;
                break;

            case PENDING:
                formState = Form.FormStatus.READY;
                break;

            default:
                formState = Form.FormStatus.ABORTED;
                break;
        }

        Logger2.INSTANCE.debug(TAG, "convertState state: " + index + " formState: " + formState.name());
        showStatus(formState);
    }

    private void onActionClicked(String brandId, View v) {
        submitForm(v.getContext(), brandId);
    }

    /**
     * Both the socket-open and connection-ready checks must pass for brandId; otherwise a toast
     * appears and the button stays as it is. Past that point the button is replaced by the
     * progress icon before the lookup, and only a later status update that reaches showReadyState
     * shows it again.
     */
    private void submitForm(Context context, String brandId) {
        FileSharingSender sender = SdkInstanceProvider.getInstance().getSender();
        if (!(sender.connectionController.isSocketOpen(brandId) && sender.connectionController.isConnectionReady(brandId))) {
            Toast.makeText(context, StringIds.ams_consumer_campaign_communication_error, Toast.LENGTH_LONG).show();
            return;
        }

        setActionVisible(false);
        // The form is looked up by invitation id, not formId; formId is only passed on to
        // openForm.
        Form form = sender.messagesController.forms.getForm(invitationId);
        if (form == null) {
            Logger2.INSTANCE.warn(TAG, "form not found");
            Toast.makeText(context, StringIds.ams_consumer_campaign_ending_error, Toast.LENGTH_LONG).show();
            abortForm(form);
        } else if (sender.isDialogClosed(form.getDialogId())) {
            Toast.makeText(context, StringIds.ams_consumer_campaign_ending_error, Toast.LENGTH_LONG).show();
            abortForm(form);
        } else {
            sender.openForm(formId, brandId, invitationId);
        }
    }

    /**
     * formId is optional, because optString gives an empty string when it is absent, while a
     * missing invitationId or title throws JSONException. Fields are assigned in order, so formId
     * may already be updated when the throw happens, and refreshStatus is then skipped; bindData
     * catches and logs the exception.
     */
    private void parseFormData(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        formId = json.optString("formId");
        invitationId = json.getString("invitationId");
        title = json.getString("title");

        refreshStatus();
    }

    /**
     * With no registered form for invitationId the status views keep whatever they showed before;
     * only the title is always rewritten.
     */
    private void refreshStatus() {
        FileSharingSender sender = SdkInstanceProvider.getInstance().getSender();
        Form form = sender.messagesController.forms.getForm(invitationId);
        if (form != null) {
            showStatus(form.getFormStatus());
        }

        titleView.setText(title);
        suppressAccessibilityFocus(titleView);
        titleView.setOnClickListener(null);
    }

    /**
     * The delegate clears the accessibility-focused flag each time the node info is built, so
     * screen readers are told the view is not focused.
     */
    private void suppressAccessibilityFocus(View view) {
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(v, info);
                info.setAccessibilityFocused(false);
            }
        });
    }

    /**
     * A null state is ignored and leaves the views unchanged. READY is checked after the map
     * lookup, so it must stay in statusMap to reach showReadyState.
     */
    private void showStatus(Form.FormStatus state) {
        if (state == null) {
            return;
        }

        String key = state.name();
        if (!statusMap.containsKey(key)) {
            Logger2.INSTANCE.warn(TAG, "No such state!");
            statusLayout.setVisibility(View.GONE);
        } else if (state.equals(Form.FormStatus.READY)) {
            showReadyState();
        } else {
            showStatusForKey(key);
        }
    }

    /**
     * Used for every mapped status other than READY. The map's text goes into the bubble, the
     * small indicator always gets the submitted icon tinted with the accessibility indicator
     * colour, and the large state icon gets the status-specific drawable. Hiding statusLayout
     * removes both the action button and the progress icon.
     */
    private void showStatusForKey(String key) {
        this.messageTextView.setText((String) ((Pair<?, ?>) this.statusMap.get(key)).first);
        this.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(this.stateIcon.getResources(), DrawableIds.ams_consumer_campaign_icon_submitted, this.stateIcon.getContext().getTheme()));
        this.statusIcon.setColorFilter(ContextCompat.getColor(itemView.getContext(), ColorIds.campaignTypeIndicatorBackgroundColorAccessibility));
        this.stateIcon.setImageDrawable(ResourcesCompat.getDrawable(this.stateIcon.getResources(), (Integer) ((Pair<?, ?>) this.statusMap.get(key)).second, this.stateIcon.getContext().getTheme()));
        this.stateIcon.setVisibility(View.VISIBLE);
        this.statusLayout.setVisibility(View.GONE);
    }

    /**
     * The ready text and ready icon replace any earlier status and the state icon is hidden.
     * setActionVisible(true) then makes statusLayout visible with the button shown.
     */
    private void showReadyState() {
        this.messageTextView.setText((String) ((Pair<?, ?>) this.statusMap.get(Form.FormStatus.READY.name())).first);
        suppressAccessibilityFocus(this.messageTextView);
        this.statusIcon.setImageDrawable(this.stateIcon.getResources().getDrawable(DrawableIds.ams_consumer_campaign_icon_ready));
        this.statusIcon.setColorFilter(ContextCompat.getColor(itemView.getContext(), ColorIds.campaignTypeIndicatorBackgroundColorAccessibility));
        this.stateIcon.setVisibility(View.GONE);
        this.setActionVisible(true);
    }

    /**
     * Button and progress icon are toggled as a pair with INVISIBLE rather than GONE, so each
     * keeps its space and the row does not resize when they swap. The refresh drawable is set only
     * when the progress icon is the one shown.
     */
    private void setActionVisible(boolean visible) {
        this.statusLayout.setVisibility(View.VISIBLE);
        this.actionButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        this.progressIcon.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        if (!visible) {
            ViewUtils.setDrawable(this.progressIcon, DrawableIds.ams_consumer_campaign_icon_refresh);
        }
    }

    @Override
    public void applyAccessibilityText() {
        AccessibilityStyler.styleWithMode(this.messageTextView, ColorIds.campaignBubbleBackgroundColorAccessibility, StyleIds.campaign_bubble);
        AccessibilityStyler.styleBackgroundTint(this.messageTextView, ColorIds.campaignBubbleBackgroundTintAccessibility);
        AccessibilityStyler.styleBackgroundTint(this.statusIcon, ColorIds.campaignTypeIndicatorBackgroundColorAccessibility);
        AccessibilityStyler.styleTextColor(this.titleView, ColorIds.campaignTextColorAccessibility);
        AccessibilityStyler.styleBackground(this.messageTextView, ColorIds.campaignTriggerButtonFocusedBackgroundColorAccessibility);
        AccessibilityStyler.styleTextColor(this.labelView, ColorIds.campaignBubbleLabelTextColorAccessibility);
        AccessibilityStyler.styleTextColor(this.actionButton, ColorIds.campaignTriggerButtonTextColorAccessibility);
        AccessibilityStyler.styleBackgroundTint(this.actionButton, ColorIds.campaignTriggerButtonBackgroundColorAccessibility);
    }

    /**
     * shouldDrawUnreadMsgState is not used here. On a parse error the holder keeps its previous
     * fields and display.
     */
    @Override
    public void bindData(String jsonContent, boolean shouldDrawUnreadMsgState) {
        try {
            parseFormData(jsonContent);
        } catch (JSONException e) {
            Logger2.INSTANCE.error(TAG, "cannot parse form data", e);
        }
    }

    @Override
    public void restoreState(Bundle savedState, MessageStateHolder stateHolder) {
        super.restoreState(savedState, stateHolder);

        // The saved state is an Integer ordinal stored under "EXTRA_MESSAGE_STATE"; with no Bundle
        // or no entry, the status from bindData stays in place.
        if ((savedState == null) || (savedState.getSerializable("EXTRA_MESSAGE_STATE") == null)) {
            return;
        }

        int stateIndex = (Integer) savedState.getSerializable("EXTRA_MESSAGE_STATE");

        // READ leaves both the current display and messageState untouched.
        if (stateIndex == MessagingChatMessage.MessageState.READ.ordinal()) {
            return;
        }

        setStateFromIndex(stateIndex);
        // messageState is set before updateAccessibilityText runs so the description reflects the
        // restored state.
        messageState = MessagingChatMessage.MessageState.values()[stateIndex];
        updateAccessibilityText();
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Only stores the state read by updateAccessibilityText; nothing on screen changes.
     */
    public void setMessageState(MessagingChatMessage.MessageState messageState) {
        this.messageState = messageState;
    }

    /**
     * Changes the display without storing messageState, so the accessibility text keeps using
     * whatever setMessageState or restoreState last stored. Example: RECEIVED shows the action
     * button, while ERROR maps through its ordinal to the ERROR status with the failed text.
     */
    public void updateState(MessagingChatMessage.MessageState messageState) {
        if ((messageState == MessagingChatMessage.MessageState.READ) || (messageState == MessagingChatMessage.MessageState.RECEIVED)) {
            showReadyState();
        } else {
            setStateFromIndex(messageState.ordinal());
        }
    }

    /**
     * Parts are joined with ". " in the order sender text, date, title, bubble text, optional
     * delivered and show-less text, time, status text. The delivered part appears only when
     * messageState is READ or RECEIVED. An empty date still adds its separator, so two separators
     * end up side by side.
     */
    @Override
    public void updateAccessibilityText() {
        StringBuilder accessibilityTextBuilder = new StringBuilder();

        String messageFrom = itemView.getContext().getString(StringIds.campaign_message_accessibility_text);
        String time = getTimestampText();

        accessibilityTextBuilder.append(messageFrom);
        accessibilityTextBuilder.append(". ");
        String date = !TextUtils.isEmpty(dateText) ? dateText : "";
        accessibilityTextBuilder.append(date);
        accessibilityTextBuilder.append(". ");
        accessibilityTextBuilder.append(title);
        accessibilityTextBuilder.append(". ");
        accessibilityTextBuilder.append(messageTextView.getText());
        accessibilityTextBuilder.append(". ");

        if ((messageState == MessagingChatMessage.MessageState.READ) || (messageState == MessagingChatMessage.MessageState.RECEIVED)) {
            String campaignDeliveredText = itemView.getContext().getString(StringIds.campaign_delivered_accessibility_text);
            String show_less = itemView.getContext().getString(StringIds.campaign_show_less_acc);
            accessibilityTextBuilder.append(campaignDeliveredText).append(". ").append(show_less).append(". ");
        }

        accessibilityTextBuilder.append(time).append(". ").append(statusText);
        setAccessibilityDescription(accessibilityTextBuilder.toString());
    }
}
