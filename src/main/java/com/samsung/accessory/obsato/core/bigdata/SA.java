/*
 * Defines fixed string codes in four nested holder classes, Detail, Screen, Event and Status, none
 * of which has methods or instance state; callers read the public static fields directly. The one
 * piece of shared state is the outer flag isBuds3F, set to false in a static initializer. Several
 * fields in Screen, Event and Status test it in a conditional expression to pick one of two codes.
 * Fields built from the flag are computed when their nested class is first initialized, which
 * first initializes SA. Fields holding a plain literal are compile-time constants that Java copies
 * into calling code when that code is compiled. Values are not unique, so one string can sit under
 * several names, in one class or across classes.
 */
package com.samsung.accessory.obsato.core.bigdata;

import androidx.annotation.Keep;

/**
 * Works only as a namespace: besides the flag it holds nothing but nested classes, and it has no
 * methods, so an instance of it has no use.
 */
public class SA {
    /**
     * Blank final: it has no initializer on its declaration and is assigned once in the static
     * block, so Java does not treat it as a constant variable. Every field that tests it is
     * therefore read at run time rather than copied into callers, unlike the literal fields beside
     * it.
     */
    public static final boolean isBuds3F;

    static {
        // Setting false makes each conditional field in the nested classes take its second branch,
        // so Screen.EARBUDS_SETTINGS becomes "SET001" rather than "SET300". A final static field
        // must be assigned exactly once during class initialization, so this assignment cannot be
        // repeated or moved out of SA's initializers.
        isBuds3F = false;
    }

