package res;

import com.samsung.accessory.pearlmgr.R;

/** The app's menu resources under the names the code reads (see R.menu). */
public final class MenuIds {
    public static int menu_neck_stretch = R.menu.menu_neck_stretch;
    public static int menu_widget_settings_toolbar = R.menu.menu_widget_settings_toolbar;
    public static int sec_search_setting = R.menu.sec_search_setting;
}
