/*
 * Fixes the method to GET and inherits getBody, which returns null.
 */
package com.evdedex.infra.network.http.request;

/**
 * A GET call.
 */
public class HttpGetRequest extends HttpRequest {
    public HttpGetRequest(String url) {
        super(url, "GET");
    }
}