    @Keep
    public static final class Detail {
        public static final String ALL_READ_ALOUD = "c";
        public static final String AMBIENT_OFF = "c";
        public static final String ANC_AMBIENT = "a";
        public static final String ANC_OFF = "b";
        public static final String BOTH = "c";
        /**
         * The customize group runs "a" to "e" as STANDARD, 11, 12, 21, 22, with CUSTOMIZE_STANDARD
         * listed last because the fields are in alphabetical order.
         */
        public static final String CUSTOMIZE_11 = "b";
        public static final String CUSTOMIZE_12 = "c";
        public static final String CUSTOMIZE_21 = "d";
        public static final String CUSTOMIZE_22 = "e";
        public static final String CUSTOMIZE_STANDARD = "a";
        public static final String DEVICE_IN_USE = "a";
        public static final String DEVICE_NAME_CUSTOMIZED = "b";
        public static final String DEVICE_NAME_INITIAL_NAME = "a";
        public static final String DEVICE_NOT_IN_USE = "b";
        public static final String EARBUDS_DISCONNECTED = "e";
        public static final String EARBUDS_TAKEN_OFF = "d";
        /**
         * Here the letter inside each name equals its value, "a" for A through "f" for F. The
         * NOISE_CONTROLS_ group further down does not follow that pattern.
         */
        public static final String EQUALIZER_DETAIL_A_BASS_BOOST = "a";
        public static final String EQUALIZER_DETAIL_B_SOFT = "b";
        public static final String EQUALIZER_DETAIL_C_DYNAMIC = "c";
        public static final String EQUALIZER_DETAIL_D_CLEAR = "d";
        public static final String EQUALIZER_DETAIL_E_TREBLE_BOOST = "e";
        public static final String EQUALIZER_DETAIL_F_NORMAL = "f";
        public static final String FIND_MY_EARBUDS_INTERNAL = "b";
        public static final String FIND_MY_EARBUDS_STF = "a";
        public static final String LIGHTS_CONTROLS_BLICKING = "a";
        public static final String LIGHTS_CONTROLS_FADE_IN_AND_OUT = "b";
        public static final String LIGHTS_CONTROLS_STEADY = "c";
        /**
         * Five list choices take "a" to "e": MOST_RECENT "a", MOST_FREQUENT "b", ALLOWED "c",
         * BLOCKED "d", ALL "e". Alphabetical ordering lists them out of value order.
         */
        public static final String LIST_ALL = "e";
        public static final String LIST_ALLOWED = "c";
        public static final String LIST_BLOCKED = "d";
        public static final String LIST_MOST_FREQUENT = "b";
        public static final String LIST_MOST_RECENT = "a";
        public static final String MANUALLY_CLEARED = "c";
        public static final String MUTE = "a";
        public static final String NECK_STRETCHED = "b";
        public static final String NEVER = "a";
        /**
         * The letter in these names is not the value. Each value follows the mode named after the
         * letter and equals the NOISE_CONTROL_STATUS_ code for that mode: off "a", ambient "b",
         * adaptive "c", ANC "d". So NOISE_CONTROLS_A_ACTIVE_NOISE_CANCELING and
         * NOISE_CONTROLS_D_ACTIVE_NOISE_CANCELING are both "d", and both OFF entries are "a".
         */
        public static final String NOISE_CONTROLS_A_ACTIVE_NOISE_CANCELING = "d";
        public static final String NOISE_CONTROLS_A_OFF = "a";
        public static final String NOISE_CONTROLS_B_AMBIENT_SOUND = "b";
        public static final String NOISE_CONTROLS_B_OFF = "a";
        public static final String NOISE_CONTROLS_C_ADAPTIVE = "c";
        public static final String NOISE_CONTROLS_C_AMBIENT_SOUND = "b";
        public static final String NOISE_CONTROLS_D_ACTIVE_NOISE_CANCELING = "d";
        public static final String NOISE_CONTROLS_D_ADAPTIVE = "c";
        /**
         * These four codes match the mode values of the NOISE_CONTROLS_ entries above. The
         * NOISE_SET_NOISE_CONTROLS_ entries just below use another order, in which "a" is active
         * noise canceling and "c" is off. A value must therefore be read against the group it was
         * taken from.
         */
        public static final String NOISE_CONTROL_STATUS_ADAPTIVE = "c";
        public static final String NOISE_CONTROL_STATUS_AMBIENT = "b";
        public static final String NOISE_CONTROL_STATUS_ANC = "d";
        public static final String NOISE_CONTROL_STATUS_OFF = "a";
        public static final String NOISE_SET_NOISE_CONTROLS_A_ACTIVE_NOISE_CANCELING = "a";
        public static final String NOISE_SET_NOISE_CONTROLS_B_AMBIENT_SOUND = "b";
        public static final String NOISE_SET_NOISE_CONTROLS_C_OFF = "c";
        public static final String NOTI_TAPPED = "a";
        public static final String NOT_READ_ALOUD = "b";
        /**
         * Switch states use the digits "0" and "1", while changes of state use letters, ON_TO_OFF
         * "a" and OFF_TO_ON "b". A reader of these values has to know which of the two encodings
         * applies.
         */
        public static final String OFF = "0";
        public static final String OFF_TO_ON = "b";
        public static final String ON = "1";
        public static final String ON_TO_OFF = "a";
        /**
         * Each value names a set of two or more of four modes (ANC, adaptive, ambient, off). The
         * six pairs take "a" to "f", the four triples take "g" to "j", and the one set of all four
         * takes "k", so 6 + 4 + 1 = 11 letters are used. For example, ANC with ambient and off is
         * the triple "i".
         */
        public static final String PINCH_AND_HOLD_DETAIL_ADAPTIVE_AMBIENT = "d";
        public static final String PINCH_AND_HOLD_DETAIL_ADAPTIVE_AMBIENT_OFF = "j";
        public static final String PINCH_AND_HOLD_DETAIL_ADAPTIVE_OFF = "e";
        public static final String PINCH_AND_HOLD_DETAIL_AMBIENT_OFF = "f";
        public static final String PINCH_AND_HOLD_DETAIL_ANC_ADAPTIVE = "c";
        public static final String PINCH_AND_HOLD_DETAIL_ANC_ADAPTIVE_AMBIENT = "g";
        public static final String PINCH_AND_HOLD_DETAIL_ANC_ADAPTIVE_AMBIENT_OFF = "k";
        public static final String PINCH_AND_HOLD_DETAIL_ANC_ADAPTIVE_OFF = "h";
        public static final String PINCH_AND_HOLD_DETAIL_ANC_AMBIENT = "b";
        public static final String PINCH_AND_HOLD_DETAIL_ANC_AMBIENT_OFF = "i";
        public static final String PINCH_AND_HOLD_DETAIL_ANC_OFF = "a";
        /**
         * This is a separate group of four, "a" to "d", whose letters overlap the combination
         * codes above. "b" is both PINCH_AND_HOLD_DETAIL_WELNETIX and
         * PINCH_AND_HOLD_DETAIL_ANC_AMBIENT, so which group a value belongs to cannot come from
         * the value itself.
         */
        public static final String PINCH_AND_HOLD_DETAIL_WELNETIX = "b";
        public static final String PINCH_AND_HOLD_DETAIL_INTERPRETER = "c";
        public static final String PINCH_AND_HOLD_DETAIL_NOISE_CONTROLS = "a";
        public static final String PINCH_AND_HOLD_DETAIL_OTHER = "d";
        /**
         * The read-aloud choices are READ_ALOUD "a", NOT_READ_ALOUD "b" and ALL_READ_ALOUD "c".
         */
        public static final String READ_ALOUD = "a";
        /**
         * These five app choices use letters matching their names. The TOUCH_AND_HOLD_DETAIL_
         * group below gives the same five app names "e" to "i", so one app gets a different letter
         * in each group: the first app here is "a", there "e".
         */
        public static final String TAP_AND_HOLD_OTHERS_APP_A_SPOTIFY = "a";
        public static final String TAP_AND_HOLD_OTHERS_APP_B_MELON = "b";
        public static final String TAP_AND_HOLD_OTHERS_APP_C_GENIE = "c";
        public static final String TAP_AND_HOLD_OTHERS_APP_D_FLO = "d";
        public static final String TAP_AND_HOLD_OTHERS_APP_E_BUGS = "e";
        /**
         * Two names share each letter from "a" to "d", for example A_WELNETIX and
         * A_SWITCH_NOISE_CONTROLS are both "a", so those values do not tell the two options apart.
         * From "e" to "i" each letter has one name.
         */
        public static final String TOUCH_AND_HOLD_DETAIL_A_WELNETIX = "a";
        public static final String TOUCH_AND_HOLD_DETAIL_A_SWITCH_NOISE_CONTROLS = "a";
        public static final String TOUCH_AND_HOLD_DETAIL_B_BIXYBY = "b";
        public static final String TOUCH_AND_HOLD_DETAIL_B_VOLUME_UP_DOWN = "b";
        public static final String TOUCH_AND_HOLD_DETAIL_C_VOICE_COMMAND = "c";
        public static final String TOUCH_AND_HOLD_DETAIL_C_VOLUME_UP_DOWN = "c";
        public static final String TOUCH_AND_HOLD_DETAIL_D_ANC = "d";
        public static final String TOUCH_AND_HOLD_DETAIL_D_MUSIC_SERVICES = "d";
        public static final String TOUCH_AND_HOLD_DETAIL_E_SPOTIFY = "e";
        public static final String TOUCH_AND_HOLD_DETAIL_F_MELON = "f";
        public static final String TOUCH_AND_HOLD_DETAIL_G_GENIE = "g";
        public static final String TOUCH_AND_HOLD_DETAIL_H_FLO = "h";
        public static final String TOUCH_AND_HOLD_DETAIL_I_BUGS = "i";
        /**
         * Three touch-control choices whose letters match the A, B and C in their names.
         */
        public static final String TOUCH_CONTROL_A_AMBIENT_SOUND = "a";
        public static final String TOUCH_CONTROL_B_OFF = "b";
        public static final String TOUCH_CONTROL_C_ACTIVE_NOISE_CANCELING = "c";
        /**
         * Device types use digits rather than letters: buds "1", band "2", watch "3". They appear
         * here in alphabetical order, not numeric order.
         */
        public static final String TYPE_BAND = "2";
        public static final String TYPE_BUDS = "1";
        public static final String TYPE_WATCH = "3";
        public static final String UNABLE_ON = "c";
        public static final String UNMUTE = "b";
        /**
         * Two widget groups share letters. WIDGET_ANC_TO_AMBIENT_SOUND,
         * WIDGET_AMBIENT_SOUND_TO_OFF and WIDGET_OFF_ANC take "a" to "c". WIDGET_BOTH,
         * WIDGET_BATTERY, WIDGET_QUICK_CONTROL, WIDGET_COMBINED and WIDGET_NONE take "a" to "e".
         */
        public static final String WIDGET_AMBIENT_SOUND_TO_OFF = "b";
        public static final String WIDGET_ANC_TO_AMBIENT_SOUND = "a";
        public static final String WIDGET_BATTERY = "b";
        public static final String WIDGET_BOTH = "a";
        public static final String WIDGET_COMBINED = "d";
        public static final String WIDGET_NONE = "e";
        public static final String WIDGET_OFF_ANC = "c";
        public static final String WIDGET_QUICK_CONTROL = "c";
        public static final String WIFI_ONLY = "b";
        /**
         * The leading underscore is needed because a Java identifier cannot start with a digit.
         * Values go "a" off, "b" on without head tracking, "c" on with it.
         */
        public static final String _360_AUDIO_A_OFF = "a";
        public static final String _360_AUDIO_B_ON_HEAD_TRACKING_OFF = "b";
        public static final String _360_AUDIO_C_ON_HEAD_TRACKING_ON = "c";
    }

