/*
 * Builds an outgoing message that carries one noise-control state byte. Constructing it also has
 * side effects: it sends an update broadcast, stores the state for the current device, and calls
 * j1 with the state and the gear manager.
 */
package app.message;

import android.content.Intent;

import com.samsung.accessory.obsato.Application;

import app.listeners.AppHelper;
import util.AppUtils;

public final class MsgNoiseControls extends BaseMessage {
  public MsgNoiseControls(final byte nc) {
    super((byte) 120);
    noiseControlState = nc;

    AppUtils.sendBroadcast(Application.instance,
        new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE"));
    AppHelper.putIntegerForCurrentDevice("preference_noise_controls.noise_control_state", nc);
    com.bumptech.glide.d_2.j1(nc, Application.coreService.gearManager);
  }
  @Override
  public final byte[] getExtraPayload() {
    // The extra payload is exactly the single state byte.
    return new byte[]{noiseControlState};
  }
  public final byte noiseControlState;
}
