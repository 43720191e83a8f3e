/*
 * Named public-key parameters holding length, dimension and a public matrix. The constructor keeps
 * a new GfElement made from the caller's matrix rather than the caller's object, and getRank
 * returns that stored matrix's getValue().
 */
package crypto.keys;

import em.GfElement;

public class PublicKeyParams extends NamedKeyParams {
    private int length, dimension;
    private GfElement publicMatrix;

    public PublicKeyParams(int length, int dimension, GfElement publicMatrix, String name) {
        super(false, name);
        this.length = length;
        this.dimension = dimension;
        this.publicMatrix = new GfElement(publicMatrix);
    }

    public GfElement getPublicMatrix() {
        return publicMatrix;
    }

    public int getRank() {
        return publicMatrix.getValue();
    }

    public int getLength() {
        return length;
    }

    public int getDimension() {
        return dimension;
    }
}
