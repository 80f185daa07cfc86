/*
 * Holds one list item's type, title and value items, with the value list starting empty rather
 * than null.
 */
package app.message;

import app.listeners.AppHelper;

public final class ItemInfo {
    public ItemType type = ItemType.EVENT;
    public String title = "";
    public MsgValueItem[] valueItemList = new MsgValueItem[0];

    public final MsgValueItem[] getValueItemList() {
        MsgValueItem[] items = this.valueItemList;
        if (items != null) {
            return items;
        }
        // Reached only if valueItemList was set to null after construction; throwLateinitError is
        // expected to throw, and the throw after it covers the case where it returns.
        AppHelper.throwLateinitError("valueItemList");
        throw null;
    }
}
