/*
 * Empty abstract class with no members, so subclasses inherit nothing from it.
 */
package uk.co.alviro.creditcard.usecase;

public abstract class UseCaseBase {
}
