/*
 * Maps each CacheOption to a chosen value and serves as a cache key. updateDiskCacheKey hands each
 * entry to its option's updater in map order, and equality and hash follow the map contents.
 */
package app.image;

import java.security.MessageDigest;

public final class OptionMap implements CacheKey {
  private final androidx.collection.ArrayMap values = new com.bumptech.glide.util.CachedHashCodeArrayMap();

  private static void updateEntry(CacheOption option, Object value, MessageDigest digest) {
    option.update(value, digest);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      CacheOption key = (CacheOption) values.keyAt(i);
      Object value = values.valueAt(i);
      updateEntry(key, value, messageDigest);
    }
  }

  public Object getValue(CacheOption option) {
    // Uses containsKey rather than a null check, so a value explicitly set to null is returned
    // instead of the option's default.
    return values.containsKey(option) ? values.get(option) : option.getValue();
  }

  public void putAll(OptionMap other) {
    // Entries from other replace any entries here that have an equal key.
    values.putAll((androidx.collection.SimpleArrayMap) other.values);
  }

  public OptionMap set(CacheOption option, Object value) {
    values.put(option, value);
    return this;
  }


  @Override
  public boolean equals(Object o) {
    if (o instanceof OptionMap) {
      OptionMap other = (OptionMap) o;
      return values.equals(other.values);
    }

    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" +
        "values=" +
        values +
        '}';
  }
}