    /**
     * Screen codes mix bare digit strings such as "102" with prefixed ones such as "SET001",
     * "WIDG001", "DRAW010" and "SRCH01". As strings, "SET001" and "SET0001" are different values,
     * so leading zeros matter. Some names share a value: LABS and TAPPING_PRACTICE are both "264",
     * and AUTO_SWITCH_TO_AMBIENT_SOUND and EARBUD_CONTROLS are both "SET310".
     */
    @Keep
    public static final class Screen {
        public static final String BATTERY_WIDGET = "680";
        public static final String BUDS_WIDGET = "WIDG001";
        public static final String CALIBRATION_COMPLETE = "SET009";
        public static final String CALIBRATION_FAILED = "SET008";
        public static final String CALIBRATION_ING = "SET007";
        public static final String CALIBRATION_START = "SET006";
        public static final String ABOUT_EARBUDS = "239";
        public static final String ABOUT_GALAXY_WEARABLE_APP = "237";
        public static final String ADVANCED = "261";
        public static final String ADVANCED_265 = "265";
        public static final String ADVANCED_QUALITY_OPTIONS = "SET302";
        public static final String AUTO_SWITCH_TO_AMBIENT_SOUND = "SET310";
        public static final String WELNETIX_VOICE_WAKE_UP = "270";
        public static final String QUICK_CONTROL_WIDGET = "681";
        public static final String CONVERSATION_AWARE = "267";
        public static final String CUSTOMIZE_AMBIENT_SOUND = "272";
        public static final String EARBUDS_FIT_TEST = "269";
        /**
         * This depends on isBuds3F, so it is not a compile-time constant: it is set when Screen is
         * first initialized, and with the flag false it is "SET001". It also cannot be used as a
         * switch case label, which Java allows only for constant expressions, unlike the literal
         * fields around it.
         */
        public static final String EARBUDS_SETTINGS =  isBuds3F ? "SET300" : "SET001";
        public static final String EARBUD_CONTROLS = "SET310";
        public static final String EQUALIZER = "103";
        public static final String FIND_MY_EARBUDS_FINDING = "311";
        public static final String FIND_MY_EARBUDS_READY = "310";
        public static final String FRONT_COVER_SCREEN_WIDGET = "WIDG002";
        public static final String GENERAL = "262";
        public static final String GM_DRAWER = "250";
        public static final String GW_SETTINGS = "DRAW010";
        public static final String HEARING_ENHANCEMENTS = "271";
        public static final String HOME = "102";
        public static final String HOMESCREEN_WIDGET = "SET312";
        public static final String INSTALLATION_AFTER_DL = "702";
        public static final String INSTALLATION_BEFORE_DL = "701";
        public static final String JELLY_COVERSCREEN_WIDGET = "SET314";
        public static final String LABS = "264";
        public static final String LOCKSCREEN_WIDGET = "WIDG003";
        public static final String MORE_USEFUL_FEATURES_1 = "525";
        public static final String MORE_USEFUL_FEATURES_1_ONLY = "527";
        public static final String MORE_USEFUL_FEATURES_2 = "526";
        public static final String NOTIFICATION = "660";
        public static final String NOTIFICATION_MANAGE = "661";
        public static final String NOTIFICATION_MANAGE_DETAIL = "670";
        public static final String PARAN_COVERSCREEN_WIDGET = "SET313";
        public static final String PINCH_AND_HOLD = "SET311";
        /**
         * With the flag false this is "SET005". The other branch, "SET0051", is the string
         * Event.IN_EAR_DETECTION_SWITCH holds when the flag is false.
         */
        public static final String IN_EAR_DETECTION = isBuds3F ? "SET0051" : "SET005";
        public static final String POSTURE_CALIBRATION_START = "SET011";
        public static final String POSTURE_CALIBRATION_STEP1_FAILED = "SET012";
        public static final String POSTURE_CALIBRATION_STEP2_FAILED = "SET013";
        public static final String POSTURE_CALIBRATION_SUCESS = "SET014";
        public static final String POSTURE_GUIDE = "SET010";
        public static final String POSTURE_NOTI = "SET015";
        public static final String SEAMLESS_EARBUD_CONNECTION = "266";
        public static final String SEARCH = "SRCH01";
        public static final String TAPPING_PRACTICE = "264";
        public static final String TERMS_AND_CONDITIONS = "553";
        public static final String TIPS_AND_USER_MANUAL = "263";
        public static final String SETTING_TOUCH_PAD = "260";
        public static final String TOUCH_AND_HOLD = "268";
        public static final String UPDATE_EARBUDS_SOFTWARE = "700";
        public static final String _360_AUDIO = "SET004";
        public static final String USE_AMBIENT_SOUND_DURING_CALLS = "SET002";
        public static final String TOUCH_CONTROLS = "SET003";
        public static final String SEARCH_ALL_TAGS = "SRCH04";
        public static final String SEARCH_ALL_HISTORY = "SRCH05";
        public static final String SOUND_QUALITY_EFFECTS = "SET301";
    }

