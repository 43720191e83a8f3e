/*
 * Empty interface that declares no members and only serves as a type.
 */
package com.apollographql.apollo3.api;

public interface p0_2 {
}
