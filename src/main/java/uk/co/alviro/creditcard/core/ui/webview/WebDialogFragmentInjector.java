/*
 * Writes the given PermissionsProvider into a WebDialogFragment's permissionsProvider field, with
 * no check on the argument.
 */
package uk.co.alviro.creditcard.core.ui.webview;

import app.permissions.PermissionsProvider;

public abstract class WebDialogFragmentInjector {
    public static void injectPermissionsProvider(WebDialogFragment fragment, PermissionsProvider permissionsProvider) {
        fragment.permissionsProvider = permissionsProvider;
    }
}
