/*
 * Bridges the delegate's cancelable-callback stub to a PanoramaMarkerCallback, relaying each
 * finish and cancel notification unchanged to the listener fixed at construction.
 */
package streetview;

import maps.delegate.CancelableCallbackStub;

final class CancelableCallbackAdapter
        extends CancelableCallbackStub {
    private final StreetViewCallbacks.PanoramaMarkerCallback listener;

    CancelableCallbackAdapter(StreetViewCallbacks.PanoramaMarkerCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onFinish() {
        this.listener.onFinish();
    }

    @Override
    public final void onCancel() {
        this.listener.onCancel();
    }
}
