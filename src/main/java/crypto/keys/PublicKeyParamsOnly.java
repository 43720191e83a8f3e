/*
 * Unnamed counterpart of PublicKeyParams built on BaseKeyParams. It passes the public flag and a
 * null params object up, keeps a new GfElement made from the caller's matrix, and getRank returns
 * that matrix's getValue().
 */
package crypto.keys;

import em.GfElement;

public class PublicKeyParamsOnly extends BaseKeyParams {
    private int length, dimension;
    private GfElement publicMatrix;

    public PublicKeyParamsOnly(int length, int dimension, GfElement publicMatrix) {
        super(false, null);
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
