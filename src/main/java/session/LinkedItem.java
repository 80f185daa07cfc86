package session;

/** A singly linked list of values, given by its first node. */
public class LinkedItem {
    public Object value;
    public LinkedItem next;

    /** Adds value at the end; returns the list's first node (a new one when head is null). */
    public static LinkedItem append(LinkedItem head, Object value) {
        LinkedItem node = new LinkedItem();
        node.value = value;
        if (head == null) {
            return node;
        }
        LinkedItem last = head;
        while (last.next != null) {
            last = last.next;
        }
        last.next = node;
        return head;
    }
}
