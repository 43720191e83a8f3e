/*
 * Keeps the shared splash behaviour but turns the logo animation off.
 */
package uk.co.alviro.creditcard.ui.splash

class SplashActivity: SplashActivityBase() {
    override fun shouldAnimateLogo() = false
}
