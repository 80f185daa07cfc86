/*
 * Declares no members; an empty interface in the app update package.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.appUpdate;

public interface IDeviceInformationListener {
}
