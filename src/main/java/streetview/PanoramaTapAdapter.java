/*
 * Handles marker clicks from the delegate stub by wrapping the raw marker in a new MarkerWrapper
 * and returning the PanoramaTapCallback's boolean answer as the click result.
 */
package streetview;

import maps.delegate.OnMarkerClickListenerStub;
import maps.raw.RawMarker;
import maps.wrap.MarkerWrapper;

final class PanoramaTapAdapter
        extends OnMarkerClickListenerStub {
    final StreetViewCallbacks.PanoramaTapCallback listener;

    PanoramaTapAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.PanoramaTapCallback listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onMarkerClick(RawMarker marker) {
        return this.listener.onTap(new MarkerWrapper(marker));
    }
}
