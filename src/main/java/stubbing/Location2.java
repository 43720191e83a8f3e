/*
 * Describes a source position by its file name and a string form.
 */
package stubbing;

public interface Location2 {
  String getSourceFile();

  @Override
  String toString();
}
