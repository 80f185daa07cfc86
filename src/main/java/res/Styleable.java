package res;

import com.samsung.accessory.pearlmgr.R;

/** The app's styleable resources under the names the code reads (see R.styleable). */
public final class Styleable {
    public static int[] AppCompatTextView = R.styleable.AppCompatTextView;
    public static int AppCompatTextView_emojiCompatEnabled = R.styleable.AppCompatTextView_emojiCompatEnabled;
}
