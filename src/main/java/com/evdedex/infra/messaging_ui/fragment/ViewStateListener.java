package com.evdedex.infra.messaging_ui.fragment;

/**
 * Notifies that the screen state has changed.
 */
public interface ViewStateListener {

    /**
     * Called when a previously hidden SDK screen is now showing.
     */
    void onViewShown();

    /**
     * Called when a previously visible SDK screen has been hidden.
     */
    void onViewHidden();
}
