/*
 * Binder callback interface that reports whether a camera animation was canceled or finished.
 */
package maps.delegate;

import android.os.IInterface;

public interface CancelableCallback extends IInterface {
    void onCancel();

    void onFinish();
}
