/*
 * Builds the broadcast filter for a profile receiver. Type 1 matches the two LE audio actions
 * (active device and connection state). Any other value matches headset, A2DP and a vendor LE
 * audio connection-state action.
 */
package app.bluetooth;

import android.content.IntentFilter;

public final class ProfileActionFilter extends IntentFilter {
	public ProfileActionFilter(int type) {
		if (type != 1) {
			addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
			addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
			addAction("com.samsung.accessory.pearlmgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED");
			return;
		}
		addAction("android.bluetooth.action.LE_AUDIO_ACTIVE_DEVICE_CHANGED");
		addAction("android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED");
	}
}
