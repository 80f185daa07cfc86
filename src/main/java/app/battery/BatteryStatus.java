/*
 * Holds one immutable battery reading for a device, stamped with its creation time, and turns it
 * into display text. getStatusText picks a layout by device type and combines percentages with
 * string resources taken from the application instance. Earbuds show left, right and case levels,
 * rings show ring and case levels, and bands and watches show the level plus a charging or
 * remaining-time suffix. toString gives a compact form for logs.
 */
package app.battery;

import android.content.Context;

import com.samsung.accessory.obsato.Application;

import res.StringRes;

import app.listeners.AppHelper;

import util.AppUtils;

import java.util.Arrays;
import java.util.Locale;

public final class BatteryStatus {

    /**
     * Case level, shown only in the earbud and ring layouts.
     */
    public final Integer cradleLevel;
    /**
     * Set only from the band and watch extraData path. Values 2 and 5 have their own texts; any
     * other value leads to the remaining-time text.
     */
    public final Integer chargingState;
    public final String deviceType;
    public final Integer leftLevel;
    /**
     * Read by getStatusText as milliseconds.
     */
    public final Integer remainingTime;
    public final Integer rightLevel;
    /**
     * Creation time in ms. BatteryLevelManager ignores a status once it is more than 30 s older
     * than the current time.
     */
    public final long timestamp;
    /**
     * Overall level. For earbuds, when present it replaces the separate left and right values in
     * the text.
     */
    public final Integer totalLevel;

