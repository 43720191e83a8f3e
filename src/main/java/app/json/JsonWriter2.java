/*
 * Chainable JSON writing contract: each begin, end, name and write call returns a JsonWriter2, so
 * calls can be chained. getPath returns a String, and because the interface extends Closeable, a
 * writer works in try-with-resources.
 */
package app.json;

import com.apollographql.apollo3.api.p0_2;

import java.io.Closeable;

public interface JsonWriter2 extends Closeable
{
	JsonWriter2 beginArray();
	JsonWriter2 endArray();
	JsonWriter2 beginObject();
	JsonWriter2 endObject();
	JsonWriter2 name(String name);

	JsonWriter2 peek();

	JsonWriter2 writeBoolean(boolean b);
	JsonWriter2 writeDouble(double value);
	JsonWriter2 writeLong(long value);
	JsonWriter2 writeInt(int value);
	JsonWriter2 writeString(String value);
	JsonWriter2 writeByteString(p0_2 value);

	JsonWriter2 writeValue(JsonValue value);
	String getPath();
}