    /**
     * Event codes mix digit strings with the prefixes "SET", "DRAW", "SRCH", "CUE", "WIDG",
     * "OOBE", "TPS", "EB", "event" and "LckrWidg". Several names share one value:
     * ALLOW_NOTIFICATION and READ_NOTIFICATION_ALOUD are both "6655", GOT_IT and GOT_IT_AMBIENT
     * both "6674", WIDGET_ANC and GOT_IT_SPOTIFY both "6673", DOWNLOAD_LATER and INSTALL_LATER
     * both "7005", and ANC_SWITCH and EQUALIZER_SLIDER both "2335".
     */
    @Keep
    public static final class Event {
        public static final String ABOUT_GALAXY_WEARABLE = "2014";
        public static final String ACTIVE_NOISE_CANCELLING_HIGH = "1023";
        public static final String ACTIVE_NOISE_CANCELLING_LEVEL = "2377";
        public static final String ACTIVE_NOISE_CANCELLING_LOW = "1024";
        public static final String ADD_NEW_DEVICE = "1026";
        public static final String ADD_NEW_DEVICE_2 = "DRAW0003";
        public static final String ADJUST_SOUND = "event0054";
        public static final String ADVANCED = "2309";
        public static final String ADVANCED_QUALITY_OPTIONS = "event0056";
        public static final String ALLOW_NOTIFICATION = "6655";
        public static final String AMBIENT_SOUND_LEVEL = "2379";
        public static final String AMBIENT_SOUND_ON_OFF = "2322";
        /**
         * These three hold exactly the strings of Status.AMBIENT_SOUND_TONE,
         * AMBIENT_SOUND_VOLUME_LEFT and AMBIENT_SOUND_VOLUME_RIGHT. Only the class a constant is
         * read from separates event from status for them.
         */
        public static final String AMBIENT_SOUND_TONE = "SET2723";
        public static final String AMBIENT_SOUND_VOLUME = "2323";
        public static final String AMBIENT_SOUND_VOLUME_LEFT = "SET2721";
        public static final String AMBIENT_SOUND_VOLUME_RIGHT = "SET2722";
        public static final String APP_INFORMATION = "2203";
        public static final String APP_NOTIFICATION = "1110";
        public static final String AUTO_DOWNLOAD_OVER_WIFI = "7001";
        public static final String AUTO_UPDATE = "SET135";
        public static final String AUTO_UPDATE_CHECKBOX = "5311";
        public static final String AUTO_UPDATE_GW_CHECKBOX = "5312";
        public static final String BASE_BOOST = "2301";
        public static final String BATTERY_INFORMATION = "2262";
        public static final String BATTERY_WIDGET = "6672";
        public static final String WELNETIX_VOICE_WEAK_UP = "2700";
        public static final String BOOST_VOICES = "SET129";
        public static final String CHANGE_DEVICE = "1033";
        public static final String CLEAR = "2304";
        /**
         * The widget event codes use "WIDG" plus four digits. The cover widget entries take
         * "WIDG0004" to "WIDG0008", and the plain WIDGET_ entries further down take "WIDG0001" to
         * "WIDG0003" and "WIDG0009".
         */
        public static final String COVER_WIDGET_360 = "WIDG0008";
        public static final String COVER_WIDGET_BLOCK_TOUCHES = "WIDG0006";
        public static final String COVER_WIDGET_NOISE_CONTROL = "WIDG0005";
        public static final String COVER_WIDGET_OPEN_APP = "WIDG0004";
        public static final String CURRENT_DEVICE = "1032";
        public static final String CUSTOM = "2306";
        public static final String DEVICE_NAME_EDIT = "2352";
        public static final String DISCONNECT = "1025";
        public static final String DOUBLE_TAB_DETAIL = "2347";
        public static final String DOUBLE_TAB_SWITCH = "2348";
        public static final String DOWNLOAD_AND_INSTALL = "7000";
        public static final String DOWNLOAD_LATER = "7005";
        public static final String DOWNLOAD_NOW = "7004";
        public static final String DRAWER_ABOUT_GALAXY_WEARABLE = "DRAW0007";
        public static final String DRAWER_AUTO_UPDATE_GALAXY_WEARABLE = "DRAW0108";
        public static final String DRAWER_CONTACT_US = "DRAW0006";
        public static final String DRAWER_NOTIFICATIONS = "DRAW0018";
        public static final String DRAWER_PERMISSIONS = "DRAW0103";
        public static final String DYNAMIC = "2303";
        public static final String EARBUDS_CONTROL_TIPS = "event0087";
        public static final String EARBUDS_SETTINGS = "1020";
        public static final String ELSE_RESET_EARBUDS = "2340";
        public static final String ELSE_USER_MANUAL = "2341";
        public static final String EXTRA_HIGH_VOLUME_AMBIENT = "2350";
        public static final String FIND_MY_EARBUDS = "2307";
        public static final String FIND_MY_EARBUDS_START = "3010";
        public static final String FIND_MY_EARBUDS_STOP = "3050";
        public static final String GALAXY_WEARABLE_SETTINGS = "DRAW0017";
        public static final String GAME_MODE = "2338";
        public static final String GAME_MODE_DETAIL = "2353";
        public static final String GAME_MODE_SWITCH = "2354";
        public static final String GENERAL = "2332";
        public static final String GOT_IT = "6674";
        public static final String HEADPHONE_ASSISTANCE = "2263";
        public static final String LAST_UPDATE = "7003";
        public static final String LEFT_MUTE = "3051";
        public static final String LEGAL_INFORMATION = "2210";
        public static final String LOCK_TOUCHPAD = "2316";
        public static final String LOUNDNESS_NORMALLIZATION = "event0053";
        public static final String MANAGE_DEVICE = "DRAW0004";
        public static final String MANAGE_DEVICES = "1111";
        public static final String MANAGE_NOTIFICATIONS = "6600";
        public static final String MANAGE_NOTIFICATIONS_SWITCH = "6601";
        public static final String NOISE_CONTROLS = "2375";
        public static final String NOISE_CONTROLS_WITH_ONE_EARBUDS = "SET0005";
        public static final String NORMAL = "2333";
        /**
         * With the flag false this is "2306", the same string as CUSTOM. With the flag true it
         * would be "event0038".
         */
        public static final String NOTIFICATIONS = isBuds3F ? "event0038" : "2306";
        public static final String NOTIFICATION_ALLOW_ALL = "event6670";
        public static final String NOTIFICATION_APPS = "6671";
        public static final String NOTIFICATION_SEE_ALL = "6670";
        public static final String OPEN_SOURCE_LICENSES = "2343";
        public static final String PRACTICE_TAPPING = "2369";
        public static final String READ_NOTIFICATION_ALOUD = "6655";
        public static final String READ_OUT_NOTIFICATION = "6678";
        public static final String READ_OUT_NOTIFICATIONS = "6656";
        public static final String READ_OUT_WHILE_USING_PHONE = "6650";
        public static final String RELIEVE_PRESSURE_WITH_AMBIENT_SOUND = "2366";
        public static final String REPEAT = "6657";
        public static final String RESET_EARBUDS = isBuds3F ? "event0042" : "2260";
        public static final String RIGHT_MUTE = "3052";
        public static final String SEARCH_APP = isBuds3F ? "event0067" : "6679";
        public static final String SEAMLESS_EARBUD_CONNECTION = "2364";
        public static final String SET_NOISE_CONTROLS = "2387";
        public static final String SHARPEN_CALL_SOUND = "2367";
        public static final String SKIP = "OOBE0001";
        /**
         * The search event codes come in blocks numbered by hundreds, "SRCH01xx" to "SRCH04xx",
         * separated by blank lines. SEARCH_TAG_UP_BUTTON is the shorter "SRCH00" and fits none of
         * those blocks.
         */
        public static final String SEARCH_UP_BUTTON = "SRCH0100";
        public static final String SEARCH_VOICE_SEARCH = "SRCH0101";
        public static final String SEARCH_RECENT_SEARCH = "SRCH0102";
        public static final String SEARCH_DELETE_INDIVIDUAL_SEARCH = "SRCH0103";
        public static final String SEARCH_TAG = "SRCH0105";
        public static final String SEARCH_ALL_TAGS = "SRCH0106";

        public static final String SEARCH_RESULT_CLEAR_SEARCH_FIELD = "SRCH0201";
        public static final String SEARCH_RESULT_TAP_RESULT = "SRCH0202";
        public static final String SEARCH_RESULT_TOGGLE_RESULT = "SRCH0203";
        public static final String SEARCH_RESULT_TRUN_ONOFF_RESULT = "SRCH0204";
        public static final String SEARCH_RESULT_EXPAND_RESULT = "SRCH0207";
        public static final String SEARCH_RESULT_RESULT_FORM_TIPS = "SRCH0208";

        public static final String SEARCH_HISTORY_CLEAR_ALL = "SRCH0303";

