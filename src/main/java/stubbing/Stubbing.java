/*
 * Reports the Location2 at which a stubbing was declared.
 */
package stubbing;

public interface Stubbing {
  Location2 stubbedAt();
}
