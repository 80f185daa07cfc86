package syncml;

import collection.LinkedNodeList;

/** SyncML Atomic or Sequence: commands run together, in order. */
public class CommandGroup {
    public int commandId;
    public Meta meta;
    public LinkedNodeList commands;
}
