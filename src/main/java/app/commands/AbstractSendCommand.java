/*
 * Base for commands that send something in a conversation. The conversation, two ids and a tag are
 * fixed at construction. The flag is set there too but stays mutable, and an optional handler is
 * attached later through setHandler.
 */
package app.commands;

import ce.f0_2;

public abstract class AbstractSendCommand implements com.evdedex.infra.b_2 {

    protected final f0_2 conversation;
    protected ke.d_2 handler = null;
    protected final String primaryId;
    protected final String secondaryId;
    protected final String tag;
    protected boolean flag;

    public AbstractSendCommand(f0_2 conversation, String primaryId, String secondaryId, String tag, boolean flag) {
        this.conversation = conversation;
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.tag = tag;
        this.flag = flag;
    }

    public void setHandler(ke.d_2 handler){
        this.handler = handler;
    }
}
