/*
 * Extends b0_2 with a, which maps an ExecutionContext to an Object.
 */
package com.apollographql.apollo3.api;

public interface e0_2 extends b0_2 {

  Object a(ExecutionContext executionContext);


}
