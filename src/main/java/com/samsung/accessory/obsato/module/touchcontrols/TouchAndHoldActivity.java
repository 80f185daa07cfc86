/*
 * Lets the user choose what a long press does on the left and right earbud, and keeps the earbuds
 * in step. refreshStatus points settings at the shared DeviceSettings of Application.coreService
 * and fills any side the earbuds left at zero from stored preferences. onCreate then builds one
 * option list and adapter per side (0 left, 1 right). A pick goes through selectPrimary or
 * selectSecondary, which update every mirrored field and send one TouchpadOptionMessage holding
 * both sides. The receivers are registered in onStart and dropped in onStop, and the static
 * helpers work on the same shared settings.
 */
package com.samsung.accessory.obsato.module.touchcontrols;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.core.service.message.MsgSetTouchAndHoldNoiseControls;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;

import app.base.ConnectionActivity;
import app.device.DeviceSettings;
import app.listeners.AppHelper;
import app.message.TouchpadOptionMessage;
import app.receiver.AlertDialogWrapper;
import logging.AppLog;
import touchcontrols.OptionAdapter;
import touchcontrols.OptionCallback;
import touchcontrols.OptionItem;
import touchcontrols.StatusReceiver;

/**
 * Touch and hold: what a long press does on each earbud. One option list per earbud (left, right);
 * the choice is sent to the earbuds at once. Noise controls (2) opens the dialog of the modes it
 * switches between, mindfulness (5) asks first, another app (7) launches the app stored for that
 * side.
 */
public class TouchAndHoldActivity extends ConnectionActivity implements OptionCallback {
    public static final String TAG = "Pearl_TouchAndHoldActivity";
    /**
     * Option ids, sent to the earbuds as bytes.
     */
    public static final int OPTION_NOISE_CONTROLS = 2;
    public static final int OPTION_MINDFULNESS = 5;
    public static final int OPTION_OTHER_APP = 7;
    /** The options offered on each earbud, in display order. */
    public static final ArrayList<Integer> optionList = new ArrayList<>();

    static {
        // The order of adding is the display order and gives each item its position in
        // createOptions.
        optionList.add(OPTION_NOISE_CONTROLS);
        optionList.add(OPTION_MINDFULNESS);
    }

