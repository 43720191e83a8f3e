/*
 * Abstract base for tasks scoped to one brand, holding the brand id that subclasses read when they
 * run.
 */
package app.task;

public abstract class BrandTask implements com.evdedex.infra.b_2 {

    protected String brandId;

    BrandTask() {
    }

    public void attach(ListenerTask listenerTask) {
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

}
