/*
 * Callback that receives the CustomEditText on which an action occurred.
 */
package uk.co.alviro.creditcard.ui.widgets.view;

public interface CustomEditTextCallback {
  void onCustomEditTextAction(CustomEditText customEditText);
}
