/*
 * Declares a, taking a JsonWriter2, s_2 and a value, and b, taking a JsonReader and s_2 and
 * returning an Object.
 */
package com.apollographql.apollo3.api;

import app.json.JsonWriter2;

import com.apollographql.apollo3.api.json.JsonReader;

public interface b_2 {

  void a(JsonWriter2 writer, s_2 scalarAdapters, Object value);

  Object b(JsonReader reader, s_2 scalarAdapters);

}
