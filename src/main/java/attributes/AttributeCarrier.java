/*
 * Declares a contract for objects that store and look up ASN.1 bag attributes by object identifier
 * and enumerate their keys.
 */
package attributes;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface AttributeCarrier
    {
        ASN1Encodable getBagAttribute(ASN1ObjectIdentifier oid);

        void setBagAttribute(ASN1ObjectIdentifier oid, ASN1Encodable attribute);

        Enumeration getBagAttributeKeys();
    }
