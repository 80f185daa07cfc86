// Copy of compose-ui's internal node.Owner (not public API): getFocusOwner, which FmmHelper reads.
package layout;

/** The view that hosts a tree of layout nodes. */
public interface Owner {
    Object getFocusOwner();
}
