/*
 * Relays each LatLng reported through the delegate's position stub directly to the
 * PanoramaPositionCallback's onPosition, with no conversion, filtering or stored state.
 */
package streetview;

import com.google.android.gms.maps.model.LatLng;

import maps.delegate.PanoramaPositionStub;

final class PanoramaPositionAdapter
        extends PanoramaPositionStub {
    final StreetViewCallbacks.PanoramaPositionCallback listener;

    PanoramaPositionAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.PanoramaPositionCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onPosition(LatLng position) {
        this.listener.onPosition(position);
    }
}
