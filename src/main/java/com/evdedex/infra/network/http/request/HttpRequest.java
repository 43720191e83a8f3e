/*
 * Base of the SDK's request types. The subclass constructor fixes the url and method, while the
 * headers, timeout and callback stay mutable. Subclasses override getBody, and every request
 * reports JSON as its content type.
 */
package com.evdedex.infra.network.http.request;

import com.evdedex.infra.ResultCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP call of the SDK: where, how, with which headers and body, and who hears the answer
 * (the response body as a String, or the failure).
 */
public abstract class HttpRequest {
    private final String url;
    private final String method;
    /**
     * LinkedHashMap keeps headers in insertion order; a repeated name overwrites the earlier value
     * but keeps its first position.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * Stays 30000 until setTimeout replaces it.
     */
    private int timeout = 30000;
    private ResultCallback callback;

    protected HttpRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /** Adds headers given as "Name: value" lines or as name/value pairs. */
    public void setHeaders(List<?> headerList) {
        if (headerList == null) return;
        for (Object header : headerList) {
            if (header instanceof Map.Entry) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) header;
                // String.valueOf turns a null key or value into the text "null".
                headers.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            } else if (header != null) {
                String line = header.toString();
                int colon = line.indexOf(':');
                // "Accept: text/plain" gives Accept mapped to text/plain. A line with no colon, or
                // one that starts with a colon, is skipped. Only the first colon splits, so values
                // may contain colons.
                if (colon > 0) headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        }
    }

    public Map<String, String> getHeaders() {
        // Returns the live map, so callers can add or remove headers through it.
        return headers;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public ResultCallback getCallback() {
        return callback;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /** The body to send, or null for none. */
    public String getBody() {
        return null;
    }

    public String getContentType() {
        return "application/json";
    }
}
