/*
 * Declares one accessor, b, that returns an ExecutionContext.
 */
package com.apollographql.apollo3.api;

public interface b0_2 {
  ExecutionContext b();

}
