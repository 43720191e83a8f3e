/*
 * Copies layout resource ids into public static fields, so Java and Kotlin code can name a layout
 * through this class instead of through R. The fields are set once, when the class loads.
 */
package resources;

import uk.co.alviro.creditcard.R;

/** The layout ids that bindings and screens look up by name. */
public final class Layouts {
    /**
     * Private, so the class only holds static fields and is never instantiated.
     */
    private Layouts() {
    }

    /**
     * Each field takes its R.layout value when the class is initialised and, being static final,
     * never changes afterwards.
     */
    public static final int accountList = R.layout.account_list;
    public static final int adjust_panel = R.layout.adjust_panel;
    public static final int image_button_row = R.layout.image_button_row;
    public static final int buttonProgress = R.layout.button_progress;
    public static final int cardDetailsScreen = R.layout.card_details_screen;
    public static final int cvvForm = R.layout.cvv_form;
    public static final int imageButtonText = R.layout.image_button_text;
    public static final int imageButtonTwoText = R.layout.image_button_two_text;
    public static final int imageTextItem = R.layout.image_text_item;
    public static final int mainActivity = R.layout.main_activity;
    public static final int menu = R.layout.menu;
    public static final int paymentCalculator = R.layout.payment_calculator;
    public static final int paymentForm = R.layout.payment_form;
    public static final int singleText = R.layout.single_text;
    public static final int spend_cap_adjust = R.layout.spend_cap_adjust;
    public static final int switchText = R.layout.switch_text;
    public static final int textInputForm = R.layout.text_input_form;
    public static final int toolbarScreen = R.layout.toolbar_screen;
}
