package com.evdedex.infra.messaging_ui.fragment;

/**
 * Notifies on relevant events/changes to the SDK Fragment.
 * <p>
 *     Implemented by the parent fragment that holds the SDK fragment.
 * </p>
 */
public interface FragmentHostListener {

    /**
     * No-op host, used where no parent fragment is a host so callers never need a null check.
     * Every method returns without doing anything, so notifications sent to it are dropped.
     */
    class EmptyHostListener implements FragmentHostListener {
        @Override
        public void onHostReady() {

        }

        @Override
        public void onHostSizeChanged(int pmin, int pmax) {

        }

        @Override
        public void onHostTitleChanged(String textToShow, int resIdToShow) {

        }

        @Override
        public void setPreviewActive(boolean previewActive, String titleOverride) {
            // Will do nothing
        }

        @Override
        public void setBackEnabled(boolean enable) {
            // Will do nothing
        }

        @Override
        public void setPreviewVisible(boolean previewActive) {
            // Will do nothing
        }

        @Override
        public void setLoadingState(boolean isLoading, String titleOverride) {
            // Will do nothing
        }

        @Override
        public void onHostClose() {

        }

        @Override
        public void onHostBack() {
            // Will do nothing
        }
    }

    /**
     * Called by the SDK Fragment to let the host know that it is ready.
     */
    void onHostReady();

    /**
     * Called by the SDK Fragment to let the Host know the minimum and maximum height
     *
     * @param minHeight minimum height
     * @param maxHeight maximum height
     */
    void onHostSizeChanged(int minHeight, int maxHeight);

    /**
     * Called by the SDK Fragment to let the Host know that the Title may change
     *
     * @param titleTextString String that the host might show
     * @param titleResId Resource Id that the host might show as title
     */
    void onHostTitleChanged(String titleTextString, int titleResId);

    /**
     * Called by the SDK Fragment to inform that Preview is being/has been shown
     * @param previewActive true if visible, false if hiding
     * @param titleOverride Custom title to show
     */
    void setPreviewActive(boolean previewActive, String titleOverride);

    /**
     * Called by the SDK Fragment to enable or disable back navigation
     * @param enable true to enable
     */
    void setBackEnabled(boolean enable);

    /**
     * Called by the SDK Fragment to inform about Image/Content Preview visibility
     * @param visible true if currently showing a Preview, false if not
     */
    void setPreviewVisible(boolean visible);

    /**
     * Called by the SDK Fragment to inform about the current loading state
     *
     * @param isLoading if the new state is Loading
     * @param titleOverride Custom title to show
     */
    void setLoadingState(boolean isLoading, String titleOverride);

    /**
     * Called by the SDK Fragment to inform that SDK inner View requests to be closed (i.e. upon CoBrowse closing)
     */
    void onHostClose();

    /**
     * Called by the SDK Fragment to inform that SDK inner View requests to go back
     */
    void onHostBack();
}
