/*
 * Immutable pair of a name and a list of items, created through NamedListBuilder. Payload collects
 * these as its entries.
 */
package app.request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NamedList {
  private static final app.request.NamedList DEFAULT = new NamedListBuilder().build();
  
  private final String name;
  
  private final List items;
  
  NamedList(String name, List items) {
    this.name = name;
    this.items = items;
  }
  
  public static app.request.NamedList.NamedListBuilder builder() {
    return new NamedListBuilder();
  }
  
  public List getItems() {
    return this.items;
  }
  
  public String getName() {
    return this.name;
  }
  
  public static final class NamedListBuilder {
    /**
     * These defaults give an empty name and an empty list when the setters are skipped.
     */
    private String name = "";
    
    private List items = new ArrayList();
    
    NamedListBuilder() {}
    
    public app.request.NamedList build() {
      // unmodifiableList wraps rather than copies, so a list passed to setItems stays shared and
      // later changes to it show through getItems.
      return new NamedList(this.name, Collections.unmodifiableList(this.items));
    }
    
    public app.request.NamedList.NamedListBuilder setItems(List items) {
      this.items = items;
      return this;
    }
    
    public app.request.NamedList.NamedListBuilder setName(String name) {
      this.name = name;
      return this;
    }
  }
}
