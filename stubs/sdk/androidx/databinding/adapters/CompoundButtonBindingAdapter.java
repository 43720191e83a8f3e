// A stand-in for CompoundButtonBindingAdapter of androidx.databinding:databinding-adapters, which Maven
// Central does not serve: only the member the app's bindings call.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {

    /** Sets the checked state only when it differs, so an unchanged value fires no listener. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
