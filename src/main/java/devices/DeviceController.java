package devices;

import android.provider.Settings;

import appcontext.AppContextHolder;

/** The phone's id for the update server, in its "TYPE:value" form (TWID for a phone known by its Android id). */
public final class DeviceController {
    public final int kind;

    public DeviceController(int kind) {
        this.kind = kind;
    }

    public String getDeviceId() {
        String id = Settings.Secure.getString(AppContextHolder.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return "TWID:" + (id == null ? "" : id);
    }
}
