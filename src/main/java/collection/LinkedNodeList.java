package collection;

import node.ListNode;

/**
 * A circular doubly linked list with a sentinel head and one shared cursor: rewind() puts the
 * cursor before the first value, next() moves it on, remove() takes out the value under it.
 */
public class LinkedNodeList {
    public Object head;
    public ListNode cursor;
    public int size;

    public static LinkedNodeList create() {
        LinkedNodeList list = new LinkedNodeList();
        ListNode sentinel = new ListNode(8);
        sentinel.next = sentinel;
        sentinel.previous = sentinel;
        list.head = sentinel;
        list.cursor = sentinel;
        return list;
    }

    public static void rewind(LinkedNodeList list) {
        list.cursor = (ListNode) list.head;
    }

    /** The next value, or null at the end. */
    public static Object next(LinkedNodeList list) {
        ListNode node = list.cursor.next;
        if (node == list.head) {
            return null;
        }
        list.cursor = node;
        return node.value;
    }

    /** The value at index, or null outside the list. */
    public static Object get(int index, LinkedNodeList list) {
        if (index < 0 || index >= list.size) {
            return null;
        }
        ListNode node = ((ListNode) list.head).next;
        for (int i = 0; i < index; i++) {
            node = node.next;
        }
        return node.value;
    }

    /** Takes out the value under the cursor; the cursor moves back to the one before it. */
    public static void remove(LinkedNodeList list) {
        ListNode node = list.cursor;
        if (node == list.head) {
            return;
        }
        node.previous.next = node.next;
        node.next.previous = node.previous;
        list.cursor = node.previous;
        list.size--;
    }
}
