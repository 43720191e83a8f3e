/*
 * Re-exports R.layout ids as Java constants, several of them under camelCase names that differ
 * from the resource names, such as changeNumberDialog for change_number_dialog. Callers refer to
 * these field names, so renaming a field breaks them even when the layout itself is unchanged.
 */
package res;

import uk.co.alviro.creditcard.R;

/** The layout ids that bindings and screens look up by name. */
public final class AuthLayoutIds {
    /**
     * The private constructor keeps outside code from creating instances of this holder of static
     * ids.
     */
    private AuthLayoutIds() {
    }

    public static final int activity_login_enter_passcode_bound = R.layout.activity_login_enter_passcode_bound;
    public static final int changeNumberDialog = R.layout.change_number_dialog;
    public static final int dialog_account_locked = R.layout.dialog_account_locked;
    public static final int dialog_invalid_request = R.layout.dialog_invalid_request;
    public static final int formFields = R.layout.form_fields;
    public static final int fragment_login_enter_username = R.layout.fragment_login_enter_username;
    public static final int fragment_login_psd2_store_card_password = R.layout.fragment_login_psd2_store_card_password;
    public static final int fragment_login_psd2_username = R.layout.fragment_login_psd2_username;
    public static final int offerBiometrics = R.layout.offer_biometrics;
    public static final int passcodeEntry = R.layout.passcode_entry;
    public static final int passcodeKeypad = R.layout.passcode_keypad;
    public static final int passcodeScreen = R.layout.passcode_screen;
    public static final int primaryButtonLayout = R.layout.primary_button_layout;
    public static final int summaryRow = R.layout.summary_row;
}
