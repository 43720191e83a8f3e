/*
 * Maps the authentication module's four data-binding layouts to their binding classes. A static
 * block fills a SparseIntArray that maps each layout resource id to a local case number from 1 to
 * 4. getDataBinder looks up a layout id, checks that the root view's tag names the same layout,
 * and builds the matching binding; ids of any other layout give null. getLayoutId goes the other
 * way, from a tag string to a layout id. collectDependencies lists the library mappers that handle
 * layouts outside this module.
 */
package uk.co.alviro.creditcard.feature_authentication;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import res.AuthLayoutIds;
import app.databinding.login.FragmentLoginEnterUsernameBinding;
import app.databinding.login.FragmentLoginPsd2StoreCardPasswordBinding;
import app.databinding.login.PasscodeScreenBindingImpl;
import app.databinding.login.PsdLoginBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    
    // An id absent from the lookup yields 0, SparseIntArray's default, and falls through to null.
    // The case numbers start at 1 so that 0 never matches a real layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Each case compares the tag with a fixed string, so a missing tag is reported here, before
      // any case runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGINENTERPASSCODEBOUND: {
          // The tag must match exactly, including the trailing _0. Any other tag, even one naming
          // another known layout, throws instead of building a binding.
          if ("layout/activity_login_enter_passcode_bound_0".equals(tag)) {
            return new PasscodeScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_enter_passcode_bound is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINENTERUSERNAME: {
          // Example: a view tagged "layout/fragment_login_enter_username_0" and passed with id
          // fragment_login_enter_username maps to case 2 and gets a
          // FragmentLoginEnterUsernameBinding.
          if ("layout/fragment_login_enter_username_0".equals(tag)) {
            return new FragmentLoginEnterUsernameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_enter_username is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINPSD2STORECARDPASSWORD: {
          if ("layout/fragment_login_psd2_store_card_password_0".equals(tag)) {
            return new FragmentLoginPsd2StoreCardPasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_psd2_store_card_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINPSD2USERNAME: {
          if ("layout/fragment_login_psd2_username_0".equals(tag)) {
            // The binding class name does not follow the layout name here:
            // fragment_login_psd2_username builds a PsdLoginBinding, just as the passcode layout
            // builds a PasscodeScreenBindingImpl.
            return new PsdLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_psd2_username is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] rootViews, int layoutId) {
    if (rootViews == null || rootViews.length == 0) {
      return null;
    }
    // None of the four layouts is handled in this multi-root form. After the tag check on the
    // first root, it returns null for every id.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = rootViews[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList mappers = new ArrayList(2);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new uk.co.alviro.creditcard.core.ui.DataBinderMapperImpl());
    return mappers;
  }

  private static final int LAYOUT_ACTIVITYLOGINENTERPASSCODEBOUND = 1;

  private static final int LAYOUT_FRAGMENTLOGINENTERUSERNAME = 2;

  private static final int LAYOUT_FRAGMENTLOGINPSD2STORECARDPASSWORD = 3;

  private static final int LAYOUT_FRAGMENTLOGINPSD2USERNAME = 4;

  /**
   * Sized for the four entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    // Keys are resource ids from AuthLayoutIds and values are the case numbers that getDataBinder
    // switches on. The block runs at class initialisation, before any method can read the array.
    INTERNAL_LAYOUT_ID_LOOKUP.put(AuthLayoutIds.activity_login_enter_passcode_bound, LAYOUT_ACTIVITYLOGINENTERPASSCODEBOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AuthLayoutIds.fragment_login_enter_username, LAYOUT_FRAGMENTLOGINENTERUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AuthLayoutIds.fragment_login_psd2_store_card_password, LAYOUT_FRAGMENTLOGINPSD2STORECARDPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AuthLayoutIds.fragment_login_psd2_username, LAYOUT_FRAGMENTLOGINPSD2USERNAME);
  }

    /** The layout whose root view carries this tag, or 0 for a tag of another module. */
    @Override
    public int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so null is turned into 0 first.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/fragment_login_psd2_username_0" returns
        // AuthLayoutIds.fragment_login_psd2_username. The lookup maps that id to 4, for which
        // getDataBinder builds a PsdLoginBinding.
        switch (tag) {
            case "layout/activity_login_enter_passcode_bound_0":
                return AuthLayoutIds.activity_login_enter_passcode_bound;
            case "layout/fragment_login_enter_username_0":
                return AuthLayoutIds.fragment_login_enter_username;
            case "layout/fragment_login_psd2_store_card_password_0":
                return AuthLayoutIds.fragment_login_psd2_store_card_password;
            case "layout/fragment_login_psd2_username_0":
                return AuthLayoutIds.fragment_login_psd2_username;
            // 0 tells the caller that the tag belongs to another module's mapper.
            default:
                return 0;
        }
    }

    /** This module declares no bindable properties of its own to name. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
