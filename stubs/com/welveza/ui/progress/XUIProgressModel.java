// Stand-in for the firmware-update agent's progress page model (not in the tree): which transfer
// the page shows.
package com.welveza.ui.progress;

public class XUIProgressModel {
    private static final XUIProgressModel instance = new XUIProgressModel();
    public XUIProgressMode mode = XUIProgressMode.NONE;

    public static XUIProgressModel getInstance() {
        return instance;
    }
}
