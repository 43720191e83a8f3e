/*
 * Static helper used by the login bindings' setViewModel methods; the watcher it adds keeps a
 * reference to the LiveData for as long as the field keeps the watcher.
 */
package app.databinding.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

/**
 * Binds a text field both ways to a view model's text: the field starts from the current value,
 * and every edit is written back.
 */
final class TwoWayText {
    private TwoWayText() {
    }

    static void bind(EditText field, MutableLiveData<String> text) {
        String current = text.getValue();
        if (current != null) {
            // Runs before the watcher is added, so copying the initial value in does not echo it
            // back into the LiveData.
            field.setText(current);
        }
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setValue is the main-thread LiveData call, matching the UI thread on which text
                // watchers run.
                text.setValue(s.toString());
            }
        });
    }
}
