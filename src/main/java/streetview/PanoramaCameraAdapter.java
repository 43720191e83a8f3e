/*
 * Passes each StreetViewPanoramaCamera reported through the delegate's camera stub straight to a
 * CameraChangeListener; StreetViewPanorama.setCameraChangeListener creates one per registered
 * listener.
 */
package streetview;

import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

import maps.delegate.PanoramaCameraStub;

final class PanoramaCameraAdapter
        extends PanoramaCameraStub {
    final StreetViewPanorama.CameraChangeListener listener;

    PanoramaCameraAdapter(StreetViewPanorama panorama, StreetViewPanorama.CameraChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCamera(StreetViewPanoramaCamera camera) {
        this.listener.onCameraChange(camera);
    }
}