        public static final String SEARCH_SELECT_TAG = "SRCH0402";
        public static final String SEARCH_TAG_UP_BUTTON = "SRCH00";
        public static final String SOFT = "2302";
        public static final String SOUND_BALANCE = "2710";
        public static final String SPEAK_SEAMLESSLY = "2702";
        public static final String TAP_AND_HOLD_OTHERS_APPS = "9018";
        public static final String TAP_AND_HOLD_TOUCHPAD_LEFT = "2317";
        public static final String TAP_AND_HOLD_TOUCHPAD_RIGHT = "2318";
        public static final String TIPS_AND_USER_MANUAL = "2261";
        public static final String TIPS_FOR_TOUCH_CONTROLS = "SET0012";
        public static final String TIPS_MORE_OPTION = "TPS004";
        public static final String TIPS_OK = "2315";
        public static final String TIPS_VIEW_UPDATE = "2313";
        public static final String TOUCHPAD = "2308";
        public static final String TOUCH_AND_HOLD = "2385";
        public static final String TOUCH_CONTROL = "6680";
        public static final String TREBLE_BOOST = "2305";
        public static final String TROUBLE_TAPPING = "2368";
        public static final String UP_BUTTON = "1000";
        public static final String USER_MANUAL = "2342";
        public static final String USE_AMBIENT_SOUND_DURING_CALLS = "SET0018";
        public static final String USE_AMBIENT_SOUND_DURING_CALLS_SWITCH = "2345";
        public static final String VOICE_DETECT_DEPTH_IN = "1021";
        public static final String WIDGET_AMBIENT_SOUND = "6676";
        public static final String WIDGET_ANC = "6673";
        public static final String WIDGET_LOCK_TOUCHPAD = "6677";
        public static final String _360_AUDIO = "2720";
        /**
         * From here on many events choose, through isBuds3F, between an "event" code and a digit
         * or "SET" code. With the flag false each takes its second branch. For example, EQUALIZER
         * is "2329", which is also Status.EQUALIZER_STATUS, and LABS is "2344".
         */
        public static final String EQUALIZER = isBuds3F ? "event0051" : "2329";
        public static final String _360_AUDIO_SWITCH = isBuds3F ? "event0050" : "SET144";
        public static final String LABS = isBuds3F ? "event0041" : "2344";
        public static final String ABOUT_EARBUDS = isBuds3F ? "event0046" : "2310";
        public static final String HEARING_ENHANCEMENTS = isBuds3F ? "event0043" : "2376";

        public static final String TOUCH_CONTROLS = "SET0006";
        public static final String TOUCH_CONTROLS_SWITCH_CARD = "SET0007";
        public static final String UPDATE_EARBUDS_SOFTWARE = isBuds3F ? "event0044" : "2208";
        public static final String VOICE_WAKE_UP_SWITCH = isBuds3F ? "event0037" : "2360";
        public static final String SEAMLESS_EARBUDS_CONNECTION_SWITCH = isBuds3F? "event0039" : "2371";
        public static final String ANC_SWITCH = "2335";
        public static final String EQUALIZER_SLIDER = "2335";
        public static final String AUTO_ADJUST_SOUND = "SET128";
        public static final String HEAD_TRACKING_SWITCH = "SET127";
        /**
         * The calibration and neck-stretch codes mix three-digit "SET1xx" forms with four-digit
         * "SET00xx" forms; "SET149" and "SET0090" are distinct strings.
         */
        public static final String CAL_DONE = "SET149";
        public static final String CALIBRATION_TRY_AGAIN = "SET0082";
        public static final String CALIBRATION_UP = "SET0060";
        public static final String CALIBRATION_UP_DONE = "SET0090";
        public static final String CALIBRATION_UP_OR_BACK = "SET0070";
        public static final String CALIBRATION_UP_FAILED = "SET0080";
        public static final String CALIBRATION_START = "SET0061";
        public static final String CALIBRATION_GET_HELP = "SET0081";
        public static final String CALIBRATION_DONE = "SET0091";
        public static final String HOW_TO_STRETCH_NECK = "SET137";
        public static final String NECK_STRETCH_NOTI_CLEARED = "SET151";
        public static final String NECK_STRETCH_NOTI_CREATED = "SET150";
        public static final String START_CAL = "SET146";
        public static final String TRYAGAIN_STEP1 = "SET147";
        public static final String TRYAGAIN_STEP2 = "SET148";
        public static final String CONNECT_DISCONNECT = "DRAW0002";
        /**
         * Inline cue codes are "CUE" plus four digits. The four that depend on isBuds3F take
         * "CUE0002" to "CUE0005" with the flag false. With it true they take "CUE0031" to
         * "CUE0034", and TIPS_LETS_GO and TIPS_CLOSE below would then fill "CUE0030" and
         * "CUE0035".
         */
        public static final String INLINE_QUE_CONNECT = "CUE0001";
        public static final String INLINE_QUE_AMBIENT_SOUND_DURING_CALLS_LATER = "CUE0008";
        public static final String INLINE_QUE_AMBIENT_SOUND_DURING_CALLS_TRY = "CUE0009";
        public static final String INLINE_QUE_FIT_TEST_LATER = "CUE0006";
        public static final String INLINE_QUE_FIT_TEST_START = "CUE0007";
        public static final String INLINE_QUE_AUTO_FOTA_NOT_NOW = "CUE0028";
        public static final String INLINE_QUE_AUTO_FOTA_SETTING = "CUE0029";
        public static final String INLINE_QUE_STF_CLOSE = isBuds3F ? "CUE0031" : "CUE0002";
        public static final String INLINE_QUE_STF_START = isBuds3F ? "CUE0032" : "CUE0003";
        public static final String INLINE_QUE_STF_IN_CASE_CLOSE = "CUE0015";
        public static final String INLINE_QUE_STF_IN_CASE_START = "CUE0016";
        public static final String INLINE_QUE_WIDGET_LATER = isBuds3F ? "CUE0033" : "CUE0004";
        public static final String INLINE_QUE_WIDGET_ADD = isBuds3F ? "CUE0034" : "CUE0005";
        public static final String NEXT = "OOBE0002";
        /**
         * TAP_SWITCH, TOUCH_AND_HOLD_SWITCH and TRIPLE_TAP_SWITCH hold the same strings as
         * Status.TAP_STATUS, TOUCH_AND_HOLD_STATUS and TRIPLE_TAP_STATUS ("SET0008", "SET0011",
         * "SET0010"). DOUBLE_TAP_SWITCH below likewise matches Status.DOUBLE_TAP_STATUS at
         * "SET0009".
         */
        public static final String TAP_SWITCH = "SET0008";
        public static final String TOUCH_AND_HOLD_SWITCH = "SET0011";
        public static final String TRIPLE_TAP_SWITCH = "SET0010";
        public static final String NECK_STRETCH_REMINDER_SWITCH = "SET136";
        public static final String NECK_STRETCH_REMINDER = isBuds3F ? "event0040" : "SET126";
        public static final String PREV = "OOBE0003";
        public static final String TIPS_LETS_GO = isBuds3F ? "CUE0030" : "2314";
        public static final String TIPS_CLOSE = isBuds3F ? "CUE0035" : "2312";
        public static final String UPDATE = "2204";
        public static final String VOICE_DETECT_SWITCH = isBuds3F ? "event0062" : "2381";
        public static final String VOICE_DETECT = isBuds3F ? "event0061" : "1022";
        public static final String T_AND_C_AGREE = "5310";
        public static final String NOISE_REDUCTION = isBuds3F ? "event0076" : "SET130";
        public static final String _3D_AUDIO_FOR_VIDEOS_SWITCH = "2373";
        public static final String NOISE_CONTROL_WITH_ONE_EARBUD_SWITCH = "event0071";
        public static final String SWB_SWITCH = "event0060";
        public static final String UHQ_SWITCH = "event0059";
        public static final String SIREN_DETECT_SWITCH = "event0063";
        public static final String AMPLIFY_AMBIENT = isBuds3F ? "event2712" : "2712";
        public static final String AMBIENT_DURING_CALLS = "event0064";
        public static final String TAP_AUTO_SWITCH_TO_AMBIENT_SOUND = "event3000";
        public static final String SWITCH_NOISE_CONTROLS_LEFT_SETTING = "SET0002";
        public static final String SWITCH_NOISE_CONTROLS_RIGHT_SETTING = "SET0003";
        public static final String SWITCH_NOISE_CONTROLS_POPUP = "SET0004";
        public static final String DOUBLE_TAP_SWITCH = "SET0009";
        public static final String TOUCH_AND_HOLD_SWITCH_FOR_CALLS = "SET0021";
        public static final String DOUBLE_TAP_SWITCH_FOR_CALLS = "SET0020";
        /**
         * The earbud gesture events run from "9001", single tap, listed further down, to "9006",
         * tap-and-hold on both. Other 90xx codes appear as usage events near the end of this class
         * and in Status.
         */
        public static final String EARBUDS_TAP_AND_HOLD_BOTH = "9006";
        public static final String EARBUDS_DOUBLE_TAP = "9002";
        public static final String EARBUDS_TRIPLE_TAP = "9003";
        public static final String EARBUDS_TAP_AND_HOLD_LEFT = "9004";
        public static final String EARBUDS_TAP_AND_HOLD_RIGHT = "9005";
        public static final String WIDGET_TAP = "WIDG0001";
        public static final String WIDGET_NOISE_CONTROL = "WIDG0002";
        public static final String WIDGET_BLOCK_TOUCHES = "WIDG0003";
        public static final String EARBUDS_SINGLE_TAP = "9001";
        public static final String WEARABLE_DEVICES = "DRAW0001";
        public static final String DOUBLE_TAP_EARBUD_EDGE = "9026";
        public static final String GOT_IT_AMBIENT = "6674";
        public static final String GOT_IT_SPOTIFY = "6673";
        public static final String EARBUDS_WELNETIX_VOICE_WAKE_UP = "9027";
        public static final String WIDGET_360 = "WIDG0009";
        /**
         * The lock screen widget codes begin with the mixed-case "LckrWidg". A case-sensitive
         * string match, such as String.equals, treats any other casing as a different code.
         */
        public static final String LOCKSCREEN_WIDGET_TOUCH_CONTROL = "LckrWidg0011";
        public static final String LOCKSCREEN_WIDGET_NOISE_CONTROL = "LckrWidg0010";
        public static final String LOCKSCREEN_WIDGET_360 = "LckrWidg0012";
        public static final String CONTACT_US = "1030";
        public static final String PSAP_SWITCH = "event0072";
        public static final String PSAP_MASTER_SWITCH = "event2720";
        public static final String ADAPT_SOUND_SWITCH = "event0074";
        public static final String AUTO_VOLUME = "event0055";
        public static final String BOOT_DIALOGUE = "event0052";

