/*
 * Contract for showing a dialog through a FragmentManager, given a request code, a URL, a page
 * mode and a privacy flag.
 */
package uk.co.alviro.creditcard.core.ui.base;

import androidx.fragment.app.FragmentManager;

public interface DialogNavigator {
    void showDialog(FragmentManager fragmentManager, int requestCode, String url, String pageMode, boolean showWebPrivacy);
}
