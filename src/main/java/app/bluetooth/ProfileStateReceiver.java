/*
 * Routes each broadcast to one of several unrelated handlers, chosen by the type fixed at
 * construction, so one class serves as many receivers. Types 1 and 0 handle the two action sets
 * built by ProfileActionFilter. Profile connection changes update LE audio state or cached
 * operation modes. FMM configuration responses are parsed from a little-endian byte payload into
 * the shared FmmHelper.configA and forwarded. Other types react to bond removal, ring events,
 * app-launch requests and package removal, and the default type unregisters itself. The receiver
 * stores only its type, so all lasting state sits in static fields of the classes it calls.
 */
package app.bluetooth;

import logutil.LogUtil;

import app.message.DeviceName;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.samsung.accessory.obsato.Application;

import res.StringRes;

import app.receiver.TaskRunner;

import logging.AppLog;

import text.Charsets;
import text.StringUtils;

import app.core.CommonHelpers;

import app.message2.FmmConfigGetResult;

import app.message2.SetDeviceInfoMessage;

import app.fmm2.RingManager;

import app.fmm2.FmmConfig;

import app.database.BluetoothCacheReset;

import app.bluetooth2.LeAudioProfile;

import app.bluetooth2.LeAudioStateManager;

import util.AppUtils;

import app.listeners.AppHelper;

