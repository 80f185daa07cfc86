package com.samsung.accessory.obsato;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.companion.CompanionDeviceManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import app.notification.NotificationUtil;

import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;

import earbuds.Earbuds;

import host.AssistantSettingsProvider;
import host.DeviceDashboardProvider;
import host.DeviceRegistryProvider;
import host.PluginInfoService;

import registry.DeviceRegistryContract;

import util.AppUtils;

import welnetix.AomManager;

import java.util.Collections;
import java.util.UUID;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothA2dp;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.ReflectionHelpers;

/**
 * Pairs the earbuds stand-in with the phone Robolectric simulates: a bonded device with its name
 * and address, and every RFCOMM socket the app opens to it served by the stand-in.
 */
@Implements(BluetoothDevice.class)
public class EarbudsLink extends ShadowBluetoothDevice {
    public static final String NAME = "Earbuds stand-in";
    public static final String ADDRESS = "00:11:22:33:44:55";
    public static Earbuds earbuds;

    public static Earbuds pair(Context context) {
        earbuds = new Earbuds(NAME, ADDRESS);
        shadowOf((android.app.Application) context.getApplicationContext()).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(NAME);
        // The phone's record of bonded earbuds carries their name as its alias until it is renamed.
        shadowDevice.setAlias(NAME);
        shadowDevice.setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED);
        // The user accepted the phone's two prompts for this app, as the first run asks: the earbuds associated with it
        // (its companion device) and its notification listener given access.
        shadowOf(context.getSystemService(CompanionDeviceManager.class)).addAssociation(ADDRESS);
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", NotificationUtil.getNotificationListenerName());
        // The host app is on the phone (no optional features in its metadata); it hands these earbuds to the plug-in
        // as the device it launches it for.
        PackageInfo host = new PackageInfo();
        host.packageName = AppUtils.WATCH_MANAGER_PACKAGE;
        host.applicationInfo = new ApplicationInfo();
        host.applicationInfo.packageName = host.packageName;
        host.applicationInfo.metaData = new Bundle();
        shadowOf(context.getPackageManager()).installPackage(host);
        UhmFwUtil.setLastLaunchDeviceId(ADDRESS);
        // It keeps them in its device registry: this app's package, their name and address.
        Robolectric.buildContentProvider(DeviceRegistryProvider.class).create(DeviceRegistryProvider.AUTHORITY);
        ContentValues row = new ContentValues();
        row.put("package_name", context.getPackageName());
        row.put("device_name", NAME);
        row.put("bt_id", ADDRESS);
        context.getContentResolver().insert(DeviceRegistryContract.CONTENT_URI, row);
        // Its device dashboard, where the plug-in keeps their row.
        Robolectric.buildContentProvider(DeviceDashboardProvider.class).create(DeviceDashboardProvider.AUTHORITY);
        // Its plug-in info service, found by its action and bound as the app binds it.
        Intent plugins = new Intent(PluginInfoService.ACTION);
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = host.packageName;
        service.serviceInfo.name = PluginInfoService.class.getName();
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(plugins, service);
        ComponentName component = new ComponentName(host.packageName, service.serviceInfo.name);
        shadowOf((android.app.Application) context.getApplicationContext()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(plugins).setComponent(component), component, Robolectric.buildService(PluginInfoService.class).create().get().onBind(plugins));
        return earbuds;
    }

    /**
     * The voice assistant on the phone, its agent and wake-up service installed, set up as its first run leaves it: its
     * settings provider (the stand-in) keeps its wake-up phrase and language.
     */
    public static void installAssistant(Context context) {
        for (String name : new String[] {AomManager.AGENT_PACKAGE, AomManager.WAKEUP_PACKAGE}) {
            PackageInfo assistant = new PackageInfo();
            assistant.packageName = name;
            assistant.applicationInfo = new ApplicationInfo();
            assistant.applicationInfo.packageName = name;
            shadowOf(context.getPackageManager()).installPackage(assistant);
        }
        Robolectric.buildContentProvider(AssistantSettingsProvider.class).create(AssistantSettingsProvider.AUTHORITY);
        String[] settings = {"wakeup_phrase", "Hi welnetix", "welnetix_locale", "en-US"};
        for (int i = 0; i < settings.length; i += 2) {
            ContentValues value = new ContentValues();
            value.put("value", settings[i + 1]);
            context.getContentResolver().update(Uri.parse(AomManager.SETTINGS_URI + settings[i]), value, null, null);
        }
    }

    /**
     * Pairs the earbuds, brings their audio links up and has the app's CoreService open its serial
     * link, then waits until their extended status has been read.
     */
    public static Earbuds connect(Context context) throws InterruptedException {
        pair(context);
        idle();
        connectAudio(context);
        com.samsung.accessory.obsato.Application.getCoreService().connectToDevice();
        for (int i = 0; i < 100 && !com.samsung.accessory.obsato.Application.getCoreService().isExtendedStatusReady(); i++) {
            idle();
        }
        return earbuds;
    }

    public static void idle() throws InterruptedException {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }

    public static BluetoothDevice device(Context context) {
        return context.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(ADDRESS);
    }

    /**
     * The earbuds' audio links come up, and the phone says so the way it does: the headset and
     * A2DP connection broadcasts.
     */
    public static void connectAudio(Context context) {
        app.bluetooth3.BluetoothManager manager = com.samsung.accessory.obsato.Application.bluetoothManager;
        if (manager != null && manager.headsetProxy != null && manager.a2dpProxy != null) {
            connectProfiles(manager.headsetProxy, manager.a2dpProxy, device(context));
        }
        for (String action : new String[] {BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED}) {
            announce(context, action, device(context), BluetoothProfile.STATE_CONNECTED);
        }
    }

    /** The phone's broadcast that a profile link to the device went from the other state to state. */
    static void announce(Context context, String action, BluetoothDevice device, int state) {
        Intent intent = new Intent(action);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        intent.putExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, BluetoothProfile.STATE_CONNECTED - state);
        intent.putExtra(BluetoothProfile.EXTRA_STATE, state);
        context.sendBroadcast(intent);
    }

    /**
     * The phone's A2DP link answers the app's connect and disconnect (hidden calls it makes by
     * reflection) for a bonded device as Robolectric's headset link does, and says so with its
     * broadcast. Registered for every test in robolectric.properties.
     */
    @Implements(BluetoothA2dp.class)
    public static class A2dpLink extends ShadowBluetoothA2dp {
        @Implementation
        protected boolean connect(BluetoothDevice device) {
            return change(device, BluetoothProfile.STATE_CONNECTED);
        }

        @Implementation
        protected boolean disconnect(BluetoothDevice device) {
            return change(device, BluetoothProfile.STATE_DISCONNECTED);
        }

        private boolean change(BluetoothDevice device, int state) {
            if (device.getBondState() != BluetoothDevice.BOND_BONDED || getConnectionState(device) == state) {
                return false;
            }
            addDevice(device, state);
            announce(RuntimeEnvironment.getApplication(), BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED, device, state);
            return true;
        }
    }

    /** The phone's headset and A2DP links to the earbuds are up. */
    public static void connectProfiles(BluetoothProfile headset, BluetoothProfile a2dp, BluetoothDevice device) {
        shadowOf((BluetoothHeadset) headset).addConnectedDevice(device);
        shadowOf((BluetoothA2dp) a2dp).addDevice(device, BluetoothProfile.STATE_CONNECTED);
    }

    @RealObject
    private BluetoothDevice device;

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) {
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        // As the platform's socket, it knows the device it connects to.
        ReflectionHelpers.setField(socket, "mDevice", device);
        ShadowBluetoothSocket shadowSocket = shadowOf(socket);
        earbuds.serve(shadowSocket.getOutputStreamSink(), shadowSocket.getInputStreamFeeder(), socket::isConnected);
        return socket;
    }
}
