/*
 * A sink that accepts one byte at a time, passed as an int.
 */
package app.io;

public interface ByteWriter {
  void writeByte(int byteToWrite);
}
