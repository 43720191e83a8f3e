/*
 * Callback that receives the StreetViewPanorama once its delegate has been created.
 */
package streetview;

public interface OnPanoramaReadyListener {
    public void onPanoramaReady(StreetViewPanorama panorama);
}
