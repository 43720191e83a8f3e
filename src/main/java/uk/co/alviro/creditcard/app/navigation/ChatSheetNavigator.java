/*
 * Shows an unauthenticated chat fragment as a sheet and later dismisses it, holding one instance
 * in a field between calls. show builds the fragment on first use and reuses it until dismiss
 * clears the field, so show must follow dismiss before a new instance is built.
 */
package uk.co.alviro.creditcard.app.navigation;

import androidx.fragment.app.FragmentManager;

import uk.co.alviro.creditcard.chat.unauthenticated.UnAuthenticatedChatFragment;

public final class ChatSheetNavigator {

    private UnAuthenticatedChatFragment chatFragment;

    public final void show(
            String entryPoint,
            FragmentManager fragmentManager,
            String sheetTag
    ) {
        if (fragmentManager == null) {
            return;
        }

        // The entry point only takes effect when the instance is built, so a later show with a
        // different entryPoint reuses the old fragment until dismiss.
        if (chatFragment == null) {
            chatFragment = uk.co.alviro.creditcard.chat.unauthenticated.UnAuthenticatedChatFragment.Companion.newInstance(entryPoint);
        }
        UnAuthenticatedChatFragment fragment = chatFragment;
        if (fragment == null) {
            return;
        }
        // Skips a second s0 call while the same fragment is already added.
        if (fragment.isAdded()) {
            return;
        }
        fragment.showNow(fragmentManager, sheetTag);
    }

    public final void dismiss() {
        UnAuthenticatedChatFragment fragment = chatFragment;
        if (fragment != null) {
            fragment.dismiss();
        }
        // Cleared even when nothing was shown, so the next show always builds a fresh fragment
        // with its own entry point.
        chatFragment = null;
    }
}
