/*
 * Exposes a Mockito Invocation, its matcher list, a test against another invocation, and a
 * location.
 */
package stubbing;

import java.util.List;

import org.mockito.invocation.Invocation;

public interface InvocationMatcher extends HasLocation {
  Invocation getInvocation();

  List getMatchers();

  boolean matches(Invocation invocation);
}
