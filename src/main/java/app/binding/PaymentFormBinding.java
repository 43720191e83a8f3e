/*
 * Wraps an inflated payment-form layout with a ScrollView root and exposes typed references to its
 * twenty-three children: seven labels, eleven text inputs, two tables, two primary buttons and a
 * guideline. inflate builds the tree and passes it to bind. bind finds every child by ID in
 * declaration order and only then calls the private constructor, so an instance always carries
 * non-null fields. The first unresolved ID stops bind with a NullPointerException naming that
 * resource, and nothing is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.Layouts;
import resources.ViewIds;
import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;

public final class PaymentFormBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as ScrollView. bind casts its argument to ScrollView, so a root
   * of any other class throws ClassCastException.
   */
  private final ScrollView rootView;

  public final TextView label1;

  public final EditText input1;

  public final TextView label2;

  public final EditText input2;

  public final TableLayout table1;

  public final TextView label3;

  public final EditText input3;

  public final TextView label4;

  public final EditText input4;

  public final TextView label5;

  public final EditText input5;

  public final EditText input6;

  public final ButtonPrimary primaryButton1;

  public final TextView label6;

  public final ButtonPrimary primaryButton2;

  public final TextView label7;

  public final EditText input7;

  public final TableLayout table2;

  /**
   * The guideline is one more required lookup here, and a missing guideline fails bind just like a
   * missing visible view.
   */
  public final Guideline guideline;

  public final EditText input8;

  public final EditText input9;

  public final EditText input10;

  public final EditText input11;

  /**
   * Several parameters share a type: eleven EditText, seven TextView, two TableLayout and two
   * ButtonPrimary. The compiler therefore cannot catch a reordering between this signature and the
   * call in bind, so both must keep the same order.
   */
  private PaymentFormBinding(ScrollView rootView, TextView label1, EditText input1,
      TextView label2, EditText input2, TableLayout table1, TextView label3, EditText input3,
      TextView label4, EditText input4, TextView label5, EditText input5, EditText input6,
      ButtonPrimary primaryButton1, TextView label6, ButtonPrimary primaryButton2, TextView label7,
      EditText input7, TableLayout table2, Guideline guideline, EditText input8, EditText input9,
      EditText input10, EditText input11) {
    this.rootView = rootView;
    this.label1 = label1;
    this.input1 = input1;
    this.label2 = label2;
    this.input2 = input2;
    this.table1 = table1;
    this.label3 = label3;
    this.input3 = input3;
    this.label4 = label4;
    this.input4 = input4;
    this.label5 = label5;
    this.input5 = input5;
    this.input6 = input6;
    this.primaryButton1 = primaryButton1;
    this.label6 = label6;
    this.primaryButton2 = primaryButton2;
    this.label7 = label7;
    this.input7 = input7;
    this.table2 = table2;
    this.guideline = guideline;
    this.input8 = input8;
    this.input9 = input9;
    this.input10 = input10;
    this.input11 = input11;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static PaymentFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation uses parent only to build the root's layout params. parent must still be non-null
    // when attachToParent is true, because of the addView call that follows.
    View root = inflater.inflate(Layouts.paymentForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentFormBinding bind(View rootView) {
    // Resolves every required child view; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out of this labelled block with id still set to the ID just tried. For
    // example, if the first five views resolve and paymentFormLabel3 does not, id holds
    // paymentFormLabel3, the seventeen later lookups never run, and that name goes into the
    // message.
    missingId: {
      id = ViewIds.paymentFormLabel1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = ViewIds.paymentFormInput1;
      EditText input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = ViewIds.paymentFormLabel2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = ViewIds.paymentFormInput2;
      EditText input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = ViewIds.paymentFormTable1;
      TableLayout table1 = ViewBindings.findChildViewById(rootView, id);
      if (table1 == null) {
        break missingId;
      }

      id = ViewIds.paymentFormLabel3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = ViewIds.paymentFormInput3;
      EditText input3 = ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      id = ViewIds.paymentFormLabel4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = ViewIds.paymentFormInput4;
      EditText input4 = ViewBindings.findChildViewById(rootView, id);
      if (input4 == null) {
        break missingId;
      }

      id = ViewIds.paymentFormLabel5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = ViewIds.paymentFormInput5;
      EditText input5 = ViewBindings.findChildViewById(rootView, id);
      if (input5 == null) {
        break missingId;
      }

      // When several views are absent, only the first one in this lookup order is named; the later
      // ones are not checked.
      id = ViewIds.paymentFormInput6;
      EditText input6 = ViewBindings.findChildViewById(rootView, id);
      if (input6 == null) {
        break missingId;
      }

      id = ViewIds.paymentFormPrimaryButton1;
      ButtonPrimary primaryButton1 = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton1 == null) {
        break missingId;
      }

      id = ViewIds.paymentFormLabel6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = ViewIds.paymentFormPrimaryButton2;
      ButtonPrimary primaryButton2 = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton2 == null) {
        break missingId;
      }

      id = ViewIds.paymentFormLabel7;
      TextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = ViewIds.paymentFormInput7;
      EditText input7 = ViewBindings.findChildViewById(rootView, id);
      if (input7 == null) {
        break missingId;
      }

      id = ViewIds.paymentFormTable2;
      TableLayout table2 = ViewBindings.findChildViewById(rootView, id);
      if (table2 == null) {
        break missingId;
      }

      id = ViewIds.paymentFormGuideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.paymentFormInput8;
      EditText input8 = ViewBindings.findChildViewById(rootView, id);
      if (input8 == null) {
        break missingId;
      }

      id = ViewIds.paymentFormInput9;
      EditText input9 = ViewBindings.findChildViewById(rootView, id);
      if (input9 == null) {
        break missingId;
      }

      id = ViewIds.paymentFormInput10;
      EditText input10 = ViewBindings.findChildViewById(rootView, id);
      if (input10 == null) {
        break missingId;
      }

      id = ViewIds.paymentFormInput11;
      EditText input11 = ViewBindings.findChildViewById(rootView, id);
      if (input11 == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded.
      return new PaymentFormBinding((ScrollView) rootView, label1, input1, label2, input2, table1,
          label3, input3, label4, input4, label5, input5, input6, primaryButton1, label6,
          primaryButton2, label7, input7, table2, guideline, input8, input9, input10, input11);
    }
    // getResourceName resolves the integer ID to its full resource name for the message, and it
    // throws Resources.NotFoundException itself if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
