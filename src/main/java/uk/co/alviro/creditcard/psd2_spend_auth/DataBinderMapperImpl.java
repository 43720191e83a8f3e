/*
 * Turns the two PSD2 spend-authorisation layouts into their generated binding classes. A layout id
 * is translated through INTERNAL_LAYOUT_ID_LOOKUP to a local index, the root view's tag is checked
 * against the expected layout tag, and the matching binding is built; ids it does not know give
 * null. getLayoutId goes the other way, from tag to id, and convertBrIdToString names bindable
 * properties. collectDependencies lists the base-adapters and core UI mappers.
 */
package uk.co.alviro.creditcard.psd2_spend_auth;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is read
   * as not this module's layout.
   */
  private static final int LAYOUT_FRAGMENTPSD2DECIDE = 1;

  private static final int LAYOUT_FRAGMENTPSD2TRANSACTIONVERIFICATIONOUTCOME = 2;

  /**
   * Keyed by the same ids getLayoutId returns, PsdColorIds.colorSecond and colorThird.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(PsdColorIds.colorSecond, LAYOUT_FRAGMENTPSD2DECIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(PsdColorIds.colorThird, LAYOUT_FRAGMENTPSD2TRANSACTIONVERIFICATIONOUTCOME);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new uk.co.alviro.creditcard.core.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag cannot be matched to a layout variant, so this fails instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTPSD2DECIDE: {
          // Only the tag with suffix _0 is accepted; any other tag for a known layout throws
          // IllegalArgumentException.
          if ("layout/fragment_psd2_decide_0".equals(tag)) {
            return new psd2bindings.FragmentPsd2DecideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_psd2_decide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPSD2TRANSACTIONVERIFICATIONOUTCOME: {
          if ("layout/fragment_psd2_transaction_verification_outcome_0".equals(tag)) {
            return new psd2bindings.FragmentPsd2TransactionVerificationOutcomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_psd2_transaction_verification_outcome is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so even a known layout with a tagged first view returns null here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

    /** The layout whose root view carries this tag, or 0 for a tag of another module. */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Example: "layout/fragment_psd2_decide_0" returns colorSecond, which the lookup maps to
        // local index 1 and so to FragmentPsd2DecideBinding.
        switch (tag) {
            case "layout/fragment_psd2_decide_0":
                return PsdColorIds.colorSecond;
            case "layout/fragment_psd2_transaction_verification_outcome_0":
                return PsdColorIds.colorThird;
            default:
                return 0;
        }
    }

    /** Names of this module's bindable properties, indexed by their BR ids. */
    private static final String[] BR_NAMES = {"_all", "bodyText", "iconResId", "pleaseVerifyTransaction", "positiveButtonTextContentDescriptionResId", "positiveButtonTextResId", "psd2MerchantName", "showBackButton", "showNegativeButton", "showPositiveButton", "showReturnButton", "titleText", "transactionAmount", "transactionDate"};

    @Override
    public String convertBrIdToString(int localId) {
        // BR_NAMES has 14 entries, so 1 gives "bodyText", while -1 or 14 gives null.
        return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
    }
}
