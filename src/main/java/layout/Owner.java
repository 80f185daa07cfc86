package layout;

/** The view that hosts a tree of layout nodes. */
public interface Owner {
    Object getFocusOwner();
}
