/*
 * Receives android.location.Location updates through the delegate's my-location stub and passes
 * each one unchanged to the PanoramaLocationCallback given at construction; no wrapper or copy is
 * made.
 */
package streetview;

import android.location.Location;

import maps.delegate.OnMyLocationClickListenerStub;

final class PanoramaLocationAdapter
        extends OnMyLocationClickListenerStub {
    final StreetViewCallbacks.PanoramaLocationCallback listener;

    PanoramaLocationAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.PanoramaLocationCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onMyLocationChange(Location location) {
        this.listener.onLocation(location);
    }
}
