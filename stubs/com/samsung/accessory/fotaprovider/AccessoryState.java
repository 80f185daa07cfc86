// Stand-in for the firmware-update provider engine's accessory update states (not in the tree):
// the one state the app names, reporting the update result.
package com.samsung.accessory.fotaprovider;

public enum AccessoryState {
    UPDATE_TO_REPORTING(1);

    private final int value;

    AccessoryState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
