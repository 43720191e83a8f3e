/*
 * Relays each OpcResponse from the delegate's loaded stub to a PanoramaLoadedListener;
 * StreetViewPanorama.setPanoramaLoadedListener creates one of these for each listener it
 * registers.
 */
package streetview;

import maps.delegate.PanoramaLoadedStub;
import maps.wrap.OpcResponse;

final class PanoramaLoadedAdapter
        extends PanoramaLoadedStub {
    final StreetViewPanorama.PanoramaLoadedListener listener;

    PanoramaLoadedAdapter(StreetViewPanorama panorama, StreetViewPanorama.PanoramaLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onLoaded(OpcResponse response) {
        this.listener.onPanoramaLoaded(response);
    }
}
