package com.samsung.accessory.obsato.core.searchable.command;

/**
 * The action behind a search result row that carries its own switch (SearchFactory makes one per
 * layout key): getData reads the current state for the row, doAction applies a new one on the
 * earbuds and then reports back through the listener given to setOnUIUpdate.
 */
public interface Controller {

    void doAction(Object value, int showIndex);

    Object getData(Object value);

    void setOnUIUpdate(OnUIUpdateListener uiUpdateListener);

    /** Told when a row needs redrawing: the code (1002 after an action), the row index and a status. */
    interface OnUIUpdateListener {
        void onUIUpdate(int code, int itemPosition, boolean status);
    }
}
