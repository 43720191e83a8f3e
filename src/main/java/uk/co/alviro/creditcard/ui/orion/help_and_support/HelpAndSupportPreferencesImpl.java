/*
 * Empty abstract PreferenceItem type, so concrete subclasses provide its whole implementation.
 */
package uk.co.alviro.creditcard.ui.orion.help_and_support;

import uk.co.alviro.creditcard.ui.orion.preferences.PreferenceItem;

public abstract class HelpAndSupportPreferencesImpl implements PreferenceItem {}
