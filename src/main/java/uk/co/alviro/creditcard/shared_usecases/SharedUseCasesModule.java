/*
 * Empty abstract class with no members; it only declares the type.
 */
package uk.co.alviro.creditcard.shared_usecases;

public abstract class SharedUseCasesModule {
}
