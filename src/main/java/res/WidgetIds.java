package res;

import com.samsung.accessory.pearlmgr.R;

/** The app's id resources under the names the code reads (see R.id). */
public final class WidgetIds {
    public static int search_back_btn = R.id.search_back_btn;
    public static int search_close_btn = R.id.search_close_btn;
    public static int search_src_text = R.id.search_src_text;
    public static int search_voice_btn = R.id.search_voice_btn;
}
