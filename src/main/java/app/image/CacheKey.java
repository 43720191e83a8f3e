/*
 * Key contract of value equality plus writing bytes into a MessageDigest, with a shared UTF-8
 * charset.
 */
package app.image;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();

  void updateDiskCacheKey(MessageDigest messageDigest);

  Charset charset = Charset.forName("UTF-8");
}
