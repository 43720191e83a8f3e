/*
 * Collects Mockito invocations, and getAll returns them in a raw, untyped List.
 */
package recording;

import java.util.List;

import org.mockito.invocation.Invocation;

public interface InvocationRecorder {

    void add(Invocation invocation);

    List getAll();

    boolean isEmpty();

    void clear();

    void removeLast();
}
