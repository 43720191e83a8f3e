/*
 * Adds an optional tooltip to the base action. optString yields the empty string, not null, when
 * "tooltip" is missing.
 */
package app.actions;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TooltipAction extends BaseAction {
  private String tooltip;

  public TooltipAction(JSONObject jsonObject) throws JSONException {
    super(jsonObject);
    tooltip = jsonObject.optString("tooltip");
  }

  public String getTooltip() {
    return tooltip;
  }
}
