package res;

import com.samsung.accessory.pearlmgr.R;

/** The app's anim resources under the names the code reads (see R.anim). */
public final class AnimRes {
    public static int activity_fade_in = R.anim.activity_fade_in;
    public static int activity_fade_out = R.anim.activity_fade_out;
}
