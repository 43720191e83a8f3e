/*
 * Application component method that injects the fields of the NewDayApp instance.
 */
package uk.co.alviro.creditcard.app;

public interface NewDayAppInjector {
	void injectApp(NewDayApp app);
}