    public BatteryStatus(String deviceType, Integer totalLevel, Integer leftLevel, Integer rightLevel, Integer cradleLevel, Integer chargingState, Integer remainingTime) {
        this.deviceType = deviceType;
        this.totalLevel = totalLevel;
        this.leftLevel = leftLevel;
        this.rightLevel = rightLevel;
        this.cradleLevel = cradleLevel;
        this.chargingState = chargingState;
        this.remainingTime = remainingTime;
        // Age is counted from construction, not from when the device measured the level.
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * A null deviceType throws at hashCode. Within each hash case the type is compared again with
     * equals, because different strings can share a hash. On a mismatch, the break leads to the
     * plain percentage at the end.
     */
    public final String getStatusText() {
        String statusText = "";
        Locale locale = AppUtils.getLocale();
        String type = this.deviceType;
        int hashCode = type.hashCode();
        Integer cradle = this.cradleLevel;
        Integer total = this.totalLevel;
        switch (hashCode) {
            case -1310347429:
                if (type.equals("earbud")) {
                    // With a total, the text is "L • R 80%". Otherwise the parts are joined: left
                    // 70 and right 90 give "L 70% • R 90%", and right alone gives "R 90%".
                    if (total != null) {
                        statusText = String.format(locale, "L • R %d%%", Arrays.copyOf(new Object[]{total}, 1));
                        AppHelper.checkNotNullParam(statusText, "format(...)");
                    } else {
                        Integer left = this.leftLevel;
                        if (left != null) {
                            statusText = String.format(locale, "L %d%%", Arrays.copyOf(new Object[]{left}, 1));
                            AppHelper.checkNotNullParam(statusText, "format(...)");
                        }
                        Integer right = this.rightLevel;
                        if (right != null) {
                            if (statusText.length() > 0) {
                                statusText = statusText.concat(" • ");
                            }
                            String rightText = String.format(locale, "R %d%%", Arrays.copyOf(new Object[]{right}, 1));
                            AppHelper.checkNotNullParam(rightText, "format(...)");
                            statusText = statusText + rightText;
                        }
                    }
                    // The case part is appended after a space, for example "L 70% • R 90% <case
                    // label> 55%". With all four values null the result is "".
                    if (cradle != null) {
                        if (statusText.length() > 0) {
                            statusText = statusText.concat(" ");
                        }
                        String cradleText = String.format(locale, Application.instance.getString(StringRes.case_version) + " %d%%", Arrays.copyOf(new Object[]{cradle}, 1));
                        AppHelper.checkNotNullParam(cradleText, "format(...)");
                        statusText = statusText + cradleText;
                    }
                    return statusText;
                }
                break;
            case 3016245:
            case 112903375:
                if (type.equals("band") || type.equals("watch")) {
                    String levelText;
                    // levelText is "80%" for total 80, or "" when total is null; the suffix below
                    // is appended to it.
                    if (total != null) {
                        levelText = String.format(locale, "%d%%", Arrays.copyOf(new Object[]{total}, 1));
                        AppHelper.checkNotNullParam(levelText, "format(...)");
                    } else {
                        levelText = "";
                    }
                    Integer state = this.chargingState;
                    // A null chargingState returns the level alone; state 2 and state 5 each add
                    // their own text after ", ".
                    if (state != null) {
                        switch (state) {
                            case 2:
                                statusText = ", " + Application.instance.getString(StringRes.device_status_battery_charging_text);
                                break;
                            case 5:
                                statusText = ", " + Application.instance.getString(StringRes.battery_fully_charged);
                                break;
                            default:
                                Integer remaining = this.remainingTime;
                                if (remaining != null) {
                                    Context context = Application.instance;
                                    int remainingMillis = remaining;
                                    if (remainingMillis > 0) {
                                        // Example: 93 784 000 ms is 93 784 s, which gives 1 day
                                        // and a rest of 7 384 s, that is 2 h, 3 min and 4 s.
                                        // Milliseconds are truncated, so 1 999 ms counts as 1 s.
                                        int totalSeconds = remainingMillis / 1000;
                                        int days = totalSeconds / 86400;
                                        int dayRest = totalSeconds % 86400;
                                        int hours = dayRest / 3600;
                                        int hourRest = dayRest % 3600;
                                        int minutes = hourRest / 60;
                                        int seconds = hourRest % 60;
                                        try {
                                            String timeText;
                                            // The largest unit picks the format: days with hours,
                                            // days with minutes when hours are 0, hours with
                                            // minutes, minutes alone, and otherwise seconds.
                                            // Exactly 1 s has its own string; 0 s uses the plural
                                            // form with 0. These String.format calls use the
                                            // default locale, not AppUtils.getLocale.
                                            if (days > 0) {
                                                if (hours > 0) {
                                                    String string = context.getString(StringRes.info_gear_battery_remain_time_dh);
                                                    AppHelper.checkNotNullParam(string, "getString(...)");
                                                    timeText = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(days), Integer.valueOf(hours)}, 2));
                                                    AppHelper.checkNotNullParam(timeText, "format(...)");
                                                } else {
                                                    String string = context.getString(StringRes.info_gear_battery_remain_time_dm);
                                                    AppHelper.checkNotNullParam(string, "getString(...)");
                                                    timeText = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(days), Integer.valueOf(minutes)}, 2));
                                                    AppHelper.checkNotNullParam(timeText, "format(...)");
                                                }
                                            } else if (hours > 0) {
                                                String string = context.getString(StringRes.info_gear_battery_remain_time_hm);
                                                AppHelper.checkNotNullParam(string, "getString(...)");
                                                timeText = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes)}, 2));
                                                AppHelper.checkNotNullParam(timeText, "format(...)");
                                            } else if (minutes > 0) {
                                                String string = context.getString(StringRes.info_gear_battery_remain_time_m);
                                                AppHelper.checkNotNullParam(string, "getString(...)");
                                                timeText = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(minutes)}, 1));
                                                AppHelper.checkNotNullParam(timeText, "format(...)");
                                            } else if (seconds == 1) {
                                                timeText = context.getString(StringRes.info_gear_battery_usage_noti7);
                                            } else {
                                                String string = context.getString(StringRes.info_gear_battery_usage_noti6);
                                                AppHelper.checkNotNullParam(string, "getString(...)");
                                                timeText = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(seconds)}, 1));
                                                AppHelper.checkNotNullParam(timeText, "format(...)");
                                            }
                                            // If getString or format throws, statusText stays ""
                                            // and only the label is added below.
                                            statusText = timeText;
                                        } catch (Exception e) {
                                            // a formatting failure leaves the time text empty
                                        }
                                        Locale defaultLocale = Locale.getDefault();
                                        AppHelper.checkNotNullParam(defaultLocale, "getDefault(...)");
                                        // Chinese puts the "remaining" label before the time
                                        boolean labelFirst = Arrays.asList(new String[]{Locale.CHINA.getLanguage(), Locale.CHINESE.getLanguage(),
                                                Locale.SIMPLIFIED_CHINESE.getLanguage(), Locale.TRADITIONAL_CHINESE.getLanguage(),
                                                Locale.TAIWAN.getLanguage()}).contains(defaultLocale.getLanguage());
                                        // Only the language code is compared, so zh-CN and zh-TW
                                        // both match. Any other language gives "2 h 3 min
                                        // <label>".
                                        statusText = labelFirst
                                                ? context.getResources().getString(StringRes.battery_left_remaining) + " " + statusText
                                                : statusText + " " + context.getResources().getString(StringRes.battery_left_remaining);
                                    }
                                    // The suffix is joined to the level, for example "80%, 2 h 3
                                    // min <label>". When remainingTime is null, only the level is
                                    // returned.
                                    statusText = ", " + statusText;
                                }
                                break;
                        }
                        return levelText + statusText;
                    }
                    return levelText;
                }
                break;
            case 3500592:
                // A ring gives "<ring label> 80%", and a case part is appended exactly as for
                // earbuds.
                if (type.equals("ring")) {
                    if (total != null) {
                        String string = Application.instance.getString(StringRes.ring);
                        statusText = String.format(locale, string + " %d%%", Arrays.copyOf(new Object[]{total}, 1));
                        AppHelper.checkNotNullParam(statusText, "format(...)");
                    }
                    if (cradle != null) {
                        if (statusText.length() > 0) {
                            statusText = statusText.concat(" ");
                        }
                        String cradleText = String.format(locale, Application.instance.getString(StringRes.case_version) + " %d%%", Arrays.copyOf(new Object[]{cradle}, 1));
                        AppHelper.checkNotNullParam(cradleText, "format(...)");
                        statusText = statusText + cradleText;
                    }
                    return statusText;
                }
                break;
        }
        // Used for unknown types and for hash matches with a different string. It gives "80%", or
        // "" when total is null, and ignores every other field.
        if (total != null) {
            statusText = String.format(locale, "%d%%", Arrays.copyOf(new Object[]{total}, 1));
            AppHelper.checkNotNullParam(statusText, "format(...)");
        }
        return statusText;
    }

    /**
     * For logs only; it leaves out chargingState and remainingTime.
     */
    public final String toString() {
        return "[" + this.timestamp + "] " + this.deviceType + " : totalBatteryLevel=" + this.totalLevel + ", leftBatteryLevel=" + this.leftLevel + ", rightBatteryLevel=" + this.rightLevel + ", cradleBatteryLevel=" + this.cradleLevel;
    }
}
