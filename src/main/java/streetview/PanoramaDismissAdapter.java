/*
 * Forwards each dismiss notification from the delegate stub to the PanoramaDismissCallback given
 * at construction, with no arguments or filtering.
 */
package streetview;

import maps.delegate.PanoramaDismissStub;

final class PanoramaDismissAdapter
        extends PanoramaDismissStub {
    final StreetViewCallbacks.PanoramaDismissCallback listener;

    PanoramaDismissAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.PanoramaDismissCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onDismiss() {
        this.listener.onDismiss();
    }
}
