package node;

/** A node of a circular doubly linked list; kind tells what the list holds. */
public class ListNode {
    public final int kind;
    public Object value;
    public ListNode next;
    public ListNode previous;

    public ListNode(int kind) {
        this.kind = kind;
    }
}
