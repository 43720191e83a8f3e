/*
 * Keeps the body in a field and returns it from getBody; it stays null until setBody is called.
 */
package com.evdedex.infra.network.http.request;

/**
 * A POST call with a JSON body.
 */
public class HttpPostRequest extends HttpRequest {
    private String body;

    public HttpPostRequest(String url) {
        super(url, "POST");
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public String getBody() {
        return body;
    }
}
