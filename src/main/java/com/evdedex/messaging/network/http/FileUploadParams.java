/*
 * Holds the account id, host, consumer id and headers that RestFileUploadRequest reads directly to
 * build its upload request; setValues fills all four fields at once.
 */
package com.evdedex.messaging.network.http;

import android.text.TextUtils;

import java.util.List;

public class FileUploadParams {
    public List headers;

    String accountId;
    String host;
    String consumerId;

    /**
     * True when any of the three ids is null or empty; the headers list is not checked.
     */
    public boolean isIncomplete() {
        return TextUtils.isEmpty(accountId) ||
                TextUtils.isEmpty(host) ||
                TextUtils.isEmpty(consumerId);
    }

    public void setValues(String accountId, String host, String consumerId, List headers) {
        this.accountId = accountId;
        this.host = host;
        this.consumerId = consumerId;
        this.headers = headers;
    }

}
