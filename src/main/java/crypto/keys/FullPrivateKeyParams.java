/*
 * Holds one private key's parameters, marked private to KeyParameters, and derives two more values
 * during construction: a syndrome matrix from SyndromeBuilder and a support array from
 * PermutationBuilder. Both are built from the field polynomial and support element passed in. No
 * method reassigns a field after the constructor returns.
 */
package crypto.keys;

import em.GfElement;
import em.GoppaPolynomial;
import em.PermutationBuilder;
import em.SupportElement;
import em.SupportSet;
import em.SyndromeBuilder;

public class FullPrivateKeyParams extends BaseKeyParams {
    private int dimension;
    private int length;

    private SupportSet permutation;
    private SupportSet sigma;
    private GoppaPolynomial fieldPolynomial;
    private GfElement syndromeMatrix;
    private GfElement privateMatrix;
    private SupportElement supportElement;
    private SupportElement[] supportArray;

    public FullPrivateKeyParams(int length, int dimension,
                                GoppaPolynomial fieldPolynomial, SupportElement supportElement,
                                SupportSet permutation, SupportSet sigma,
                                GfElement privateMatrix) {
        super(true, null);
        this.dimension = dimension;
        this.length = length;
        this.fieldPolynomial = fieldPolynomial;
        this.supportElement = supportElement;
        this.privateMatrix = privateMatrix;
        this.permutation = permutation;
        this.sigma = sigma;
        // Both builders read fieldPolynomial and supportElement, so the derived values match what
        // getFieldPolynomial and getSupportElement later return.
        syndromeMatrix = SyndromeBuilder.build(fieldPolynomial, supportElement);
        supportArray = new PermutationBuilder(fieldPolynomial, supportElement).build();
    }

    public GoppaPolynomial getFieldPolynomial() {
        return fieldPolynomial;
    }

    public SupportElement getSupportElement() {
        return supportElement;
    }

    public GfElement getSyndromeMatrix() {
        return syndromeMatrix;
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

    public SupportSet getSigma() {
        return sigma;
    }

    /**
     * Returns the internal array itself, not a copy, so a caller that writes into it changes this
     * key's state.
     */
    public SupportElement[] getSupportArray() {
        return supportArray;
    }

    public GfElement getPrivateMatrix() {
        return privateMatrix;
    }
}