        public static final String INSTALL_LATER = "7005";
        public static final String INSTALL_NOW = "7006";
        public static final String EARBUDS_FIT_TEST_HOW_TO_WAER_TOUR_EARBUDS = "2391";
        public static final String EARBUDS_FIT_TEST_START = "2393";
        public static final String EARBUDS_FIT_TEST_NEXT = "2389";
        public static final String EARBUDS_FIT_TEST_RETRY = isBuds3F ? "event0070" : "2390";
        public static final String EARBUDS_FIT_TEST_VIDEO = "2392";
        public static final String BOOST_VOICE_IN_FRONT_OF_YOU = "event0075";
        public static final String ADAPT_SOUND = "event0073";
        public static final String ANCLevelControl = "event0023";
        public static final String AmbientVolumeControl = "event0024";
        public static final String EARBUDS_FIT_TEST = isBuds3F ? "event0057" : "SET0001";
        public static final String PINCH_AND_HOLD_LEFT = "event0080";
        public static final String PINCH_AND_HOLD_LEFT_SWITCH = "event0081";
        public static final String PINCH_AND_HOLD_RIGHT = "event0082";
        public static final String PINCH_AND_HOLD_RIGHT_SWITCH = "event0083";
        public static final String ANSWER_END_CALL = "event0084";
        public static final String DECLINE_CALL = "event0085";
        public static final String LIGHTS_CONTROLS = "event0086";
        public static final String MEDIA_CONTROLS = "event0088";
        public static final String MEDIA_CONTROLS_SWITCH = "event0079";
        public static final String TIPS_TOUCH_CONTROLS_SETTINGS = isBuds3F ? "event0078" : "TPS001";
        /**
         * The Paran home widget uses "event0089" to "event0092" plus "event0388" for OFF. The
         * Paran cover widget uses "event0095" to "event0099". The Jelly widgets take "event0093",
         * "event0094", "event0100" and "event0101".
         */
        public static final String Jelly_HomeWidget_OpenApp = "event0093";
        public static final String Jelly_HomeWidget_ANC = "event0094";
        public static final String Jelly_CoverWidget_OpenFullView = "event0101";
        public static final String Jelly_CoverWidget_ANC = "event0100";
        public static final String Paran_HomeWidget_OpenApp = "event0092";
        public static final String Paran_HomeWidget_OFF = "event0388";
        public static final String Paran_HomeWidget_Ambient = "event0089";
        public static final String Paran_HomeWidget_Adaptive = "event0090";
        public static final String Paran_HomeWidget_ANC = "event0091";
        public static final String Paran_CoverWidget_OpenFullView = "event0099";
        public static final String Paran_CoverWidget_ANC = "event0098";
        public static final String Paran_CoverWidget_Adaptive = "event0097";
        public static final String Paran_CoverWidget_Off = "event0095";
        public static final String Paran_CoverWidget_Ambient = "event0096";
        public static final String _360_AUDIO_MENU = isBuds3F ? "event0049" : "2373";
        public static final String FIND_MY_EARBUDS_PLAY_SOUND = isBuds3F ? "event3011" : "3011";

        /**
         * With the flag false these take "SET125", "SET0051" and "SET0052". The last two sit next
         * to Status.IN_EAR_DETECTION_STATUS "SET0061" and IN_EAR_DETECTION_MEDIA_STATUS "SET0062",
         * but they are not equal to them.
         */
        public static final String IN_EAR_DETECTION = isBuds3F ? "event0048" : "SET125";
        public static final String IN_EAR_DETECTION_SWITCH = isBuds3F ? "event0002" : "SET0051";
        public static final String IN_EAR_DETECTION_MEDIA_SWITCH = isBuds3F ? "event0003" : "SET0052";
        public static final String APP_NOTIFICATION_LIST = isBuds3F ? "event0066" : "6602";
        public static final String DIAGNOSTICS = isBuds3F ? "event0045" : "2311";
        public static final String TIPS_TOUCH_CAMERA_SETTINGS = isBuds3F ? "event0077" : "TPS005";

