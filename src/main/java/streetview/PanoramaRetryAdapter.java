/*
 * Forwards each retry notification from the delegate stub to the PanoramaRetryCallback supplied at
 * construction, with no arguments and no stored state.
 */
package streetview;

import maps.delegate.PanoramaRetryStub;

final class PanoramaRetryAdapter
        extends PanoramaRetryStub {
    final StreetViewCallbacks.PanoramaRetryCallback listener;

    PanoramaRetryAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.PanoramaRetryCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onRetry() {
        this.listener.onRetry();
    }
}
