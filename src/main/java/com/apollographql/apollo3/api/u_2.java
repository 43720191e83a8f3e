/*
 * Abstract class whose one static a raises NullPointerException on every call through throw null.
 */
package com.apollographql.apollo3.api;

public abstract class u_2 {

  public static final String a(u_2 instance, Object value){
    throw null;
  }
}