        public static final String CONVERSATION_MODE_TIME_SETTING = "2383";
        /**
         * The EARBUDS_ usage events use codes between "9007" and "9025", not listed in numeric
         * order. The per-week counts below use "9028" to "9030". Inside that span, "9017" belongs
         * to Status.EARBUDS_SW_VERSION and "9018" to TAP_AND_HOLD_OTHERS_APPS.
         */
        public static final String EARBUDS_ACTIVE_NOISE_CANCELING_DURATION = "9019";
        public static final String EARBUDS_AMBIENT_SOUND_DURATION = "9007";
        public static final String EARBUDS_AMBIENT_SOUND_TIMES = "9008";
        public static final String EARBUDS_ASSERT_CPU_EXCEPTION = "9016";
        public static final String EARBUDS_BATTERY_CONSUMPTION_FOR_EACH_USE = "9021";
        public static final String EARBUDS_DISCONNECTION_DURING_CALL = "9024";
        public static final String EARBUDS_DISCONNECTION_WHILE_INCOMING_CALL = "9023";
        public static final String EARBUDS_DURATION_THAT_EARBUDS_CONNECTED_BUT = "9025";
        public static final String EARBUDS_ERROR_CHARGING = "9015";
        public static final String EARBUDS_ERROR_DISCHARGING = "9014";
        public static final String EARBUDS_LOW_BATTERY = "9013";
        public static final String EARBUDS_MASTER_SWITCHING_FOR_EACH_USE = "9022";
        public static final String EARBUDS_MUSIC_FROM_PHONE_DURATION = "9009";
        public static final String EARBUDS_MUSIC_FROM_PHONE_TIMES = "9010";
        public static final String EARBUDS_WEARING_DURATION = "9011";
        public static final String EARBUDS_WEARING_TIMES = "9012";
        public static final String IN_CASE_OF_ONLY_ONE_EARBUD_A_WEEK = "9030";
        public static final String NECK_STRETCH_RECALIBRATE = "SET138";
        public static final String NUM_OF_TIMES_DEFFERENCE_BATTERY_EXCEEDED_15_PERCENT_A_WEEK = "9029";
        public static final String NUM_OF_TIMES_SINGLE_EARBUDS_CONNECTION_A_WEEK = "9028";
        public static final String SOUND_EFFECT = "event3001";
        public static final String START_TAPPING_PRACTICE = "2370";
        public static final String TIPS_ADD_WIDGET_ADD_NOW = "TPS002";
        public static final String TIPS_HOW_TO_WEAR_TEST_FIT = "TPS003";
        public static final String TOUCH_CONTROLS_SWITCH = "SET0013";
        public static final String TURN_ON_AND_OFF_CUSTOMIZE_AMBIENT_SOUND = "SET2720";
        public static final String TapAmbientSoundCustomized = "event0025";
        /**
         * The "EB" codes here and the CHARGE_ status codes share one numbering: events use values
         * up to "EB0007", and Status continues from "EB0008" to "EB0019".
         */
        public static final String WEAR_BOTH_AMBIENT_SOUND = "EB0007";
        public static final String WEAR_BOTH_ANC = "EB0004";
        public static final String WEAR_BOTH_NOISE_CONTROL_OFF = "EB0001";
        public static final String WEAR_LEFT_NOISE_CONTROL_OFF = "EB0002";
        public static final String WEAR_RIGHT_NOISE_CONTROL_OFF = "EB0003";
    }

