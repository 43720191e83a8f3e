/*
 * Holds a byte string and an integer version and encodes them as a DER sequence of the octet
 * string, followed by the integer only when the version is not the default.
 */
package app.crypto.asn1;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.util.Arrays;

public class VersionedOctets extends ASN1Object {
    private byte[] data;
    private int version;

    public VersionedOctets(byte[] o, int v)
    {
        // Copies the array so that later changes to the caller's array do not alter what is
        // encoded.
        this.data = Arrays.clone(o);
        this.version = v;
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector(2);
        
        v.add(new DEROctetString(data));

        // the version is only encoded when it differs from the default of 12
        if (this.version != 12) {
            v.add(new ASN1Integer(this.version)); 
        }
        
        return new DERSequence(v);
    }

}
