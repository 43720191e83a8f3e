/*
 * Binder callback for marker drag events; each event passes the dragged marker as a
 * MarkerDelegate.
 */
package maps.delegate;

import android.os.IInterface;

import internal.MarkerDelegate;

public interface OnMarkerDragListener extends IInterface {
    void onMarkerDrag(MarkerDelegate marker);

    void onMarkerDragEnd(MarkerDelegate marker);

    void onMarkerDragStart(MarkerDelegate marker);
}
