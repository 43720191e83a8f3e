/*
 * Writes data into a file under the given options, and the boolean reports success.
 */
package app.image;

import java.io.File;

public interface FileEncoder<T> {
  boolean encode(Object data, File file, OptionMap options);
}
