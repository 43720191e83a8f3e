/*
 * Forwards each a_2 value from the marker-drag stub to a MarkerDragListener;
 * StreetViewPanorama.setMarkerDragListener builds one for every non-null listener it registers.
 */
package streetview;

import maps.delegate.PanoramaMarkerDragStub;

final class PanoramaMarkerDragAdapter
        extends PanoramaMarkerDragStub {
    final StreetViewPanorama.MarkerDragListener listener;

    PanoramaMarkerDragAdapter(StreetViewPanorama panorama, StreetViewPanorama.MarkerDragListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onMarkerDrag(com.google.android.gms.maps.model.a_2 orientation) {
        this.listener.onMarkerDrag(orientation);
    }
}
