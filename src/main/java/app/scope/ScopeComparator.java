/*
 * Orders Google sign-in Scope objects by their scope URI strings, using one shared comparator
 * instance that holds no state.
 */
package app.scope;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    public static final ScopeComparator INSTANCE = new ScopeComparator();

    private ScopeComparator() {
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        // Both arguments must be Scope instances; any other type throws ClassCastException here.
        Scope scope = (Scope) lhs;
        Scope scope2 = (Scope) rhs;
        // Reads GoogleSignInAccount.CREATOR; the value itself is not used.
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        // Plain String comparison of the two URIs, so equal URIs give 0 and sorting is
        // lexicographic.
        return scope.getScopeUri().compareTo(scope2.getScopeUri());
    }
}
