package com.samsung.accessory.obsato.core;

import app.device.DeviceSettings;

/**
 * The earbuds' state as the readable family sees it; it is the one DeviceSettings object that
 * CoreService keeps, so what the messages write there is read here too.
 */
public class EarBudsInfoMain extends DeviceSettings {
}
