/*
 * Command that pages through closed-conversation metadata from the account's message history
 * service, limited to about the last 394 days. The constructor clamps the time window, answers
 * empty windows at once with an empty list, and otherwise builds the first search URL. execute
 * sends that URL with the account token, adds each page to results, and follows nextUrl by calling
 * itself again until no next page remains. The SDK's fetching-INCA flag is set for each page and
 * cleared when paging ends with a result or an error.
 */
package com.evdedex.messaging.network.http;

import android.net.Uri;
import android.text.TextUtils;

import controller.FileSharingSender;

import com.evdedex.api.response.model.ConversationMetadata;
import com.evdedex.infra.ResultCallback;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.network.http.request.HttpGetRequest;
import com.evdedex.infra.network.http.request.HttpRequest;

import entities.AccountInfo;
import entities.IncaConversationsResponse;

import httpclient.HttpHandler;

import java.util.ArrayList;

import logging.Logger2;

public class IncaGetConversationsListRequest implements com.evdedex.infra.Command {

    private static final String TAG = "IncaGetConversationsListRequest";
    private static final String END_POINT_SEARCH = "search";

    protected final FileSharingSender sdk;

    private String requestUrl;
    private ResultCallback callback;
    private String accountId;
    private final long startFrom;
    private long startTo;

    /**
     * Pages accumulate here across the recursive execute calls. The list is never cleared, so
     * running the same instance again appends to the earlier results.
     */
    private ArrayList results = new ArrayList();

    public IncaGetConversationsListRequest(
            final FileSharingSender sdk,
            final String brandId,
            final long startFrom,
            final long endTo,
            final long offset,
            final ResultCallback callback
    ) {
        this.accountId = brandId;
        this.sdk = sdk;
        this.callback = callback;
        // 34070400000 ms is 394 days and 8 hours; nothing older than now minus that is requested,
        // so an earlier startFrom is raised to this cutoff.
        final long maxSinceDateInMillies = System.currentTimeMillis() - 34070400000L;

        if(startFrom < maxSinceDateInMillies){
            this.startFrom = maxSinceDateInMillies;
        } else {
            this.startFrom = startFrom;
        }

        /* Check if history end point is in the range limit */
        this.startTo = endTo;
        // An end point older than the cutoff puts the whole window out of range: the callback gets
        // an empty list straight from the constructor, requestUrl stays unset, and execute later
        // does nothing.
        if(startTo < maxSinceDateInMillies){
            this.startTo = maxSinceDateInMillies;
            Logger2.logger.warn(TAG, "Got startTo that is older than 13 months ago. aborting...");

            callback.onSuccess(new ArrayList<ConversationMetadata>(){});
            return;
        }

        // After clamping, an empty window also answers with an empty list; for example, a
        // startFrom and endTo equal to the same in-range time send no request.
        if(this.startTo == this.startFrom){
            Logger2.logger.warn(TAG, "start to == start from , no need to bring data");
            callback.onSuccess(new ArrayList<ConversationMetadata>(){});
            return;
        }

        /* Create incaUrl */
        String siteHost = sdk.accounts.getServiceUrl(this.accountId, "msgHist");
        // Without a msgHist host, requestUrl stays null and execute returns without calling the
        // callback.
        if (!TextUtils.isEmpty(siteHost)){
            Uri.Builder uri = Uri.parse(String.format("https://%s/messaging_history/api/account/%s/conversations/consumer/metadata/%s", siteHost, this.accountId, END_POINT_SEARCH)).buildUpon();

            // Asks for closed conversations only, newest start first, 100 per page from the given
            // offset.
            uri = uri
                    .appendQueryParameter("state", "close")
                    .appendQueryParameter("startFrom", String.valueOf(this.startFrom))
                    .appendQueryParameter("startTo", String.valueOf(this.startTo))
                    .appendQueryParameter("offset", String.valueOf(offset))
                    .appendQueryParameter("limit", String.valueOf(100))
                    .appendQueryParameter("sort", "start:desc")
                    .appendQueryParameter("source", "SDK_Android_History")
            ;

            requestUrl = uri.build().toString();
        }
    }

    @Override
    public void execute() {

        if (TextUtils.isEmpty(requestUrl)) {
            Logger2.logger.debug(TAG, "mRequestUrl is empty");
            return;
        }

        AccountInfo accountController = sdk.accounts.getAccount(accountId);
        // Without account info, execute returns before setting the fetching flag, and the callback
        // is not called.
        if (accountController == null){
            Logger2.logger.debug(TAG, "mAccountsController is empty");
            return;
        }

        // Update isFetchingInca
        sdk.setFetchingInca(true);

        Logger2.logger.debug(TAG, "Getting inca conversation list url " + requestUrl);

        final HttpRequest httpRequest = new HttpGetRequest(requestUrl);
        // The token is read on each call, so follow-up pages use the account's current token.
        httpRequest.addHeader(
                "Authorization", "Bearer "
                        + accountController.getToken()
        );

        httpRequest.setCertificatePinningKeys(sdk.accounts.getCertificatePinningKeys(accountId));

        httpRequest.setTimeout(30000);
        httpRequest.setCallback(new ResultCallback() {
            public void handleResponse(String data) {
                try {
                    Logger2.logger.debug(TAG, "onSuccess with INCA history response details " + data);
                    if (TextUtils.isEmpty(data)) {
                        sdk.setFetchingInca(false);
                        callback.onError(new Exception("Empty response"));
                        return;
                    }

                    IncaConversationsResponse incaConversationsList = new IncaConversationsResponse(data);

                    if(incaConversationsList.getConversations() == null){
                        sdk.setFetchingInca(false);
                        callback.onError(new Exception("Empty conversation list from INCA"));
                        return;
                    }

                    Logger2.logger.debug(TAG, "onSuccess with INCA history: got " + incaConversationsList.getConversations().size() + " num of total conversations: " + incaConversationsList.getTotal());
                    results.addAll(incaConversationsList.getConversations());

                    // A nextUrl replaces requestUrl and execute runs again, which re-reads the
                    // account and sends a new request; the callback is called only once the last
                    // page arrives or paging fails.
                    if(!TextUtils.isEmpty(incaConversationsList.nextUrl)){
                        // There is more details
                        requestUrl = incaConversationsList.nextUrl;
                        Logger2.logger.debug(TAG, "More results available, sending next request...");
                        execute();
                    } else {
                        // Update isFetching INCA
                        sdk.setFetchingInca(false);
                        callback.onSuccess(results);
                    }


                } catch (Exception e) {
                    // Any parse failure clears the flag and reports onError, discarding the pages
                    // already in results.
                    sdk.setFetchingInca(false);
                    Logger2.logger.error(TAG, ErrorCode.ERR_000000C4, "Error parsing inca conversation list.", e);
                    callback.onError(e);
                }

            }

            public void handleError(Exception e) {
                Logger2.logger.error(TAG, ErrorCode.ERR_000000C5, "Exception running inca conversation list.", e);
                sdk.setFetchingInca(false);
                // A transport error after at least one page succeeds with the pages gathered so
                // far; only a failure with no results reaches onError.
                if(results.isEmpty()){
                    callback.onError(e);
                } else {
                    callback.onSuccess(results);
                }
            }

            @Override
            public void onError(Throwable e) {
                handleError((Exception) e);
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }
        });

        HttpHandler.execute(httpRequest);
    }
}
