/*
 * Declares an object that reports its Location2 and describes itself through toString.
 */
package stubbing;

public interface HasLocation {
  Location2 getLocation();

  @Override
  String toString();
}
