/*
 * Immutable pair of long start and end values made through SpanBuilder. Both default to zero, and
 * the order between them is not checked.
 */
package app.request;

public final class Span {
  private static final app.request.Span DEFAULT = new SpanBuilder().build();
  
  private final long end;
  
  private final long start;
  
  /**
   * The parameter order is end then start, the reverse of TimeRange, so build passes end first.
   */
  Span(long end, long start) {
    this.end = end;
    this.start = start;
  }
  
  public static app.request.Span.SpanBuilder builder() {
    return new SpanBuilder();
  }
  
  public long getStart() {
    return this.start;
  }
  
  public long getEnd() {
    return this.end;
  }
  
  public static final class SpanBuilder {
    private long end = 0L;
    
    private long start = 0L;
    
    SpanBuilder() {}
    
    public app.request.Span build() {
      return new Span(this.end, this.start);
    }
    
    public app.request.Span.SpanBuilder setStart(long start) {
      this.start = start;
      return this;
    }
    
    public app.request.Span.SpanBuilder setEnd(long end) {
      this.end = end;
      return this;
    }
  }
}
