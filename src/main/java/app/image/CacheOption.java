/*
 * A named option whose identity is its string key, holding a default value and an updater that
 * writes the key bytes and a chosen value into a MessageDigest. forKey and forKeyValue attach an
 * updater that leaves the digest untouched, while createWithUpdater lets the caller supply one.
 * OptionMap calls update for each of its entries while building a disk cache key.
 */
package app.image;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class CacheOption {

  private static final Updater2 EMPTY_UPDATER =
      new Updater2() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
          // Do nothing.
        }
      };

  private final String key;
  private final Object value;
  private final Updater2 updater;
  /**
   * Filled lazily from key. It is volatile so other threads see a complete array, and a race at
   * worst encodes the same key twice.
   */
  private volatile byte[] keyBytes;

  private CacheOption(String key, Object value, Updater2 updater) {
    // Glide's checkNotEmpty rejects a null or empty key at construction.
    this.key = Preconditions.checkNotEmpty(key);
    this.value = value;
    this.updater = (Updater2) Preconditions.checkNotNull(updater);
  }

  public static CacheOption createWithUpdater(
      String key, Object value, Updater2 updater) {
    return new CacheOption(key, value, updater);
  }


  private static Updater2 getDefaultUpdater() {
    return EMPTY_UPDATER;
  }

  private byte[] getKeyBytes() {
    if (keyBytes == null) {
      keyBytes = key.getBytes(CacheKey.charset);
    }
    return keyBytes;
  }

  public static CacheOption forKey(String key) {
    return new CacheOption(key, null, getDefaultUpdater());
  }

  public static CacheOption forKeyValue(String key, Object defaultValue) {
    return new CacheOption(key, defaultValue, getDefaultUpdater());
  }

  public Object getValue() {
    return value;
  }


  /**
   * Equality and hash use only the key, so two options with the same key but different defaults or
   * updaters count as the same map entry.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof CacheOption) {
      CacheOption other = (CacheOption) o;

      return key.equals(other.key);
    }

    return false;
  }

  public void update(Object value, MessageDigest messageDigest) {
    updater.update(getKeyBytes(), value, messageDigest);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" +
        "key='" +
        key +
        '\'' +
        '}';
  }

  public interface Updater2 {

    void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
  }
}
