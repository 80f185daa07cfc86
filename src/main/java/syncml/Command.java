package syncml;

import session.LinkedItem;

/** A SyncML command (Add, Replace, Get, ...): id, label, credential, data type and items. */
public class Command {
    public int commandId;
    public String label;
    public Credential credential;
    public String dataType;
    public LinkedItem items;
}
