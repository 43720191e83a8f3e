/*
 * A mock's name, with isDefault telling whether it is the default one.
 */
package app.testing.mock;

public interface MockName {
    boolean isDefault();
    @Override
    String toString();
}
