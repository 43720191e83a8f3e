/*
 * Abstract type implementing c_2 that adds no members of its own.
 */
package crypto.keys;

public abstract class KeyParamsBase implements org.bouncycastle.crypto.c_2 {
}
