/*
 * An empty abstract class that declares no members and cannot be instantiated.
 */
package uk.co.alviro.creditcard.feature_statements.usecases;

public abstract class StatementsUseCases {

}
