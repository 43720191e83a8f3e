/*
 * Wraps each raw link reported by the delegate stub in a new LinkWrapper and passes it to the
 * PanoramaLinkCallback's onLink method.
 */
package streetview;

import maps.delegate.PanoramaLinkStub;
import maps.raw.RawLink;
import maps.wrap.LinkWrapper;

final class PanoramaLinkAdapter
        extends PanoramaLinkStub {
    final StreetViewCallbacks.PanoramaLinkCallback listener;

    PanoramaLinkAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.PanoramaLinkCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onLinkClick(RawLink link) {
        this.listener.onLink(new LinkWrapper(link));
    }
}
