/*
 * Interface with one method that injects dependencies into a TipsFragment.
 */
package uk.co.alviro.creditcard.bip.fragment;

public interface TipsFragmentInjector {
    void injectTipsFragment(TipsFragment getLetterFragment);
}
