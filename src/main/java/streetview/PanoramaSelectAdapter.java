/*
 * Wraps each raw selection from the delegate stub in a new SelectWrapper and passes it to the
 * PanoramaSelectCallback, keeping the raw type out of the callback.
 */
package streetview;

import maps.delegate.PanoramaSelectStub;
import maps.raw.RawSelect;
import maps.wrap.SelectWrapper;

final class PanoramaSelectAdapter
        extends PanoramaSelectStub {
    final StreetViewCallbacks.PanoramaSelectCallback listener;

    PanoramaSelectAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.PanoramaSelectCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onSelect(RawSelect select) {
        this.listener.onSelect(new SelectWrapper(select));
    }
}
