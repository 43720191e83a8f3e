/*
 * Subtype of j0_2 with nested a_2 extending j0_2.a_2; adds no members.
 */
package com.apollographql.apollo3.api;

public interface n0_2 extends j0_2 {

  interface a_2 extends j0_2.a_2 {}
}
