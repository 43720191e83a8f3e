/*
 * Wraps each raw marker delivered with a fling from the delegate stub in a fresh MarkerWrapper and
 * forwards it to the PanoramaFlingCallback.
 */
package streetview;

import maps.delegate.PanoramaFlingStub;
import maps.raw.RawMarker;
import maps.wrap.MarkerWrapper;

final class PanoramaFlingAdapter
        extends PanoramaFlingStub {
    final StreetViewCallbacks.PanoramaFlingCallback listener;

    PanoramaFlingAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.PanoramaFlingCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onFling(RawMarker marker) {
        this.listener.onFling(new MarkerWrapper(marker));
    }
}
