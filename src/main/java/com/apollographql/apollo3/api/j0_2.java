/*
 * Extends z_2 with three String accessors and redeclares a as returning b_2 and b as taking
 * JsonWriter2 and s_2.
 */
package com.apollographql.apollo3.api;

import app.json.JsonWriter2;

public interface j0_2 extends z_2 {

  String name();

  String id();

  String c();

  @Override
  com.apollographql.apollo3.api.b_2 a();

  @Override
  void b(JsonWriter2 writer, s_2 scalarAdapters);

  interface a_2 extends z_2.a_2 {
  }
}
