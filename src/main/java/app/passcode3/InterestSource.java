/*
 * Contract for a labelled, switchable item that supplies a BrandCardArtDetails.
 */
package app.passcode3;

public interface InterestSource {
    String getLabel();
    boolean isEnabled();
    BrandCardArtDetails getCalculator();
}
