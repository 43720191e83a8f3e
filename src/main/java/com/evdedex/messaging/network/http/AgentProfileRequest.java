/*
 * Command that fetches one agent's profile from the account's CDN domain and hands the response to
 * AgentProfileCallback, which reads this object's package-private fields. When the account has no
 * CDN domain, nothing is sent and the callback is never called.
 */
package com.evdedex.messaging.network.http;

import android.text.TextUtils;

import controller.FileSharingSender;

import com.evdedex.infra.ResultCallback;
import com.evdedex.infra.network.http.request.HttpGetRequest;
import com.evdedex.infra.network.http.request.HttpRequest;

import httpclient.HttpHandler;

import logging.Logger2;

public class AgentProfileRequest implements com.evdedex.infra.Command {

    /**
     * Stays null unless setCallback is called, and the response handler checks for null before
     * using it.
     */
    ResultCallback callback;
    String accountId;
    String agentId;
    String dialogId;
    boolean updateUi = false;
    final FileSharingSender sdk;

    public AgentProfileRequest(FileSharingSender sdk, String accountId, String agentId, String dialogId, boolean updateUi) {
        this.accountId = accountId;
        this.agentId = agentId;
        this.dialogId = dialogId;
        this.updateUi = updateUi;
        this.sdk = sdk;
    }

    /**
     * Called from AgentProfileCallback on a non-empty response, and does nothing without a dialog
     * id.
     */
    final void refreshDialogState() {
        if (!TextUtils.isEmpty(dialogId)) {
            sdk.dialogs.refreshState(dialogId);
        }
    }

    /**
     * Releases the state of the current dialog, if there is one.
     */
    private void releaseDialogState() {
        if (!TextUtils.isEmpty(dialogId)) {
            sdk.dialogs.releaseState(dialogId);
        }
    }

    /**
     * getting details from CDN
     */
    @Override
    public void execute() {
        String cdnDomain = sdk.accounts.getServiceUrl(accountId, "acCdnDomain");
        if (!TextUtils.isEmpty(cdnDomain)) {
            final String iamUrl = String.format("https://%s/api/account/%s/configuration/le-users/users/%s", cdnDomain, accountId, agentId);

            Logger2.logger.debug("AgentProfileRequest", "Getting agent details url " + iamUrl);

            final HttpRequest httpRequest = new HttpGetRequest(iamUrl);
            httpRequest.setTimeout(30000);
            httpRequest.setCallback(new AgentProfileCallback(this));

            HttpHandler.execute(httpRequest);

            // Dialog state is released as soon as the request has been handed to HttpHandler, not
            // when the response arrives.
            releaseDialogState();
        }
    }

    /**
     * Returns this, so the callback can be chained before execute.
     */
    public AgentProfileRequest setCallback(ResultCallback generalCallback) {
        this.callback = generalCallback;
        return this;
    }
}
