/*
 * Implements the glue stub's init and start hooks for this package; the init hook builds a
 * StringResources from this object and the supplied InitDelegate.
 */
package streetview;

import maps.delegate.InitDelegate;
import maps.delegate.PanoramaGlueStub;

final class PanoramaStubCallback
        extends PanoramaGlueStub {

    PanoramaStubCallback(StreetViewCallbacks callbacks, PanoramaGlueListener listener) {
    }

    @Override
    public final void onStubInit(InitDelegate delegate) {
            new StringResources(this, delegate);
            throw null;
    }

    @Override
    public final void onStubStart() {
            throw null;
    }
}
