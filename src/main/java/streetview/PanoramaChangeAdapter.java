/*
 * Receives raw camera-change objects from the delegate stub, wraps each in a new
 * CameraChangeWrapper, and hands that to the PanoramaChangeCallback, so the listener never sees
 * the raw type.
 */
package streetview;

import maps.delegate.PanoramaChangeStub;
import maps.raw.RawCameraChange;
import maps.wrap.CameraChangeWrapper;

final class PanoramaChangeAdapter
        extends PanoramaChangeStub {
    final StreetViewCallbacks.PanoramaChangeCallback listener;

    PanoramaChangeAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.PanoramaChangeCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onCameraChange(RawCameraChange change) {
        this.listener.onChange(new CameraChangeWrapper(change));
    }
}
