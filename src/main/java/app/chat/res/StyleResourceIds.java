package app.chat.res;

// Style resource id.
public abstract class StyleResourceIds {
    /**
     * Not final: every read sees the current value, which other code can reassign.
     */
    public static int styleIdA = 2131951616;
}
