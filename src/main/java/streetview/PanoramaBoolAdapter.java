/*
 * Relays the delegate's my-location-button click to a PanoramaBoolCallback and returns its boolean
 * result to the stub as the click handler's answer.
 */
package streetview;

import maps.delegate.OnMyLocationButtonClickListenerStub;

final class PanoramaBoolAdapter
        extends OnMyLocationButtonClickListenerStub {
    final StreetViewCallbacks.PanoramaBoolCallback listener;

    PanoramaBoolAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.PanoramaBoolCallback listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onMyLocationButtonClick() {
        return this.listener.onResult();
    }
}