    /**
     * Status reuses many strings that also appear in Event. CURRENT_DEVICE_STATUS "DRAW0001"
     * equals Event.WEARABLE_DEVICES, DRAWER_PANEL_STATUS "DRAW0002" equals
     * Event.CONNECT_DISCONNECT, and NOISE_CONTROLS_WITH_ONE_EARBUDS "SET0005" equals its Event
     * namesake. So a value alone does not show whether it came from Status or Event.
     */
    @Keep
    public static final class Status {
        public static final String BOOST_DIALOGUE = "status0015";
        public static final String CURRENT_DEVICE_STATUS = "DRAW0001";
        public static final String DEVICE_NAME = "2214";
        public static final String EARBUD_FIT_TEST_RESULT_LEFT = "SET0014";
        public static final String EARBUD_FIT_TEST_RESULT_RIGHT = "SET0015";
        public static final String EARBUDS_SW_VERSION = "9017";
        public static final String EQ_STATUS = "status0014";
        public static final String EQUALIZER_STATUS = "2329";
        public static final String NOISE_CONTROLS_WITH_ONE_EARBUDS = "SET0005";
        public static final String NOISE_CONTROLS_STATUS = "status0009";
        public static final String NOISE_CONTROLS_STATUS_SINGLE = "status0010";
        public static final String PINCH_AND_HOLD_LEFT_STATUS = "status0030";
        public static final String PINCH_AND_HOLD_RIGHT_STATUS = "status0031";
        public static final String PINCH_AND_HOLD_LEFT_SWITCH_STATUS = "status0035";
        public static final String PINCH_AND_HOLD_RIGHT_SWITCH_STATUS = "status0036";
        public static final String RIGHT_EARBUD_CHARGING_CYCLE = "9032";
        public static final String LEFT_EARBUD_CHARGING_CYCLE = "9033";
        public static final String SWB_SWITCH = "status0020";
        public static final String UHQ_SWITCH = "status0019";
        public static final String VOICE_DETECT_SWITCH = "status0021";
        public static final String SIREN_DETECT_SWITCH = "status0022";
        public static final String AMBIENT_DURING_CALLS = "status0023";
        public static final String READ_NOTIFICATION_CATEGORY = "status0024";
        public static final String AMBIENT_VOLUME = "status0012";
        public static final String ANC_LEVER = "status0011";
        /**
         * With the flag false this is "SET50". It is one of a run of two-digit "SET" codes in this
         * class, from HEAD_TRACKING_STATUS "SET48" to NECK_STRETCH_REMINDER "SET53".
         */
        public static final String NOISE_REDUCTION = isBuds3F ? "status0028" : "SET50";
        public static final String LOUDNESS_NORM = "status0016";
        public static final String _360_AUDIO_STATUS = "status0013";
        public static final String AUTO_VOLUME = "status0018";
        public static final String ADJUST_SOUND = "status0017";
        public static final String _3D_AUDIO_FOR_VIDEOS_STATUS = "2721";
        public static final String AMBIENT_SOUND = "2325";
        public static final String AMBIENT_SOUND_TONE = "SET2723";
        public static final String AMBIENT_SOUND_VOLUME = "2326";
        public static final String AMBIENT_SOUND_VOLUME_LEFT = "SET2721";
        public static final String AMBIENT_SOUND_VOLUME_RIGHT = "SET2722";
        public static final String AMBIENT_SOUND_VOLUME_STATUS = "2380";
        public static final String AMPLIFY_AMBIENT = "2712";
        public static final String ANC = "2356";
        public static final String BOOST_VOICE = "SET49";
        public static final String BOOST_VOICE_STATUS = "status0027";
        public static final String EXTRA_HIGH_VOLUME_AMBIENT = "2351";
        public static final String GAMING_MODE_STATUS = "2355";
        public static final String GAME_MODE = "2339";
        public static final String RELIEVE_PRESSURE_WITH_AMBIENT_SOUND_STATUS = "2367";
        public static final String SEAMLESS_EARBUD_CONNECTION_STATUS = "2365";
        public static final String SOUND_BALANCE = "2711";
        public static final String SPEAK_SEAMLESSLY = "2703";
        public static final String TAH_LEFT_STATUS = "2320";
        public static final String TAH_RIGHT_STATUS = "2321";
        public static final String USE_AMBIENT_SOUND_DURING_CALLS = "2346";
        public static final String ACTIVE_NOISE_CANCELLING_LEVEL_STATUS = "2378";
        public static final String TOUCH_AND_HOLD_STATUS = "SET0011";
        public static final String DOUBLE_TAP_STATUS = "SET0009";
        public static final String TRIPLE_TAP_STATUS = "SET0010";
        public static final String TAP_STATUS = "SET0008";
        public static final String READ_OUT_NOTIFICATION = "6661";
        public static final String WITCH_WIDGET_INSTALLED = "6681";
        public static final String REPEAT = "6660";
        public static final String NOTIFICATION_ON = "6603";
        public static final String APPS_ALLOWED = "6672";
        public static final String ALL_APPS = "6604";
        public static final String APP_TO_SELECT = "6654";
        public static final String READ_OUT_WHILE_USING_PHONE = "6678";
        public static final String ADAPT_SOUND_STATUS = "status0026";
        /**
         * With the flag false these are "2324" and "2327", the same strings as NOISE_CONTROLS_MODE
         * and NOISE_CONTROLS_MODE_RIGHT below. With it true they would be "status0037" and
         * "status0038".
         */
        public static final String SWITCH_NOISE_CONTROLS_LEFT = isBuds3F ? "status0037" : "2324";
        public static final String SWITCH_NOISE_CONTROLS_RIGHT = isBuds3F ? "status0038" : "2327";
        public static final String DRAWER_PANEL_STATUS = "DRAW0002";
        public static final String DOUBLE_TAP_SIDE = "2349";
        public static final String DOUBLE_TAP_SWITCH_FOR_CALLS = "SET0016";
        public static final String DECLINE_CALL_STATUS = "status0033";
        public static final String ANSWER_END_CALL_STATUS = "status0032";
        public static final String TOUCH_AND_HOLD_SWITCH_FOR_CALLS = "SET0017";
        public static final String LOCK_TOUCHPAD = "2319";
        public static final String HEAD_TRACKING_STATUS = "SET48";
        /**
         * Six count codes come first, then six time codes, each split left then right, for
         * wireless, powershare and wired in that order. So "EB0008" is wireless count left,
         * "EB0013" wired count right, and "EB0019" wired time right.
         */
        public static final String CHARGE_WIRELESS_COUNT_LEFT = "EB0008";
        public static final String CHARGE_WIRELESS_COUNT_RIGHT = "EB0009";
        public static final String CHARGE_POWERSHARE_COUNT_LEFT = "EB0010";
        public static final String CHARGE_POWERSHARE_COUNT_RIGHT = "EB0011";
        public static final String CHARGE_WIRED_COUNT_LEFT = "EB0012";
        public static final String CHARGE_WIRED_COUNT_RIGHT = "EB0013";
        public static final String CHARGE_WIRELESS_TIME_LEFT = "EB0014";
        public static final String CHARGE_WIRELESS_TIME_RIGHT = "EB0015";
        public static final String CHARGE_POWERSHARE_TIME_LEFT = "EB0016";
        public static final String CHARGE_POWERSHARE_TIME_RIGHT = "EB0017";
        public static final String CHARGE_WIRED_TIME_LEFT = "EB0018";
        public static final String CHARGE_WIRED_TIME_RIGHT = "EB0019";
        /**
         * This status field holds an "event"-prefixed string, as do VOICE_COMMANDS_STATUS and
         * VOICE_COMMANDS_SWITCH below, so the prefix does not show which class a code comes from.
         */
        public static final String VOICE_COMMANDS = "event0068";
        public static final String AUTO_ADJUST_SOUND = "SET51";
        public static final String CONVERSATION_MODE_TIME_SETTING = "2384";
        public static final String VOICE_DETECT_STATUS = "2382";
        public static final String TOUCH_CONTROLS_STATUS = "SET0013";
        /**
         * With the flag false these are "2317" and "2318", equal to
         * Event.TAP_AND_HOLD_TOUCHPAD_LEFT and TAP_AND_HOLD_TOUCHPAD_RIGHT. With it true they
         * would equal PINCH_AND_HOLD_LEFT_STATUS and PINCH_AND_HOLD_RIGHT_STATUS above.
         */
        public static final String TOUCH_AND_HOLD_LEFT = isBuds3F ? "status0030" : "2317";
        public static final String TOUCH_AND_HOLD_RIGHT = isBuds3F ? "status0031" : "2318";
        public static final String IN_EAR_DETECTION_STATUS = isBuds3F ? "status0003" : "SET0061";
        public static final String IN_EAR_DETECTION_MEDIA_STATUS = isBuds3F ? "status0004" : "SET0062";
        public static final String NOISE_CONTROLS_MODE = "2324";
        public static final String NOISE_CONTROLS_MODE_RIGHT = "2327";
        /**
         * VoiceCommands_Status is "status0025", while VOICE_COMMANDS_STATUS on the next line is
         * "event0025". That second value is the same string as Event.TapAmbientSoundCustomized, so
         * the two similar names here hold different values.
         */
        public static final String VoiceCommands_Status = "status0025";
        public static final String VOICE_COMMANDS_STATUS = "event0025";
        /**
         * The four widget status codes are consecutive, "status0039" to "status0042", ordered
         * Paran home, Jelly home, Paran cover, Jelly cover.
         */
        public static final String Paran_HomeWidget_Status = "status0039";
        public static final String Jelly_HomeWidget_Status = "status0040";
        public static final String Paran_CoverWidget_Status = "status0041";
        public static final String Jelly_CoverWidget_Status = "status0042";
        public static final String AUTO_DOWNLOAD_OVER_WIFI = "7002";
        public static final String NECK_STRETCH_REMINDER = "SET53";
        public static final String VOICE_WAKE_UP_STATUS = "2701";
        public static final String AUTO_UPDATE_SETTING = "SET52";
        public static final String LIGHTS_CONTROLS_STATUS = "status0034";
        public static final String MEDIA_CONTROLS_STATUS = "status0029";
        public static final String SHARPEN_CALL_SOUND = "2368";
        /**
         * This is "event0069", one above VOICE_COMMANDS "event0068". Neither value appears in
         * Event.
         */
        public static final String VOICE_COMMANDS_SWITCH = "event0069";
    }
}
