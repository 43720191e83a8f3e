/*
 * Extends the tooltip action with an optional "click" object. Its "metadata" array is kept as is.
 * Its "actions" array is turned into a list by ld.a_2.a using that metadata, then sorted so that
 * e_2 entries are pushed forward. getActionType reduces the list to "link", "button" or the empty
 * string.
 */
package app.actions;

import hd.a_2;
import hd.e_2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ClickableAction extends TooltipAction {
  private List actions; //list of action
  private JSONArray metadata;
  /**
   * Returns -1 whenever the first element is an e_2 and 0 in every other case, so the sort only
   * ever reorders to move e_2 entries ahead.
   */
  private static Comparator clickableFirst = (Comparator<a_2>) (first, second) -> compareActions(first, second);

  public ClickableAction(JSONObject jsonObject) throws JSONException {
    super(jsonObject);
    parseClick(jsonObject);
  }

  private void parseClick(JSONObject jsonObject) {
    JSONObject click = jsonObject.optJSONObject("click");
    // Without a click object both metadata and actions stay null, so getActions returns null and
    // getActionType returns "".
    if (click == null) {
      return;
    }
    metadata = click.optJSONArray("metadata");
    parseActions(click);
  }

  private void parseActions(JSONObject click) {
    JSONArray jaActions = click.optJSONArray("actions");
    if (jaActions != null) {
      // Parse all actions and move e_2 actions to the front
      actions = ld.a_2.a(jaActions, metadata);
      // A null result from the parser, or a list of zero or one entries, is left unsorted.
      if (actions != null && actions.size() > 1) {
        Collections.sort(actions, clickableFirst);
      }
    }
  }

  public List getActions() {
    return actions;
  }

  public JSONArray getMetadata() {
    return metadata;
  }

  public String getActionType() {
    if(actions != null && actions.size() > 0){
      // Link and navigate take priority over publishText, so a list such as [publishText,
      // navigate] yields "link".
      if(hasAction("link") || hasAction("navigate")){  //Hyperlink
        return "link";
      }
      if(hasAction("publishText")){
        return "button";
      }
    }
    return "";
  }

  private boolean hasAction(String actionType){
    // actions is never null here, because getActionType checks it before calling.
    for(int i=0;i<actions.size();i++){
      if(((a_2) actions.get(i)).c().equals(actionType)){
        return true;
      }
    }
    return false;
  }

  private static int compareActions(a_2 first, a_2 second) {
    if (first instanceof e_2) {
      return -1;
    }
    return 0;
  }
}
