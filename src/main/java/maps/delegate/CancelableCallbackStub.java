/*
 * Receives incoming binder calls and routes code 1 to onCancel and code 2 to onFinish. Subclasses
 * supply both handlers.
 */
package maps.delegate;

import android.os.Parcel;

import internal.BinderStub;

public abstract class CancelableCallbackStub extends BinderStub implements CancelableCallback {
    public CancelableCallbackStub() {
        super("com.google.android.gms.maps.internal.ICancelableCallback");
    }

    @Override // internal.BinderStub
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            onCancel();
        } else if (i != 2) {
            // Any other code is reported as not handled, and no reply is written.
            return false;
        } else {
            onFinish();
        }
        parcel2.writeNoException();
        return true;
    }
}
