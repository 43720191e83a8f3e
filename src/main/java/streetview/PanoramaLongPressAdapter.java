/*
 * Converts each raw marker from a long-press notification into a new MarkerWrapper and forwards it
 * to the PanoramaLongPressCallback, so the callback only ever sees wrapped markers.
 */
package streetview;

import maps.delegate.PanoramaLongPressStub;
import maps.raw.RawMarker;
import maps.wrap.MarkerWrapper;

final class PanoramaLongPressAdapter
        extends PanoramaLongPressStub {
    final StreetViewCallbacks.PanoramaLongPressCallback listener;

    PanoramaLongPressAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.PanoramaLongPressCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onLongPress(RawMarker marker) {
        this.listener.onLongPress(new MarkerWrapper(marker));
    }
}
