/*
 * Binds the twelve views of a form layout, six TextInputEditText inputs and six TextInputLayout
 * wrappers, to final fields on one object. inflate builds the view tree from
 * AuthLayoutIds.formFields and hands the root to bind. bind looks each view up by ID and either
 * returns a fully populated binding or throws, naming the first ID it could not find. Callers
 * reach the views through the public fields and the whole tree through getRoot.
 */
package app.databinding.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import res.AuthLayoutIds;
import resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the form fields layout.
 */
public final class FormFieldsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText firstNameInput;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputEditText postcodeInput;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputLayout postcodeLayout;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, which is what
   * lets each field be final and non-null.
   */
  private FormFieldsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText firstNameInput, @NonNull TextInputEditText lastNameInput,
      @NonNull TextInputEditText emailInput, @NonNull TextInputEditText phoneInput,
      @NonNull TextInputEditText addressInput, @NonNull TextInputEditText postcodeInput,
      @NonNull TextInputLayout firstNameLayout, @NonNull TextInputLayout lastNameLayout,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputLayout phoneLayout,
      @NonNull TextInputLayout addressLayout, @NonNull TextInputLayout postcodeLayout) {
    this.rootView = rootView;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.postcodeInput = postcodeInput;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.addressLayout = addressLayout;
    this.postcodeLayout = postcodeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so that the inflater returns the new layout root rather than
   * parent, then adds it by hand when asked. parent still supplies layout parameters during
   * inflation. When attachToParent is true, parent must be non-null because addView is called on
   * it.
   */
  @NonNull
  public static FormFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AuthLayoutIds.formFields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldsBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control falls
    // out of the block only when a view is missing. Lookups run in field order: if both emailInput
    // and postcodeInput are absent, the checks stop at emailInput and only that ID is reported.
    missingId: {
      id = ViewIds.firstNameInput;
      TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = ViewIds.lastNameInput;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = ViewIds.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ViewIds.phoneInput;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ViewIds.addressInput;
      TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = ViewIds.postcodeInput;
      TextInputEditText postcodeInput = ViewBindings.findChildViewById(rootView, id);
      if (postcodeInput == null) {
        break missingId;
      }

      id = ViewIds.firstNameLayout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = ViewIds.lastNameLayout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = ViewIds.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = ViewIds.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = ViewIds.addressLayout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = ViewIds.postcodeLayout;
      TextInputLayout postcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (postcodeLayout == null) {
        break missingId;
      }

      // All twelve lookups returned non-null, so the binding is built with the cast root.
      return new FormFieldsBinding((ConstraintLayout) rootView, firstNameInput, lastNameInput,
          emailInput, phoneInput, addressInput, postcodeInput, firstNameLayout, lastNameLayout,
          emailLayout, phoneLayout, addressLayout, postcodeLayout);
    }
    // Turns the numeric ID into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
