/*
 * Base for brand tasks that report through a SocketTaskListener instead of a TaskListener.
 */
package app.task;

public abstract class SocketTask extends BrandTask {

    protected SocketTaskListener socketListener;

    public void setSocketListener(SocketTaskListener listener) {
        this.socketListener = listener;
    }

}
