/*
 * Immutable holder of an optional TimeRange. Its package-private constructor leaves builder() as
 * the public way to create one.
 */
package app.request;

public final class CacheSettings {
  private static final app.request.CacheSettings DEFAULT = new CacheSettingsBuilder().build();
  
  private final TimeRange range;
  
  CacheSettings(TimeRange range) {
    this.range = range;
  }
  
  public static app.request.CacheSettings.CacheSettingsBuilder builder() {
    return new CacheSettingsBuilder();
  }
  
  public TimeRange getRange() {
    return this.range;
  }
  
  public static final class CacheSettingsBuilder {
    /**
     * Stays null unless setRange is called, so getRange can return null.
     */
    private TimeRange range = null;
    
    CacheSettingsBuilder() {}
    
    public app.request.CacheSettings build() {
      return new CacheSettings(this.range);
    }
    
    public app.request.CacheSettings.CacheSettingsBuilder setRange(TimeRange range) {
      this.range = range;
      return this;
    }
  }
}
