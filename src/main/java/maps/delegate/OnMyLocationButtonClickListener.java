/*
 * Binder callback for the my-location button; its boolean result is sent back to the caller.
 */
package maps.delegate;

import android.os.IInterface;

public interface OnMyLocationButtonClickListener extends IInterface {
    boolean onMyLocationButtonClick();
}