    public DeviceSettings settings;
    /**
     * After refreshStatus both fields refer to the same DeviceSettings object.
     */
    public DeviceSettings deviceSettings;
    /**
     * The last known option per side, which updateOption compares against to detect a change.
     */
    public int savedOption1;
    public int savedOption2;
    public ArrayList<OptionItem> primaryState;
    public ArrayList<OptionItem> secondaryState;
    public OptionAdapter primaryPanel;
    public OptionAdapter secondaryPanel;
    /**
     * Null until a dialog is set; onStop and sendOptions check for null before using it.
     */
    public AlertDialogWrapper optionDialog;
    /**
     * The three mode pairs of the noise controls dialog, set together by setCheckBoxes.
     */
    public CompoundButton ancAmbientButton;
    public CompoundButton ancOffButton;
    public CompoundButton ambientOffButton;
    public final StatusReceiver statusReceiver = new StatusReceiver(this, 0);
    public final StatusReceiver disconnectedReceiver = new StatusReceiver(this, 1);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touch_and_hold);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        // Must run first: settings stays null until refreshStatus assigns it, and the next lines
        // read it.
        refreshStatus();
        savedOption1 = settings.option1;
        savedOption2 = settings.option2;
        primaryState = createOptions(this, 0, savedOption1);
        secondaryState = createOptions(this, 1, savedOption2);
        // Both adapters share the same settings and report back through this activity as
        // OptionCallback.
        primaryPanel = new OptionAdapter(this, this, settings, primaryState, 0);
        secondaryPanel = new OptionAdapter(this, this, settings, secondaryState, 1);
        RecyclerView leftList = findViewById(R.id.touch_and_hold_left_list);
        leftList.setLayoutManager(new LinearLayoutManager(this));
        leftList.setAdapter(primaryPanel);
        RecyclerView rightList = findViewById(R.id.touch_and_hold_right_list);
        rightList.setLayoutManager(new LinearLayoutManager(this));
        rightList.setAdapter(secondaryPanel);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so status and disconnect broadcasts
        // are handled only while the screen is visible.
        registerReceiver(statusReceiver, new IntentFilter("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED"));
        IntentFilter filter = new IntentFilter("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        registerReceiver(disconnectedReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(statusReceiver);
        unregisterReceiver(disconnectedReceiver);
        // Closes an open dialog when the screen stops, so it does not remain showing over a
        // stopped activity.
        if (optionDialog != null) {
            optionDialog.dismiss();
        }
    }

    /** Reads the options the earbuds last reported, the stored ones where they reported none. */
    public void refreshStatus() {
        settings = deviceSettings = Application.coreService.deviceSettings;
        // Zero means the earbuds reported no option for that side, so the value stored for the
        // current device is read instead, with OPTION_NOISE_CONTROLS passed along with the key.
        if (settings.touchpadOptionLeft == 0) {
            settings.touchpadOptionLeft = AppHelper.getIntForCurrentDevice(OPTION_NOISE_CONTROLS, "preference_touchpad.touchpad_option_left");
        }
        if (settings.touchpadOptionRight == 0) {
            settings.touchpadOptionRight = AppHelper.getIntForCurrentDevice(OPTION_NOISE_CONTROLS, "preference_touchpad.touchpad_option_right");
        }
        // The chained assignment leaves option1, primaryOption and touchpadOptionLeft equal, and
        // likewise for the right side.
        settings.option1 = settings.primaryOption = settings.touchpadOptionLeft;
        settings.option2 = settings.secondaryOption = settings.touchpadOptionRight;
    }

    /** The left earbud's option was picked: kept and sent with the right one. */
    public void selectPrimary(int option) {
        AppLog.debug(TAG, "selectPrimary : " + option);
        // Updating savedOption1 too keeps updateOption from treating the next status report of
        // this value as a change.
        settings.option1 = settings.primaryOption = settings.touchpadOptionLeft = option;
        savedOption1 = option;
        sendOptions(option);
    }

    public void selectSecondary(int option) {
        AppLog.debug(TAG, "selectSecondary : " + option);
        settings.option2 = settings.secondaryOption = settings.touchpadOptionRight = option;
        savedOption2 = option;
        sendOptions(option);
    }

    public void sendOptions(int option) {
        // The message always carries both sides, so a pick on one side resends the other side's
        // current value; the ids fit in a byte.
        Application.coreService.sendMessage(new TouchpadOptionMessage((byte) settings.touchpadOptionLeft, (byte) settings.touchpadOptionRight));
        // The lambda reads the six noise control flags when the dialog is cancelled, not when it
        // is attached, so modes set by setCheckBoxState in between are the ones sent.
        if (option == OPTION_NOISE_CONTROLS && optionDialog != null) {
            // The noise controls dialog is open: its OK cancels it, and then the modes picked for
            // each earbud are sent.
            optionDialog.setOnCancelListener(dialog -> Application.coreService.sendMessage(new MsgSetTouchAndHoldNoiseControls(settings.leftNoiseControlsAnc, settings.leftNoiseControlsAmbient, settings.leftNoiseControlsOff, settings.noiseControlsAnc, settings.noiseControlsAmbient, settings.noiseControlsOff)));
        }
    }

    @Override
    public void notifyChanged(int position) {
        // Both panels redraw; the position is not used.
        primaryPanel.refresh();
        secondaryPanel.refresh();
    }

    /**
     * Builds one item per optionList entry in list order and marks the one whose id equals
     * selected; if selected is not in the list, for example 7, no item is marked. With selected 5
     * the result is noise controls unmarked, then mindfulness marked.
     */
    public static ArrayList<OptionItem> createOptions(Context context, int side, int selected) {
        ArrayList<OptionItem> items = new ArrayList<>();
        for (int i = 0; i < optionList.size(); i++) {
            int id = optionList.get(i);
            OptionItem item = new OptionItem(id, getOptionLabel(context, side, id), i, true, null);
            item.selected = id == selected;
            items.add(item);
        }
        return items;
    }

    /** The text of an option: the label of the app chosen for that side for another app. */
    public static String getOptionLabel(Context context, int side, int option) {
        switch (option) {
            case OPTION_NOISE_CONTROLS:
                return context.getString(R.string.noise_controls);
            case OPTION_MINDFULNESS:
                return context.getString(R.string.touch_and_hold_option_mindfulness);
            case OPTION_OTHER_APP: {
                // The key is built per side, for example
                // preference_touchpad_other_option_left.package_name, with an empty default when
                // none is stored.
                String packageName = AppHelper.getStringForCurrentDevice("preference_touchpad_other_option_" + (side == 0 ? "left" : "right") + ".package_name", "");
                try {
                    PackageManager pm = context.getPackageManager();
                    return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    // When no installed package has that name, the stored package name itself is
                    // shown as the label.
                    return packageName;
                }
            }
            // Any other id gets an empty label.
            default:
                return "";
        }
    }

    /**
     * An earbud set to launch another app that is no longer installed goes back to noise controls,
     * and the earbuds are told.
     */
    public static void refreshState(Context context) {
        DeviceSettings settings = Application.coreService.deviceSettings;
        boolean changed = false;
        // Each side is checked on its own: left at 7 with its app gone becomes 2 while the right
        // keeps its value, and one message then sends both.
        if (settings.touchpadOptionLeft == OPTION_OTHER_APP && !isInstalled(context, "left")) {
            settings.touchpadOptionLeft = OPTION_NOISE_CONTROLS;
            changed = true;
        }
        if (settings.touchpadOptionRight == OPTION_OTHER_APP && !isInstalled(context, "right")) {
            settings.touchpadOptionRight = OPTION_NOISE_CONTROLS;
            changed = true;
        }
        // Nothing is sent when neither side changed.
        if (changed) {
            AppLog.info(TAG, "refreshState : other app removed");
            Application.coreService.sendMessage(new TouchpadOptionMessage((byte) settings.touchpadOptionLeft, (byte) settings.touchpadOptionRight));
        }
    }

    public static boolean isInstalled(Context context, String side) {
        String packageName = AppHelper.getStringForCurrentDevice("preference_touchpad_other_option_" + side + ".package_name", "");
        try {
            // The lookup throws NameNotFoundException when no installed package has that name,
            // which is reported as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Marks the option in one earbud's list and redraws it. */
    public static void applyOption(ArrayList<OptionItem> state, OptionAdapter panel, int option) {
        // If no item has the given id, none is marked and the panel keeps its previous
        // selectedIndex and selectedOptionId.
        for (int i = 0; i < state.size(); i++) {
            OptionItem item = state.get(i);
            item.selected = item.id == option;
            if (item.selected) {
                panel.selectedIndex = i;
                panel.selectedOptionId = option;
            }
        }
        panel.refresh();
    }

    /** After a status update: moves the mark where the earbuds' option changed. */
    public static void updateOption(TouchAndHoldActivity activity, int savedOption, int option, ArrayList<OptionItem> state) {
        // An unchanged option leaves the list alone; otherwise only the item flags move, and
        // neither the panel nor savedOption is updated here.
        if (savedOption == option) {
            return;
        }
        for (OptionItem item : state) {
            item.selected = item.id == option;
        }
    }

    public static void closeOnDisconnect(Context context) {
        AppLog.info(TAG, "closeOnDisconnect");
        // Only an Activity is finished; any other context is just logged.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /** Keeps which noise controls modes a long press on this earbud (0: left) switches between. */
    public static void setCheckBoxState(TouchAndHoldActivity activity, int side, boolean anc, boolean ambient, boolean off) {
        DeviceSettings settings = activity.deviceSettings;
        // Side 0 writes the left-prefixed flags; any other value writes the unprefixed ones, which
        // sendOptions passes after the left flags.
        if (side == 0) {
            settings.leftNoiseControlsAnc = anc;
            settings.leftNoiseControlsAmbient = ambient;
            settings.leftNoiseControlsOff = off;
        } else {
            settings.noiseControlsAnc = anc;
            settings.noiseControlsAmbient = ambient;
            settings.noiseControlsOff = off;
        }
    }

    /** Checks the one pair of modes picked in the noise controls dialog and clears the others. */
    public static void setCheckBoxes(TouchAndHoldActivity activity, int side, boolean ancAmbient, boolean ancOff, boolean ambientOff) {
        // Sets the three buttons straight from the arguments; for example, ancOff true with the
        // others false leaves only the ANC and off pair checked.
        activity.ancAmbientButton.setChecked(ancAmbient);
        activity.ancOffButton.setChecked(ancOff);
        activity.ambientOffButton.setChecked(ambientOff);
    }
}
