/*
 * Hands each ForwardWrapper from the delegate stub to the PanoramaTouchCallback's onTouch; the
 * object arrives already wrapped, so no conversion happens here.
 */
package streetview;

import maps.delegate.PanoramaForwardStub;
import maps.wrap.ForwardWrapper;

final class PanoramaForwardAdapter
        extends PanoramaForwardStub {
    final StreetViewCallbacks.PanoramaTouchCallback listener;

    PanoramaForwardAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.PanoramaTouchCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onForward(ForwardWrapper forward) {
        this.listener.onTouch(forward);
    }
}
