/*
 * Forwards each a_2 value from the delegate's marker-click stub to a MarkerClickListener;
 * StreetViewPanorama.setMarkerClickListener builds one for every non-null listener.
 */
package streetview;

import maps.delegate.PanoramaMarkerClickStub;

final class PanoramaMarkerClickAdapter
        extends PanoramaMarkerClickStub {
    final StreetViewPanorama.MarkerClickListener listener;

    PanoramaMarkerClickAdapter(StreetViewPanorama panorama, StreetViewPanorama.MarkerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onMarkerClick(com.google.android.gms.maps.model.a_2 orientation) {
        this.listener.onMarkerClick(orientation);
    }
}
