/*
 * Abstract base class with no members, so it adds no behaviour to its subclasses.
 */
package uk.co.alviro.creditcard.core.ui.usecases;

public abstract class UseCase {
}
