/*
 * Abstract base for actions read from JSON. The constructor stores the required "type" string.
 * Four public flags start true and are reset together by setFlags. An optional parent link lets
 * actions nest under one another.
 */
package app.actions;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAction implements md.b_2 {

    private BaseAction parent;
    public boolean enabled = true;
    public boolean visible = true;
    public boolean editable = true;
    public boolean removable = true;
    protected String type;

    public BaseAction(JSONObject jsonObject) throws JSONException {
        // getString throws JSONException when "type" is missing, so construction of every subclass
        // fails on such input.
        type = jsonObject.getString("type");
    }


    public BaseAction getParent() {
        return parent;
    }
    public String getType() {
        return type;
    }
    public void setFlags(boolean enable, boolean display, boolean make_editable, boolean removable) {
        enabled = enable;
        visible = display;
        editable = make_editable;
        this.removable = removable;
    }
    public void setParent(BaseAction a) {
        parent = a;
    }
    @Override
    public abstract String toString();
}
