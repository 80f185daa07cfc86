package app.controller;

import update.UiUpdateListener;

/**
 * Controller for one on/off setting; doAction2 applies a new checked state and getData2 reads the
 * stored one.
 */
public interface PearlController {

    Boolean getData2();

    void setUiUpdateListener(UiUpdateListener listener);

    void doAction2(int itemId, Boolean checked);

    /** The stored state as the search rows' switches read it. */
    default boolean isChecked() {
        return getData2();
    }
}
