/*
 * Immutable list row for an on/off preference that carries an id, a title value, a type value and
 * the enabled flag, with the view type fixed to TOGGLE. Two rows are equal only when all four of
 * those values match, so flipping the flag gives a row that compares as different.
 */
package uk.co.alviro.creditcard.ui.orion.preferences;

public final class TogglePreference implements PreferenceItem {
    private final int id;
    private final ViewType viewType;
    private final int title;
    private final int type;
    private final boolean enabled;

    public TogglePreference(int id, int title, int type, boolean enabled) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.enabled = enabled;
        // The view type is not compared in equals or hashCode, and it holds the same value for
        // every instance.
        this.viewType = ViewType.TOGGLE;
    }

    @Override
    public ViewType getViewType() {
        return viewType;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final int getTitle() {
        return title;
    }

    public final int getType() {
        return type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TogglePreference)) return false;
        TogglePreference o = (TogglePreference) other;
        if (this.id != o.id) return false;
        if (this.title != o.title) return false;
        if (this.type != o.type) return false;
        return this.enabled == o.enabled;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // The enabled flag adds 1 or 0 last, so for id 1, title 2, type 3 and enabled true the
        // hash is 1026*31+1 = 31807.
        return (((Integer.hashCode(this.id) * 31
                + Integer.hashCode(this.title)) * 31
                + Integer.hashCode(this.type)) * 31
                + (this.enabled ? 1 : 0));
    }

    @Override
    public String toString() {
        return "Toggle(id=" + this.id + ", title=" + this.title + ", type=" + this.type + ", enabled=" + this.enabled + ")";
    }
}
