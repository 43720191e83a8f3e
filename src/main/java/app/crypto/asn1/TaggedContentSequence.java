/*
 * Parses and re-encodes an ASN.1 sequence holding an integer followed by an optional explicitly
 * tagged [0] element. The constructor checks the shape and strips the tag, and toASN1Primitive
 * rebuilds the same layout in DER, adding the explicit [0] tag back only when content is present.
 */
package app.crypto.asn1;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.ASN1Integer;

/**
 * A sequence of a leading element followed by an optional content
 * that is carried as an explicitly tagged [0] object.
 */
public class TaggedContentSequence extends ASN1Object {
    private ASN1Integer version;
    private ASN1Encodable content;

    public TaggedContentSequence(ASN1Sequence seq) {

        // A single element means there is no content; an empty sequence or one with three or more
        // elements is rejected before any cast.
        if (seq.size() < 1 || seq.size() > 2) {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }
        
        // A first element that is not an ASN1Integer fails with ClassCastException rather than
        // IllegalArgumentException.
        this.version = (ASN1Integer)seq.getObjectAt(0);
        
        if (seq.size() > 1) {
            ASN1TaggedObject taggedContent = (ASN1TaggedObject) seq.getObjectAt(1);
            // An implicit tag or a tag number other than 0 is rejected, so only the [0] EXPLICIT
            // form is accepted.
            if (!taggedContent.isExplicit() || taggedContent.getTagNo() != 0) {
                throw new IllegalArgumentException("Bad tag for 'content'");
            }
            this.content = taggedContent.getExplicitBaseObject();
        }
        
    }

    /**
     * An existing instance is returned as is, null maps to null, and anything
     * ASN1Sequence.getInstance accepts, such as a sequence or its encoded bytes, is parsed.
     */
    public static TaggedContentSequence fromObject(Object o)
    {
        if (o instanceof TaggedContentSequence)
        {
            return (TaggedContentSequence)o;
        }
        else if (o != null)
        {
            return new TaggedContentSequence(ASN1Sequence.getInstance(o));
        }

        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(2);

        v.add(version);

        if (content != null) {
            v.add(new DERTaggedObject(0, content));
        }

        return new DERSequence(v);
    }

}
