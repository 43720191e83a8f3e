/*
 * Common contract for preference rows: a stable id plus the view type that selects their layout.
 */
package uk.co.alviro.creditcard.ui.orion.preferences;

public interface PreferenceItem {
    int getId();

    ViewType getViewType();
}
