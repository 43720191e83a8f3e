/*
 * Maps the three marker-drag phases from the delegate stub onto a PanoramaCreatedCallback: start,
 * drag and end each wrap the raw marker in a fresh MarkerWrapper and call onDragStart, onDrag or
 * onDragEnd. Each phase builds its own wrapper, so wrappers from one drag are distinct objects.
 */
package streetview;

import maps.delegate.OnMarkerDragListenerStub;
import maps.raw.RawMarker;
import maps.wrap.MarkerWrapper;

final class PanoramaTouchAdapter
        extends OnMarkerDragListenerStub {
    final StreetViewCallbacks.PanoramaCreatedCallback listener;

    PanoramaTouchAdapter(StreetViewCallbacks callbacks, StreetViewCallbacks.PanoramaCreatedCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onMarkerDrag(RawMarker marker) {
        this.listener.onDrag(new MarkerWrapper(marker));
    }

    @Override
    public final void onMarkerDragEnd(RawMarker marker) {
        this.listener.onDragEnd(new MarkerWrapper(marker));
    }

    @Override
    public final void onMarkerDragStart(RawMarker marker) {
        this.listener.onDragStart(new MarkerWrapper(marker));
    }
}
