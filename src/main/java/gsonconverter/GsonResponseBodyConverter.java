/*
 * Parses a response body into a value with the given TypeAdapter. It requires that the JSON be
 * fully consumed, and it closes the body whether parsing succeeds or fails.
 */
package gsonconverter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter implements Converter {
    private final Gson gson;
    private final TypeAdapter adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public Object convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            Object result = adapter.read(jsonReader);
            // Any content after the first JSON value, such as a second object, makes the
            // conversion fail instead of being silently ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is released even when reading or the trailing-content check throws.
            value.close();
        }
    }

    @Override
    public Object convert(Object value) throws IOException {
        // Bridges the raw Converter interface to the typed overload, so the value must be a
        // ResponseBody or the cast throws.
        return convert((ResponseBody) value);
    }
}
