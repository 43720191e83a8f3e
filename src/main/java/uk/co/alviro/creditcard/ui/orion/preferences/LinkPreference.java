/*
 * Immutable list row for a link preference that holds an id, a title value and a type value, and
 * always reports the LINK_W_SUBTITLE view type. Equality, hashing and the text form all use just
 * those three int fields.
 */
package uk.co.alviro.creditcard.ui.orion.preferences;

public final class LinkPreference implements PreferenceItem {
    private final int id;
    private final ViewType viewType;
    private final int title;
    private final int type;

    public LinkPreference(int id, int title, int type) {
        this.id = id;
        this.title = title;
        this.type = type;
        // The view type is set here rather than passed in, so every instance reports the same
        // layout.
        this.viewType = ViewType.LINK_W_SUBTITLE;
    }

    @Override
    public ViewType getViewType() {
        return viewType;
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
        if (!(other instanceof LinkPreference)) return false;
        LinkPreference o = (LinkPreference) other;
        if (!(this.id == o.id)) return false;
        if (!(this.title == o.title)) return false;
        return this.type == o.type;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31, so for id 1, title 2 and type 3 the hash is
        // (1*31+2)*31+3 = 1026.
        return ((Integer.hashCode(this.id) * 31
                + Integer.hashCode(this.title)) * 31
                + Integer.hashCode(this.type));
    }

    @Override
    public String toString() {
        return "Link(id=" + this.id + ", title=" + this.title + ", type=" + this.type + ")";
    }
}
