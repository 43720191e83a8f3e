package attributes;

import params.PublicKeyParameters;

public interface ParamSetProvider {

    /**
     * The parameter-set identifiers come back as OID strings, not ASN1ObjectIdentifier.
     */
    PublicKeyParameters getPublicKeyParameters();
    String getPublicKeyParamSetOID();
    String getDigestParamSetOID();
    String getEncryptionParamSetOID();
}
