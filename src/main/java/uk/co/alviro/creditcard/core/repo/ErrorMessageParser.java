/*
 * Pulls the first error message out of a JSON body shaped as an "errors" array of objects, and
 * returns null when that array is empty or the body fails to parse.
 */
package uk.co.alviro.creditcard.core.repo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ErrorMessageParser {
    public static final String parseErrorMessage(String json) {
        return extractErrorMessage(json);
    }

    private static final String extractErrorMessage(String json) {
        String message = null;
        try {
            // For {"errors":[{"message":"Bad"}]} this yields "Bad"; a body with no errors key, or
            // a first entry with no message, raises JSONException and ends as null.
            JSONArray errors = new JSONObject(json).getJSONArray("errors");
            if (errors.length() > 0) {
                message = errors.getJSONObject(0).getString("message");
            }
        } catch (JSONException e) {
            // Malformed or unexpected body: no message.
        }
        return message;
    }
}
