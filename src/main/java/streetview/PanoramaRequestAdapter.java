/*
 * Answers the delegate's request-start and request calls by wrapping the raw marker in a
 * MarkerWrapper, asking the PanoramaRequestCallback for a result, and returning that result
 * through ObjectWrapper so it can travel back to the stub.
 */
package streetview;

import lifecycle.ObjectWrapper;
import lifecycle.WrappedObject;
import maps.delegate.PanoramaRequestStub;
import maps.raw.RawMarker;
import maps.wrap.MarkerWrapper;

final class PanoramaRequestAdapter
        extends PanoramaRequestStub {
    final StreetViewCallbacks.PanoramaRequestCallback listener;

    PanoramaRequestAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.PanoramaRequestCallback listener) {
        this.listener = listener;
    }

    @Override
    public final WrappedObject onRequestStart(RawMarker marker) {
        return ObjectWrapper.wrap(this.listener.onRequestStart(new MarkerWrapper(marker)));
    }

    @Override
    public final WrappedObject onRequest(RawMarker marker) {
        return ObjectWrapper.wrap(this.listener.onRequest(new MarkerWrapper(marker)));
    }
}
