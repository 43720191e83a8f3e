/*
 * Maps transaction code 1 to onMyLocationClick, using a Location read from the parcel. Nothing is
 * written to the reply beyond the no-exception header.
 */
package maps.delegate;

import android.location.Location;
import android.os.Parcel;

import internal.BinderStub;
import internal.ParcelHelper;

public abstract class OnMyLocationClickListenerStub extends BinderStub implements OnMyLocationClickListener {
    public OnMyLocationClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationClickListener");
    }

    @Override // internal.BinderStub
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i != 1) {
            return false;
        }
        // The Location is rebuilt with Location.CREATOR before the parcel is checked for leftover
        // data.
        Location location = (Location) ParcelHelper.createTyped(parcel, Location.CREATOR);
        ParcelHelper.verifyFullyRead(parcel);
        onMyLocationClick(location);
        parcel2.writeNoException();
        return true;
    }
}
