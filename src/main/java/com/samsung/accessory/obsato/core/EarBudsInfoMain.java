package com.samsung.accessory.obsato.core;

import app.device.DeviceSettings;

/**
 * The earbuds' state as the readable family sees it; it is the one DeviceSettings object that
 * CoreService keeps, so what the messages write there is read here too. The battery and
 * placement the status reports write (batteryLeft, placementLeft, ...) are read here as batteryL,
 * placementL, ...; batteryI is the one level shown for both earbuds when they report the same,
 * else -1 (no combined level: the reset check then reads each earbud).
 */
public class EarBudsInfoMain extends DeviceSettings {
    public int batteryL;
    public int batteryR;
    public int batteryI;
    public int placementL;
    public int placementR;
    /** The earbuds' colour code (330 graphite, 331 white), as the screens and the update provider read it. */
    public int deviceColor;

    @Override
    public void updateStatus() {
        batteryL = batteryLeft;
        batteryR = batteryRight;
        batteryCombined = batteryLeft == batteryRight ? batteryLeft : -1;
        batteryI = batteryCombined;
        placementL = placementLeft;
        placementR = placementRight;
        super.updateStatus();
    }
}
