/*
 * Subtype of z_2 with nested a_2 extending z_2.a_2; adds no members.
 */
package com.apollographql.apollo3.api;

public interface c0_2 extends z_2 {

  interface a_2 extends z_2.a_2 {
  }
}
