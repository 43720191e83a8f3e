/*
 * Callback contract with one method for a single string value and one for a session id, visitor id
 * and file id together.
 */
package com.evdedex.messaging.network.http;

public interface ValueCallback2 {
    void onValue(String data);

    void onValues(String sessionId, String visitorId, String fileId);
}
