/*
 * Passes the integer error code from the delegate stub unchanged to the PanoramaErrorCallback; no
 * code is interpreted or filtered here.
 */
package streetview;

import maps.delegate.PanoramaErrorStub;

final class PanoramaErrorAdapter
        extends PanoramaErrorStub {
    final StreetViewCallbacks.PanoramaErrorCallback listener;

    PanoramaErrorAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.PanoramaErrorCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onError(int code) {
        this.listener.onError(code);
    }
}
