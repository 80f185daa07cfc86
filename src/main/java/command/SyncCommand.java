package command;

import syncml.CommandGroup;

/** One entry of a SyncML command list; an Atomic or Sequence entry stays open for nested commands. */
public class SyncCommand {
    public String name;
    public boolean open;
    public CommandGroup atomic;
    public CommandGroup sequence;
}
