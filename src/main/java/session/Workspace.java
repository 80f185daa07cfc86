package session;

import collection.LinkedNodeList;
import syncml.CommandGroup;

/** The state of one SyncML message being built: its command list and the open Atomic or Sequence. */
public class Workspace {
    public LinkedNodeList commands = LinkedNodeList.create();
    public boolean inAtomic;
    public boolean inSequence;
    public CommandGroup sequence;
}
