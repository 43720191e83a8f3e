/*
 * Decodes a source into a Resource at a target width and height, once handles has confirmed
 * support.
 */
package app.image;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {

  boolean handles(Object source, OptionMap options) throws IOException;


  Resource decode(
      Object source, int width, int height, OptionMap options) throws IOException;
}
