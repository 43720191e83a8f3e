package app.labels;

// Provides a text label.
public interface Labeled {
    /**
     * No null contract is declared for the returned label.
     */
    String getLabel();
}
