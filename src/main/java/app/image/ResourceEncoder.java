/*
 * A file encoder that also picks an EncodeStrategy from the options.
 */
package app.image;

import com.bumptech.glide.load.EncodeStrategy;

public interface ResourceEncoder<T> extends FileEncoder {

  EncodeStrategy getEncodeStrategy(OptionMap options);
}
