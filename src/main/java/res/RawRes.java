package res;

import com.samsung.accessory.pearlmgr.R;

/** The app's raw resources under the names the code reads (see R.raw). */
public final class RawRes {
    public static int zenith_lr_balance = R.raw.zenith_lr_balance;
}
