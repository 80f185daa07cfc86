// Stand-in for the firmware-update provider engine's request errors (not in the tree): the error a
// request callback reports.
package com.samsung.accessory.fotaprovider.controller;

public enum RequestError {
    ERROR_DIFFERENT_DEVICE,
    ERROR_FILE_TRANSFER
}
