/*
 * Wraps a Structure and an ASN.1 attribute value in an OpcResponse and returns its DER bytes,
 * giving null in place of any exception.
 */
package encoding;

import structures.OpcResponse;
import structures.Structure;

import org.bouncycastle.asn1.ASN1Encodable;

public abstract class DerEncoder {
    public static byte[] encode(Structure structure, ASN1Encodable bagAttributeValue) {
        try {
            OpcResponse opcResponse = new OpcResponse(structure, bagAttributeValue);
            return toDer(opcResponse);
        } catch (Exception e) {
            // A failure to construct the OpcResponse ends as null, just like an encoding failure
            // in toDer.
            return null;
        }
    }

    public static byte[] toDer(OpcResponse opcResponse) {
        try {
            return opcResponse.encode("DER");
        } catch (Exception e) {
            return null;
        }
    }
}
