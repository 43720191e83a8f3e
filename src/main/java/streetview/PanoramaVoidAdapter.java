/*
 * Forwards each void notification from the delegate stub to the PanoramaVoidCallback's onVoid,
 * carrying no data and keeping no state.
 */
package streetview;

import maps.delegate.PanoramaVoidStub;

final class PanoramaVoidAdapter
        extends PanoramaVoidStub {
    final StreetViewCallbacks.PanoramaVoidCallback listener;

    PanoramaVoidAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.PanoramaVoidCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onVoid() {
        this.listener.onVoid();
    }
}
