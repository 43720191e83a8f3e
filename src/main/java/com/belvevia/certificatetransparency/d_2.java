/*
 * Declares log, which takes a message String and a g_2 value.
 */
package com.belvevia.certificatetransparency;

public interface d_2 {
  public void log(String message, g_2 error);

}
