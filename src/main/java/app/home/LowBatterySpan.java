/*
 * Wraps text and, when the battery level is below 10, colors its whole length with the low battery
 * color from NotificationDefaults.getColor; e.g. level 9 colors every character, while 10 and
 * above leave the text plain.
 */
package app.home;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.samsung.accessory.obsato.Application;
import res.ColorIds;
import compat.NotificationDefaults;

public final class LowBatterySpan extends SpannableString {

    public LowBatterySpan(String str, int batteryLevel) {
        super(str);

        if (batteryLevel < 10) {
            Application application = Application.instance;
            int color_battery_text_low = ColorIds.color_battery_text_low;
            int color = NotificationDefaults.getColor(application, color_battery_text_low);
            setSpan(new ForegroundColorSpan(color), 0, length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }
}
