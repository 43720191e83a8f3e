/*
 * Empty abstract class with no members, so it cannot be instantiated.
 */
package uk.co.alviro.creditcard.app;

public abstract class AppMarker17 {
}
