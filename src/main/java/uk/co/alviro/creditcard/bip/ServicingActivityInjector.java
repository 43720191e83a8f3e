/*
 * Interface with one method that injects dependencies into an OrionServicingActivity.
 */
package uk.co.alviro.creditcard.bip;

public interface ServicingActivityInjector {
    void injectActivity(OrionServicingActivity getLetterActivity);
}
