/*
 * Immutable request payload that combines a Span, a list of NamedList entries, CacheSettings and a
 * label. PayloadBuilder assembles it and PayloadEncoder turns it into bytes. The getters return
 * the stored references unchanged.
 */
package app.request;

import app.encoding.PayloadEncoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Payload {
  private static final app.request.Payload EMPTY = new PayloadBuilder().build();
  
  private final Span span;
  
  private final List entries;
  
  private final CacheSettings settings;
  
  private final String label;
  
  Payload(Span span, List entries, CacheSettings settings, String label) {
    this.span = span;
    this.entries = entries;
    this.settings = settings;
    this.label = label;
  }
  
  public static app.request.Payload.PayloadBuilder builder() {
    return new PayloadBuilder();
  }
  
  public String getLabel() {
    return this.label;
  }
  
  public CacheSettings getSettings() {
    return this.settings;
  }
  
  public List getEntries() {
    return this.entries;
  }
  
  public Span getSpan() {
    return this.span;
  }
  
  /**
   * Each call delegates the whole encoding to PayloadEncoder.encode, and nothing is cached here.
   */
  public byte[] toBytes() {
    return PayloadEncoder.encode(this);
  }
  
  public static final class PayloadBuilder {
    /**
     * Span and settings default to null and label to an empty string, so a bare build() yields a
     * payload with no span, no settings and no entries.
     */
    private Span span = null;
    
    private List entries = new ArrayList();
    
    private CacheSettings settings = null;
    
    private String label = "";
    
    PayloadBuilder() {}
    
    public app.request.Payload.PayloadBuilder addEntry(NamedList entry) {
      this.entries.add(entry);
      return this;
    }
    
    public app.request.Payload build() {
      // The entries list is wrapped, not copied, so calling addEntry after build still appends to
      // the list the built payload exposes.
      return new Payload(this.span, Collections.unmodifiableList(this.entries), this.settings, this.label);
    }
    
    public app.request.Payload.PayloadBuilder setLabel(String label) {
      this.label = label;
      return this;
    }
    
    public app.request.Payload.PayloadBuilder setSettings(CacheSettings settings) {
      this.settings = settings;
      return this;
    }
    
    public app.request.Payload.PayloadBuilder setSpan(Span span) {
      this.span = span;
      return this;
    }
  }
}
