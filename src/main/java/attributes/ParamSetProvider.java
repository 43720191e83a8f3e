/*
 * Declares accessors exposing a GOST 3410 public-key parameter spec and three parameter-set OID
 * strings.
 */
package attributes;

import org.bouncycastle.jce.spec.GOST3410PublicKeyParameterSetSpec;

public interface ParamSetProvider {

    GOST3410PublicKeyParameterSetSpec getPublicKeyParameters();
    String getPublicKeyParamSetOID();
    String getDigestParamSetOID();
    String getEncryptionParamSetOID();
}
