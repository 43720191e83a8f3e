/*
 * Immutable start and end pair built by TimeRangeBuilder and held by CacheSettings. Unset bounds
 * default to zero, and start is not checked against end.
 */
package app.request;

public final class TimeRange {
  private static final app.request.TimeRange DEFAULT = new TimeRangeBuilder().build();
  
  private final long start;
  
  private final long end;
  
  /**
   * Takes start before end, unlike Span. The package-private constructor leaves the builder as the
   * only way to create one from outside the package.
   */
  TimeRange(long start, long end) {
    this.start = start;
    this.end = end;
  }
  
  public static app.request.TimeRange.TimeRangeBuilder builder() {
    return new TimeRangeBuilder();
  }
  
  public long getStart() {
    return this.start;
  }
  
  public long getEnd() {
    return this.end;
  }
  
  public static final class TimeRangeBuilder {
    private long start = 0L;
    
    private long end = 0L;
    
    TimeRangeBuilder() {}
    
    public app.request.TimeRange build() {
      return new TimeRange(this.start, this.end);
    }
    
    public app.request.TimeRange.TimeRangeBuilder setStart(long start) {
      this.start = start;
      return this;
    }
    
    public app.request.TimeRange.TimeRangeBuilder setEnd(long end) {
      this.end = end;
      return this;
    }
  }
}
