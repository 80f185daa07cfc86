package res;

import com.samsung.accessory.pearlmgr.R;

/** The app's style resources under the names the code reads (see R.style). */
public final class StyleIds {
    public static int FontSemiBold = R.style.FontSemiBold;
}
