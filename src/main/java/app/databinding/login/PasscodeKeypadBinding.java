/*
 * Gives typed access to the views of the passcode keypad layout, whose root is a FrameLayout.
 * inflate builds the tree from AuthLayoutIds.passcodeKeypad and hands it to bind. bind resolves
 * seven children in order and creates the binding only when all of them exist; otherwise it throws
 * an exception naming the first missing one. Only the three-argument inflate is offered, so
 * callers always pass a parent and an attach flag.
 */
package app.databinding.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.alviro.creditcard.ui.widgets.view.PasscodeEntryView;
import res.AuthLayoutIds;
import resources.ViewIds;
public final class PasscodeKeypadBinding implements ViewBinding {
    public final MaterialButton buttonOne;
    public final MaterialButton buttonTwo;
    public final AppCompatImageButton buttonBackspace;

    public final PasscodeEntryView entryView;
    public final MaterialTextView textLetterOne;
    public final MaterialTextView textLetterTwo;

    public final TextView textLabel;

    /**
     * Private backing for getRoot, typed as FrameLayout because bind casts the inflated root to
     * that type.
     */
    private final FrameLayout root;

    private PasscodeKeypadBinding(
            FrameLayout root,
            MaterialButton buttonOne,
            MaterialButton buttonTwo,
            AppCompatImageButton buttonBackspace,
            PasscodeEntryView entryView,
            MaterialTextView textLetterOne,
            MaterialTextView textLetterTwo,
            TextView textLabel
    ) {
        this.root = root;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonBackspace = buttonBackspace;
        this.entryView = entryView;
        this.textLetterOne = textLetterOne;
        this.textLetterTwo = textLetterTwo;
        this.textLabel = textLabel;
    }

    /**
     * Always inflates with attachToRoot false so that bind receives the layout root rather than
     * parent. Passing attach true requires a non-null parent, since addView is then called on it.
     */
    public static PasscodeKeypadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(AuthLayoutIds.passcodeKeypad, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    /**
     * id is updated before each lookup, so when one returns null the exception names that view;
     * for example, a missing backspace button leaves id at ViewIds.keypadButtonBackspace.
     */
    public static PasscodeKeypadBinding bind(View view) {
        int id = ViewIds.keypadButtonOne;
        MaterialButton btnOne = ViewBindings.findChildViewById(view, id);
        if (btnOne != null) {
            id = ViewIds.keypadButtonTwo;
            MaterialButton btnTwo = ViewBindings.findChildViewById(view, id);
            if (btnTwo != null) {
                id = ViewIds.keypadButtonBackspace;
                AppCompatImageButton btnBackspace = ViewBindings.findChildViewById(view, id);
                if (btnBackspace != null) {
                    id = ViewIds.keypadEntryView;
                    PasscodeEntryView entryView = ViewBindings.findChildViewById(view, id);
                    if (entryView != null) {
                        id = ViewIds.keypadTextLetterOne;
                        MaterialTextView letterOne = ViewBindings.findChildViewById(view, id);
                        if (letterOne != null) {
                            id = ViewIds.keypadTextLetterTwo;
                            MaterialTextView letterTwo = ViewBindings.findChildViewById(view, id);
                            if (letterTwo != null) {
                                id = ViewIds.keypadTextLabel;
                                TextView label = ViewBindings.findChildViewById(view, id);
                                if (label != null) {
                                    // The root is cast to FrameLayout only here, after all seven
                                    // lookups succeed; a root of another type throws
                                    // ClassCastException.
                                    return new PasscodeKeypadBinding(
                                            (FrameLayout) view, btnOne, btnTwo, btnBackspace,
                                            entryView, letterOne, letterTwo, label
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the failing id into its resource name for the exception message.
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
