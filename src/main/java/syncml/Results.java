package syncml;

import session.LinkedItem;

/** SyncML Results: the answer to a Get, with references to the command it answers. */
public class Results {
    public int commandId;
    public String messageRef;
    public String commandRef;
    public String targetRef;
    public String sourceRef;
    public LinkedItem items;
}
