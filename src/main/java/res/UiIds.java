package res;

import com.samsung.accessory.pearlmgr.R;

/** The app's id resources under the names the code reads (see R.id). */
public final class UiIds {
    public static int alertTitle = R.id.alertTitle;
}
