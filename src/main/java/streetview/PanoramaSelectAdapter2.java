/*
 * Handles state notifications from the delegate stub: each raw marker is wrapped in a new
 * MarkerWrapper and passed to the PanoramaStateCallback's onState.
 */
package streetview;

import maps.delegate.PanoramaStateStub;
import maps.raw.RawMarker;
import maps.wrap.MarkerWrapper;

final class PanoramaSelectAdapter2
        extends PanoramaStateStub {
    final StreetViewCallbacks.PanoramaStateCallback listener;

    PanoramaSelectAdapter2(StreetViewCallbacks callbacks, StreetViewCallbacks.PanoramaStateCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onState(RawMarker marker) {
        this.listener.onState(new MarkerWrapper(marker));
    }
}
