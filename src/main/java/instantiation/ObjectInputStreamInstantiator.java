/*
 * Creates instances of one class through ObjectInputStream's private static newInstance(Class,
 * boolean), found by reflection and made accessible once in the constructor. Each newInstance call
 * reuses the same argument array and wraps any failure in ObjenesisException.
 */
package instantiation;

import java.io.ObjectInputStream;
import java.lang.reflect.Method;

import org.objenesis.ObjenesisException;

import instantiators.InstantiatorStrategy;

/**
 * Instantiator that creates objects through the internal {@link ObjectInputStream} newInstance method.
 */
public class ObjectInputStreamInstantiator implements InstantiatorStrategy {
    /**
     * Filled once in the constructor as the target class and false, then passed unchanged to every
     * invoke.
     */
    private final Object[] constructorArgs = new Object[] {null, null};

    private final Method newInstanceMethod;

    public ObjectInputStreamInstantiator(Class type) {
        constructorArgs[0] = type;
        constructorArgs[1] = false;

        Method newInstanceMethod;
        try {
            // Retrieve the internal ObjectInputStream.newInstance() method.
            newInstanceMethod = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, boolean.class);
            newInstanceMethod.setAccessible(true);
        } catch (RuntimeException | NoSuchMethodException e) {
            // A missing method or refused access fails at construction rather than on the first
            // newInstance call.
            throw new ObjenesisException(e);
        }
        this.newInstanceMethod = newInstanceMethod;
    }

    @Override
    public Object newInstance() {
        try {
            return newInstanceMethod.invoke(null, constructorArgs);
        } catch (Exception e) {
            throw new ObjenesisException(e);
        }
    }
}
