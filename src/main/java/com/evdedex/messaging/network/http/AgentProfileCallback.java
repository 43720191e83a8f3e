/*
 * Handles the agent profile HTTP response for an AgentProfileRequest and reads its settings
 * straight from that request's fields. A non-empty body is parsed into an agent
 * MessagingUserProfile, stored in the messages and users controllers and passed to the optional
 * callback. When a dialog id is known, the dialog is then queried, and its assigned agent decides
 * whether the SDK's agent details are set. An empty body or a failure reaches the callback only
 * through onError.
 */
package com.evdedex.messaging.network.http;

import android.text.TextUtils;

import com.evdedex.api.response.model.UserProfile;
import com.evdedex.infra.ResultCallback;
import com.evdedex.infra.errors.ErrorCode;

import entities.AgentDetailsResponse;
import entities.DialogData;
import entities.MessagingUserProfile;

import logging.Logger2;

class AgentProfileCallback implements ResultCallback {

    final AgentProfileRequest agentProfileRequest;

    AgentProfileCallback(AgentProfileRequest agentProfileRequest) {
        this.agentProfileRequest = agentProfileRequest;
    }

    public void handleResponse(String data) {
        if (!TextUtils.isEmpty(data)) {
            Logger2.logger.debug("AgentProfileRequest", "onSuccess with agent details " + data);
            // The dialog state is refreshed before parsing; the request released it right after
            // sending.
            agentProfileRequest.refreshDialogState();

            AgentDetailsResponse agentDetailsResponse = new AgentDetailsResponse(data);
            final MessagingUserProfile agentDetails = new MessagingUserProfile(agentDetailsResponse.getFirstName(), agentDetailsResponse.getLastName(), UserProfile.UserType.AGENT);
            agentDetails.setNickname(agentDetailsResponse.getNickname());
            agentDetails.setBrandId(agentProfileRequest.accountId);
            agentDetails.setAvatarUrl(agentDetailsResponse.getAvatarUrl());
            agentDetails.setOriginatorId(agentProfileRequest.agentId);
            agentDetails.setEmployeeId(agentDetailsResponse.getEmployeeId());
            agentDetails.setDescription(agentDetailsResponse.getDescription());

            agentProfileRequest.sdk.messages.updateAgentProfile(agentDetails);
            agentProfileRequest.sdk.users.updateUserProfile(agentDetails);

            if (agentProfileRequest.callback != null) {
                agentProfileRequest.callback.onSuccess(agentDetails);
            }

            if (TextUtils.isEmpty(agentProfileRequest.dialogId)) {
                Logger2.logger.debug("AgentProfileRequest", "onResult: updating agent details. " + "without conversation id.");
            } else {
                // The dialog lookup finishes later, and handleAgentDetails runs in its post-query
                // callback with the DialogData the query produced.
                agentProfileRequest.sdk.dialogs.queryDialogById(agentProfileRequest.dialogId).setPostQueryCallback(given -> handleAgentDetails(agentDetails, (DialogData) given)).execute();
            }
        } else {
            if (agentProfileRequest.callback != null) {
                agentProfileRequest.callback.onError(new Exception("Empty response"));
            }
        }
    }

    public void handleError(Exception e) {
        Logger2.logger.error("AgentProfileRequest", ErrorCode.ERR_000000C6, "JSONException", e);
        if (agentProfileRequest.callback != null) {
            agentProfileRequest.callback.onError(e);
        }
    }

    private void handleAgentDetails(final MessagingUserProfile agentDetails, DialogData conversationDetails) {
        // Agent details are applied to the SDK only when the dialog exists and its assigned agent
        // is the agent that was requested; the UI refresh below still happens whenever updateUi is
        // set.
        if (conversationDetails != null && TextUtils.equals(conversationDetails.getAssignedAgentId(), agentProfileRequest.agentId)) {
            Logger2.logger.debug("AgentProfileRequest", "onResult: Calling agent details callback");

            agentProfileRequest.sdk.setAgentDetails(agentDetails, conversationDetails.getState());
        }
        Logger2.logger.debug("AgentProfileRequest", "got agent details (" + agentProfileRequest.agentId + ") related to dialog ID: " + agentProfileRequest.dialogId);

        if (agentProfileRequest.updateUi) {
            Logger2.logger.debug("AgentProfileRequest", "Updating ui with agent details! ");

            agentProfileRequest.sdk.messages.refreshAgentDetails(agentProfileRequest.dialogId);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The Throwable is cast to Exception, so only Exception subtypes can be passed in here.
        handleError((Exception) e);
    }

    @Override
    public void onSuccess(Object o) {
        // The success value is expected to be the response body as a String.
        handleResponse((String) o);
    }
}
