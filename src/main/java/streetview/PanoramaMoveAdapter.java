/*
 * Passes each LatLng from the delegate's move stub to the onClick method of a
 * PanoramaMarkerClickCallback, unchanged and without wrapping.
 */
package streetview;

import com.google.android.gms.maps.model.LatLng;

import maps.delegate.PanoramaMoveStub;

final class PanoramaMoveAdapter
        extends PanoramaMoveStub {
    final StreetViewCallbacks.PanoramaMarkerClickCallback listener;

    PanoramaMoveAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.PanoramaMarkerClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onMove(LatLng position) {
        this.listener.onClick(position);
    }
}
