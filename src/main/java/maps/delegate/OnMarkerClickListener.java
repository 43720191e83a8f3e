/*
 * Binder callback invoked with the clicked marker; it returns a boolean that is sent back to the
 * caller.
 */
package maps.delegate;

import android.os.IInterface;

import internal.MarkerDelegate;

public interface OnMarkerClickListener extends IInterface {
    boolean onMarkerClick(MarkerDelegate marker);
}
