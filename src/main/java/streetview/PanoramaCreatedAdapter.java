/*
 * Turns the delegate's creation notification into a StreetViewPanorama: each onCreated call wraps
 * the supplied MapControlsDelegate in a new panorama object and passes it to the
 * OnPanoramaReadyListener.
 */
package streetview;

import maps.delegate.MapControlsDelegate;
import maps.delegate.PanoramaCreatedStub;

final class PanoramaCreatedAdapter
        extends PanoramaCreatedStub {
    final OnPanoramaReadyListener listener;

    PanoramaCreatedAdapter(PanoramaLifecycleDelegate owner, OnPanoramaReadyListener listener) {
            super();
            this.listener = listener;
    }

    @Override
    public final void onCreated(MapControlsDelegate delegate) {
            this.listener.onPanoramaReady(new StreetViewPanorama(delegate));
    }
}
