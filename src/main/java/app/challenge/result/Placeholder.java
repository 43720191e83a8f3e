/*
 * Empty final class with no fields or methods.
 */
package app.challenge.result;

public final class Placeholder {

}
