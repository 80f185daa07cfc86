// Stand-in for the firmware-update agent's full-screen page model (not in the tree): the texts a
// full-screen update page shows.
package com.welveza.ui.fullscreen.basefullscreen;

public abstract class XUIBaseFullscreenModel {
    public abstract String getFirmwareVersion();

    public abstract String getWhatsNewText();

    public abstract String getFirmwareSize();
}