import app.fmm3.FmmHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ProfileStateReceiver extends BroadcastReceiver
{
	/**
	 * 0 = BluetoothOperationMode
	 * 1 = BluetoothLeAudioDevice
	 * 2 = FmmDeviceStatusReceiver
	 * 3 = FmmDeviceStatusReceiver
	 * 4 = RingManager
	 * 5 = no action
	 * 6 = RemoveTaskMonitor
	 * 7 = SoundCraftManager
	 * default = ApplicationTriggerReceiver
	 */
	public final int type;

	/**
	 * The only state the receiver holds is this type, so one instance takes the same branch for
	 * every broadcast it receives.
	 */
	public ProfileStateReceiver(int type) {
		this.type = type;
	}

	@Override
	public final void onReceive(final Context context, Intent intent) {
		// Cases 4 to 7 return directly and the others break, so no case falls through into the
		// next.
		switch (type) {
		case 1: {
			String action = CommonHelpers.getActionChecked(context, "context", intent, "intent");
			if (action != null) {
				switch (action) {
					case "android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED":
						BluetoothDevice appContext2 = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");

						if (appContext2 != null) {
							// The state passed on is -1 when the broadcast carries no STATE extra.
							int extraInt = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
							LeAudioStateManager.handleConnectionStateChanged(appContext2, extraInt);
						} else {
							Log.e("Pearl_BluetoothLeAudioDevice", "onConnectionStateChanged() : device == null");
						}
						break;
						case "android.bluetooth.action.LE_AUDIO_ACTIVE_DEVICE_CHANGED":
							BluetoothDevice leAudioContext = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");

							if (leAudioContext != null) {
								AppLog.logDebug("Pearl_BluetoothLeAudioDevice", "onActiveDeviceChanged()");
								// The current state is read back from LeAudioProfile and sent to
								// the same handler that serves connection-state changes.
								int connectionState = LeAudioProfile.getConnectionState(leAudioContext);
								LeAudioStateManager.handleConnectionStateChanged(leAudioContext, connectionState);
							} else {
								Log.e("Pearl_BluetoothLeAudioDevice", "onActiveDeviceChanged() : device == null");
							}
							break;
				}
			}
			break;
		}
		case 2: {
			String action2 = CommonHelpers.getActionChecked(context, "context", intent, "intent");
			if (action2 != null) {
				switch (action2) {
					// Per earbud the payload holds 61 bytes when revision is below 2, 82 bytes for
					// revisions 2 and 3, and 247 bytes above 3, after a 2-byte header of revision
					// and presence.
					case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_GET_FMM_CONFIG_RESP": {
						AppLog.logInfo("Pearl_FmmDeviceStatusReceiver", "ACTION_MSG_ID_GET_FMM_CONFIG_RESP");
						byte[] getFmmConfigExtra = intent.getByteArrayExtra("getFmmConfig");

						// Little-endian order matters only for the 4-byte getInt reads. Bytes 05
						// 00 00 00 give maxN 5.
						ByteBuffer byteBuffer = ByteBuffer.wrap(getFmmConfigExtra).order(ByteOrder.LITTLE_ENDIAN);
						AppHelper.checkNotNullParam(byteBuffer, "order(...)");

						Log.i("Pearl_FmmManager", "responseGetDeviceInfo");
						FmmConfig fmmConfig = FmmHelper.configA;
						AppHelper.checkParamNotNull(fmmConfig, "fmmConfig");
						byte[] newByteArray = byteBuffer.array();
						AppHelper.checkNotNullParam(newByteArray, "array(...)");
						if (Application.isDebuggable) {
							// The payload holds secret keys and tokens, so only its size is logged
							Log.i("Pearl_FmmManager", "GET_FMM_CONFIG : " + newByteArray.length + " bytes");
						}
						// The revision is read first because later fields depend on it: the key
						// masking, the token size, whether an IV is present and whether the
						// lost-mode block is present.
						fmmConfig.revision = byteBuffer.get();
						// High nibble flags the left earbud's data, low nibble the right one's
						byte presenceByte = byteBuffer.get();
						// Example: 0x11 marks both earbuds and 0x10 only the left. With 0x12 the
						// low nibble is 2, so the right earbud is treated as absent.
						boolean hasLeft = (byte) ((presenceByte & 0xF0) >> 4) == 1;
						boolean hasRight = (byte) (presenceByte & 0xF) == 1;
						// If the payload is too short, a get throws and the exception is caught
						// here. Fields already parsed keep their new values, the rest keep
						// whatever configA held, and the config is still logged and sent.
						try {
							if (hasLeft) {
								byte leftByte2 = byteBuffer.get();
								String leftFindingSupport = "";
								// Tri-state mapping: -1 gives an empty string, 1 gives "Y" and any
								// other value gives "N". The E2E and lost-mode bytes use the same
								// mapping.
								if (leftByte2 != -1) {
									if (leftByte2 == 1) {
										leftFindingSupport = "Y";
									} else {
										leftFindingSupport = "N";
									}
								}
								fmmConfig.leftFindingSupport = leftFindingSupport;
								byte leftE2e = byteBuffer.get();
								fmmConfig.leftE2e = leftE2e != -1 ? leftE2e == 1 ? "Y" : "N" : "";
								byte[] newBytechan = new byte[16];
								for (int i = 0; i < 16; i++) {
									newBytechan[i] = byteBuffer.get();
								}
								// From revision 3 the 16 bytes go through FmmHelper.xorMask before
								// the validity check and Base64 encoding. An invalid result is
								// stored as an empty string.
								if (fmmConfig.revision < 3) {
									fmmConfig.leftSecretKey = FmmHelper.hasValidData(newBytechan) ? FmmHelper.encodeBase64(newBytechan) : "";
								} else {
									byte[] newBytechan2 = FmmHelper.xorMask(newBytechan);
									fmmConfig.leftSecretKey = FmmHelper.hasValidData(newBytechan2) ? FmmHelper.encodeBase64(newBytechan2) : "";
								}
								int leftMaxN = byteBuffer.getInt();
								// A zero count is stored as -1.
								if (leftMaxN == 0) {
									leftMaxN = -1;
								}
								fmmConfig.leftMaxN = leftMaxN;
								fmmConfig.leftRegion = byteBuffer.get();
								// The length byte is signed. A raw 0xC8 reads as -56, and the
								// clamp below turns it into an empty token.
								byte leftTokenLength = byteBuffer.get();
								// Below revision 2 the token field is 26 bytes and has no IV. From
								// revision 2 it is 31 bytes and is followed by a 16-byte IV.
								if (fmmConfig.revision < 2) {
									byte[] newByteArray2 = new byte[26];
									for (int i = 0; i < 26; i++) {
										newByteArray2[i] = byteBuffer.get();
									}
									// The length is clamped to 0..26. For example, 40 becomes 26
									// and -3 becomes 0. The full 26 bytes are still consumed, so
									// the next field's offset does not move.
									int min = Math.min(leftTokenLength, 26);
									int max = Math.max(min, 0);
									fmmConfig.leftFmmToken = new String(newByteArray2, 0, max, Charsets.UTF8);
								} else {
									byte[] newByteArray3 = new byte[31];
									for (int i = 0; i < 31; i++) {
										newByteArray3[i] = byteBuffer.get();
									}
									int min2 = Math.min(leftTokenLength, 31);
									int max2 = Math.max(min2, 0);
									fmmConfig.leftFmmToken = new String(newByteArray3, 0, max2, Charsets.UTF8);
									byte[] newByteArray4 = new byte[16];
									for (int i = 0; i < 16; i++) {
										newByteArray4[i] = byteBuffer.get();
									}
									if (fmmConfig.revision < 3) {
										fmmConfig.leftIv = FmmHelper.hasValidData(newByteArray4) ? FmmHelper.encodeBase64(newByteArray4) : "";
									} else {
										byte[] newByteArray5 = FmmHelper.xorMask(newByteArray4);
										fmmConfig.leftIv = FmmHelper.hasValidData(newByteArray5) ? FmmHelper.encodeBase64(newByteArray5) : "";
									}
								}
								byte[] newByteArray6 = new byte[11];
								for (int i = 0; i < 11; i++) {
									newByteArray6[i] = byteBuffer.get();
								}
								// The serial number has no length byte, so all 11 bytes are
								// decoded when FmmHelper.hasValidData accepts them.
								fmmConfig.leftSerialNumber = FmmHelper.hasValidData(newByteArray6) ? new String(newByteArray6, Charsets.UTF8) : "";
								// The lost-mode block exists only above revision 3. It holds a
								// state byte, a length byte, a 42-byte prefix, a length byte and a
								// 120-byte link, and each string is clamped like the token.
								if (fmmConfig.revision > 3) {
									byte lostModeState = byteBuffer.get();
									fmmConfig.leftLostModeState = lostModeState != -1 ? lostModeState == 1 ? "Y" : "N" : "";
									byte prefixLength = byteBuffer.get();
									byte[] prefixBytes = new byte[42];
									for (int i = 0; i < 42; i++) {
										prefixBytes[i] = byteBuffer.get();
									}
									fmmConfig.leftLostModePrefix = new String(prefixBytes, 0, Math.max(Math.min(prefixLength, 42), 0), Charsets.UTF8);
									byte linkLength = byteBuffer.get();
									byte[] linkBytes = new byte[120];
									for (int i = 0; i < 120; i++) {
										linkBytes[i] = byteBuffer.get();
									}
									fmmConfig.leftLostModeLink = new String(linkBytes, 0, Math.max(Math.min(linkLength, 120), 0), Charsets.UTF8);
								}
							}
							// The right block has the same layout as the left and starts
							// immediately after it. For a revision 4 payload with both earbuds, it
							// begins at offset 2 + 247 = 249.
							if (hasRight) {
								byte rightFindingSupport = byteBuffer.get();
								fmmConfig.rightFindingSupport = rightFindingSupport != -1 ? rightFindingSupport == 1 ? "Y" : "N" : "";
								byte rightE2e = byteBuffer.get();
								fmmConfig.rightE2e = rightE2e != -1 ? rightE2e == 1 ? "Y" : "N" : "";
								byte[] newByteArray7 = new byte[16];
								for (int i = 0; i < 16; i++) {
									newByteArray7[i] = byteBuffer.get();
								}
								if (fmmConfig.revision < 3) {
									fmmConfig.rightSecretKey = FmmHelper.hasValidData(newByteArray7) ? FmmHelper.encodeBase64(newByteArray7) : "";
								} else {
									byte[] newByteArray8 = FmmHelper.xorMask(newByteArray7);
									fmmConfig.rightSecretKey = FmmHelper.hasValidData(newByteArray8) ? FmmHelper.encodeBase64(newByteArray8) : "";
								}
								int rightMaxN = byteBuffer.getInt();
								if (rightMaxN == 0) {
									rightMaxN = -1;
								}
								fmmConfig.rightMaxN = rightMaxN;
								fmmConfig.rightRegion = byteBuffer.get();
								byte rightTokenLength = byteBuffer.get();
								if (fmmConfig.revision < 2) {
									byte[] newByteArray9 = new byte[26];
									for (int i = 0; i < 26; i++) {
										newByteArray9[i] = byteBuffer.get();
									}
									int min3 = Math.min(rightTokenLength, 26);
									int max3 = Math.max(min3, 0);
									fmmConfig.rightFmmToken = new String(newByteArray9, 0, max3, Charsets.UTF8);
								} else {
									byte[] newByteArray10 = new byte[31];
									for (int i = 0; i < 31; i++) {
										newByteArray10[i] = byteBuffer.get();
									}
									int min4 = Math.min(rightTokenLength, 31);
									int max4 = Math.max(min4, 0);
									fmmConfig.rightFmmToken = new String(newByteArray10, 0, max4, Charsets.UTF8);

									byte[] newByteArray11 = new byte[16];
									for (int i = 0; i < 16; i++) {
										newByteArray11[i] = byteBuffer.get();
									}
									if (fmmConfig.revision < 3) {
										fmmConfig.rightIv = FmmHelper.hasValidData(newByteArray11) ? FmmHelper.encodeBase64(newByteArray11) : "";
									} else {
										byte[] newByteArray12 = FmmHelper.xorMask(newByteArray11);
										fmmConfig.rightIv = FmmHelper.hasValidData(newByteArray12) ? FmmHelper.encodeBase64(newByteArray12) : "";
									}
								}
								byte[] newByteArray13 = new byte[11];
								for (int i = 0; i < 11; i++) {
									newByteArray13[i] = byteBuffer.get();
								}
								fmmConfig.rightSerialNumber = FmmHelper.hasValidData(newByteArray13) ? new String(newByteArray13, Charsets.UTF8) : "";
								if (fmmConfig.revision > 3) {
									byte lostModeState = byteBuffer.get();
									fmmConfig.rightLostModeState = lostModeState != -1 ? lostModeState == 1 ? "Y" : "N" : "";
									byte prefixLength = byteBuffer.get();
									byte[] prefixBytes = new byte[42];
									for (int i = 0; i < 42; i++) {
										prefixBytes[i] = byteBuffer.get();
									}
									fmmConfig.rightLostModePrefix = new String(prefixBytes, 0, Math.max(Math.min(prefixLength, 42), 0), Charsets.UTF8);
									byte linkLength = byteBuffer.get();
									byte[] linkBytes = new byte[120];
									for (int i = 0; i < 120; i++) {
										linkBytes[i] = byteBuffer.get();
									}
									fmmConfig.rightLostModeLink = new String(linkBytes, 0, Math.max(Math.min(linkLength, 120), 0), Charsets.UTF8);
								}
							}
						} catch (Exception exception) {
							exception.printStackTrace();
						}
						// These steps run whether or not parsing finished. The result is sent with
						// the connected device's address.
						fmmConfig.logConfig();
						new FmmConfigGetResult(Application.coreService.deviceStatus.address, FmmHelper.configA).send(context);
						FmmHelper.configA.updateLostDeviceState();
						break;
					} case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT": {
						FmmConfig tmpConfigA;
						AppLog.logInfo("Pearl_FmmDeviceStatusReceiver", "ACTION_MSG_ID_SET_FMM_CONFIG_RESULT");
						// A missing response extra defaults to 1, so it is handled as a failure.
						int intResult = intent.getIntExtra("response", 1);
						Log.i("Pearl_FmmManager", "responseSetDeviceInfo");
						new SetDeviceInfoMessage(Application.coreService.deviceStatus.address, FmmHelper.configA.extra, intResult).send(context);
						if (intResult == 0) {
							// Only a zero result triggers the follow-up DeviceName message to the
							// device.
							Application.coreService.sendMessage(new DeviceName());
						} else {
							// On any non-zero result, configA is replaced by the configB object
							// and its lost-device state is applied again.
							tmpConfigA = FmmHelper.configB;
							FmmHelper.configA = tmpConfigA;
							tmpConfigA.updateLostDeviceState();
						}
						break;
					}
				}
			}
			break;
		}
		case 0:
		{
			AppHelper.checkParamNotNull(context, "context");
			AppHelper.checkParamNotNull(intent, "intent");
			try {
				BluetoothDevice bluetoothDeviceExtra = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
				AppHelper.checkNotNullNpe(bluetoothDeviceExtra);

				String address = bluetoothDeviceExtra.getAddress();
				int intExtraState = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
				// An empty or null address goes to the catch below, so no mode is cached for it.
				if (address == null || address.length() == 0) {
					throw new Exception("address is empty");
				}
				String action = intent.getAction();
				if (action != null) {
					switch (action) {
						// Each action places the state in its own argument of
						// resolveOperationMode: headset third, A2DP fourth, vendor LE audio fifth,
						// with null in the others. A mode is updated only when one is already
						// cached for the address.
						case "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED": {
							BtOperationMode btOperationMode3 = BtOperationMode.INSTANCE;
							Integer mode3 = btOperationMode3.getCachedMode(address);
							if (mode3 != null) {
								btOperationMode3.putCachedMode(BtOperationMode.resolveOperationMode(address, mode3, null, intExtraState, null), address);
							}
							break;
						}
						case "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED": {
							BtOperationMode btOperationMode2 = BtOperationMode.INSTANCE;
							Integer mode2 = btOperationMode2.getCachedMode(address);
							if (mode2 != null) {
								btOperationMode2.putCachedMode(BtOperationMode.resolveOperationMode(address, mode2, intExtraState, null, null), address);
							}
							break;
						}
						case "com.samsung.accessory.pearlmgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED": {
							BtOperationMode btOperationMode = BtOperationMode.INSTANCE;
							Integer mode = btOperationMode.getCachedMode(address);
							if (mode != null) {
								btOperationMode.putCachedMode(BtOperationMode.resolveOperationMode(address, mode, null, null, intExtraState), address);
							}
							break;
						}
					}
				}
			} catch (Throwable th) {
				String logTag = "Pearl_BluetoothOperationMode";
				Log.e(logTag, "onReceive() : Exception : " + th.getMessage());
			}
			break;
		}
		case 3: {
			String firstAddress;
			AppLog.logInfo("Pearl_FmmDeviceStatusReceiver", "onReceive() : " + CommonHelpers.getActionChecked(context, "context", intent, "intent"));
			if (intent.getAction() != null && AppHelper.equalsNullSafe(intent.getAction(), "android.bluetooth.device.action.BOND_STATE_CHANGED")) {
				// Integer.MIN_VALUE defaults never equal 10, so a broadcast without bond-state
				// extras never passes the checks below.
				int intExtra2 = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", Integer.MIN_VALUE);
				int intExtraPreviousStatus2 = intent.getIntExtra("android.bluetooth.device.extra.PREVIOUS_BOND_STATE", Integer.MIN_VALUE);
				BluetoothDevice extraDevice2 = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
				AppHelper.checkNotNullNpe(extraDevice2);


				if (extraDevice2.getAddress() != null) {
					firstAddress = extraDevice2.getAddress();
				} else {
					firstAddress = "";
				}

				// 10 is BluetoothDevice.BOND_NONE. The check fires only when the local address
				// from AppUtils.getLocalAddress loses its bond, and not when the previous state
				// was already BOND_NONE.
				if (AppHelper.equalsNullSafe(firstAddress, AppUtils.getLocalAddress()) && intExtra2 == 10 && intExtra2 != intExtraPreviousStatus2) {
					// The task is posted to the Handler of the thread running onReceive, so it
					// runs only after onReceive returns.
					new Handler().post(new TaskRunner("REMOVE", 22, context));
				}
				// When BluetoothCacheReset.shouldReset accepts the device, a fresh unbond sets the
				// lost-device notice preference for its address.
				if (BluetoothCacheReset.shouldReset(extraDevice2)) {
					if (intExtra2 == 10 && intExtra2 != intExtraPreviousStatus2) {
						AppHelper.putPreference("fmm_check_notice_lost_device", true, extraDevice2.getAddress(), false);
					}
				}
			}
			break;
		}
		case 4: {
			String action3 = CommonHelpers.getActionChecked(context, "context", intent, "intent");
			AppLog.logInfo("Pearl_RingManager", "onReceive : " + action3);

			String action = intent.getAction();
			// Every path in this case returns from onReceive rather than breaking.
			if (action == null) {
				return;
			}
			switch (action) {
				case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
					// During a call or an SCO update, finding is stopped only while RingManager is
					// enabled.
					if (RingManager.enabled) {
						RingManager.stopFinding(null);
						return;
					}
					return;
				case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
					if (RingManager.enabled) {
						RingManager.stopFinding(null);
						return;
					}
					return;
					case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_FIND_MY_EARBUDS_STOP":
						// A stop that comes from the device is tagged "fromDevice". Other stops
						// pass null.
						RingManager.stopFinding("fromDevice");
						return;
				case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
				case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
					// On either kind of disconnect, the toast uses the tablet or phone string as
					// AppUtils.isTablet reports. Finding is stopped whether or not the toast is
					// shown.
					if (RingManager.toastEnabled) {
						Toast.makeText(context, context.getResources().getString(AppUtils.isTablet() ? StringRes.settings_find_my_gear_disconnected_toast_tablet : StringRes.settings_find_my_gear_disconnected_toast), Toast.LENGTH_SHORT).show();
					}
					RingManager.stopFinding(null);
					return;
				default:
					return;
			}
		}
		case 5: {
			// Type 5 only checks its arguments and handles nothing.
			AppHelper.checkParamNotNull(context, "context");
			AppHelper.checkParamNotNull(intent, "intent");
			return;
		}
		case 6: {
			String action4 = CommonHelpers.getActionChecked(context, "context", intent, "intent");
			LogUtil.logWithTag("onReceive() : ", action4, "Pearl_RemoveTaskMonitor");

			// Only actions for which StringUtils.contains finds the start-device-plugin action are
			// handled.
			if (action4 != null && StringUtils.contains(action4, "com.samsung.android.app.watchmanager.ACTION_START_DEVICE_PLUGIN")) {
				String stringExtra = intent.getStringExtra("package_name");
				LogUtil.logWithTag("handleStartDevicePlugin() startTargetApp: ", stringExtra, "Pearl_RemoveTaskMonitor");
				Context context2 = Application.instance;

				AppHelper.checkNotNullParam(context2, "getContext(...)");
				AppHelper.checkNotNullNpe(stringExtra);

				Log.i("Pearl_UhmFwUtil", "selfTerminateApplication(): " + stringExtra + " mActivity.getPackageName(): " + context2.getPackageName());
				// The app kills its own process when StringUtils.contains does not find this
				// package's name in the requested package_name.
				if (!StringUtils.contains(stringExtra, context2.getPackageName())) {
					Log.i("Pearl_UhmFwUtil", "selfTerminateApplication(): done");
					AppUtils.killApplication(context2.getPackageName());
				}
			}
			return;
		}
		case 7: {
			String str;
			String action5 = CommonHelpers.getActionChecked(context, "context", intent, "intent");
			Log.i("Pearl_SoundCraftManager", "onReceive() : " + action5);

			if (intent.getAction() != null) {
				if (intent.getData() != null) {
					Uri data = intent.getData();
					AppHelper.checkNotNullNpe(data);

					// For package broadcasts, the scheme-specific part of a data URI such as
					// package:com.example.app is the package name. Without data, the name is
					// empty.
					str = data.getSchemeSpecificPart();
					AppHelper.checkNotNullParam(str, "getSchemeSpecificPart(...)");
				} else {
					str = "";
				}
				Log.i("Pearl_SoundCraftManager", "onReceive() packageName : " + str);
				String action = intent.getAction();
				// Only removals are handled, and in this branch a removal only leads to log lines.
				if (action != null && action.equals("android.intent.action.PACKAGE_REMOVED")) {
					Log.i("Pearl_SoundCraftManager", "handlePackageRemoved()");
					if (TextUtils.isEmpty(str)) {
						Log.i("Pearl_SoundCraftManager", "packageName is Empty");
					} else if (TextUtils.isEmpty(null)) {
						Log.i("Pearl_SoundCraftManager", "Not found routineId for this package");
					}
				}
			}
			return;
		}
		default: {
			Log.i("ApplicationTriggerReceiver", "onReceived()");
			// A null context returns before unregistering, so the receiver stays registered.
			if (context == null) {
				return;
			}

			// The receiver unregisters itself from the context, so it handles only the first
			// broadcast it receives.
			context.unregisterReceiver(this);
			Log.i("ApplicationTriggerReceiver", "ApplicationTriggerReceiver unRegistered");
			break;
		}
		}
	}
}
