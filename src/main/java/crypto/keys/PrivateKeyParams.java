/*
 * Holds named private-key parameters built through two constructors. The shorter one derives the
 * parity check with SyndromeBuilder from the polynomial and support element, then delegates to the
 * longer one, which takes the parity check as given. In both cases the constructor derives the
 * support array with PermutationBuilder, and no field is reassigned afterwards.
 */
package crypto.keys;

import em.GfElement;
import em.GoppaPolynomial;
import em.PermutationBuilder;
import em.SupportElement;
import em.SupportSet;
import em.SyndromeBuilder;

public class PrivateKeyParams extends NamedKeyParams {
    private int length;
    private int dimension;
    private GoppaPolynomial goppaPolynomial;
    private SupportElement supportElement;
    private GfElement parityCheck;
    private SupportSet permutation;
    private SupportElement[] supportArray;

    public PrivateKeyParams(int length, int dimension, GoppaPolynomial goppaPolynomial,
                            SupportElement supportElement, SupportSet permutation,
                            String name) {
        // The parity check is computed inside the this(...) arguments because Java allows no
        // statement before a constructor delegation.
        this(length, dimension, goppaPolynomial,
            supportElement, SyndromeBuilder.build(goppaPolynomial,
            supportElement), permutation, name);
    }

    public PrivateKeyParams(int length, int dimension, GoppaPolynomial goppaPolynomial,
                            SupportElement supportElement, GfElement parityCheck,
                            SupportSet permutation, String name) {
        super(true, name);
        this.length = length;
        this.dimension = dimension;
        this.goppaPolynomial = goppaPolynomial;
        this.supportElement = supportElement;
        this.parityCheck = parityCheck;
        this.permutation = permutation;
        // Derived from goppaPolynomial and supportElement whichever constructor ran, including
        // when the caller supplied parityCheck.
        supportArray = new PermutationBuilder(goppaPolynomial,
            supportElement).build();
    }

    public GoppaPolynomial getGoppaPolynomial() {
        return goppaPolynomial;
    }

    public SupportElement getSupportElements() {
        return supportElement;
    }

    public GfElement getParityCheck() {
        return parityCheck;
    }

    public int getDimension() {
        return dimension;
    }

    public int getLength() {
        return length;
    }

    public SupportSet getPermutation() {
        return permutation;
    }

    /**
     * Returns the internal array, not a copy, so writes through it change this object.
     */
    public SupportElement[] getSupportArray() {
        return supportArray;
    }
}
