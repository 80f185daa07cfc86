/*
 * Handles taps on the About screen's rows. 0 opens legal information, 1 opens battery information,
 * and any other value builds the rename dialog. The dialog stores its EditText, error label and
 * positive button on the activity. The input filters and the text watcher then use those fields to
 * show errors and enable the button. The dialog's buttons hand off to EditDialogButtonListener.
 */
package app.listeners;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.w2_2;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.obsato.module.aboutmenu.BatteryInformationActivity;
import com.samsung.accessory.obsato.module.aboutmenu.LegalInformationActivity;

import app.notification.MultiTaskRunnable;
import app.receiver.AlertDialogBuilder;
import app.receiver.AlertDialogWrapper;
import app.receiver.AlertParams;
import app.consent.AddressUtils;
import calibration.CalibrationTask;
import logging.AppLog;
import res.IdRes;
import res.LayoutIds;
import res.StringRes;
import util.AppUtils;

public final class EditDialogClickListener implements View.OnClickListener {
    public final int which;
    public final AboutEarbudsActivity activity;

    public EditDialogClickListener(AboutEarbudsActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0: legal information, 1: battery information, otherwise: rename dialog
        switch (which) {
            // Each branch first calls d_2.a1 with its own first argument and the shared "239".
            case 0:
                d_2.a1("2210", "239", null, null);
                activity.startActivity(new Intent(activity, LegalInformationActivity.class));
                break;
            case 1:
                d_2.a1("2262", "239", null, null);
                activity.startActivity(new Intent(activity, BatteryInformationActivity.class));
                break;
            default:
                d_2.a1("2352", "239", null, null);
                int unusedConstant = AboutEarbudsActivity.unusedConstant;
                AboutEarbudsActivity aboutEarbudsActivity = activity;
                AppLog.log("Pearl_AboutEarbudsActivity", "editDialog");
                // The current counter and device name are saved on the activity. messageTag also
                // prefills the field.
                aboutEarbudsActivity.unusedCounter = CalibrationTask.from(AppUtils.getCurrentDevice()).getCounter();
                aboutEarbudsActivity.messageTag = CalibrationTask.from(AppUtils.getCurrentDevice()).toString();
                View view1 = View.inflate(aboutEarbudsActivity, LayoutIds.edit_text_rename, null);
                // The error label is stored before the filters are installed, because those
                // filters write their messages into it.
                aboutEarbudsActivity.unusedText = (TextView) view1.findViewById(IdRes.text_invalid_reason);
                boolean isDebuggable = Application.isDebuggable;
                InputMethodManager systemService = (InputMethodManager) aboutEarbudsActivity.getSystemService("input_method");
                aboutEarbudsActivity.unusedEditText = (EditText) view1.findViewById(IdRes.editText_device_name);
                aboutEarbudsActivity.unusedEditText.setText(aboutEarbudsActivity.messageTag);
                aboutEarbudsActivity.unusedEditText.requestFocus();
                // Selecting the prefilled name lets the first keystroke replace it completely.
                aboutEarbudsActivity.unusedEditText.selectAll();
                EditText editText = aboutEarbudsActivity.unusedEditText;
                InputFilter[] inputFilterArr = new InputFilter[2];
                // The first filter is always deviceInfoListener. The second is serialNumberHandler
                // when d_2.z0 accepts the bonded device, and cradleSerialHandler when it rejects
                // it or no device resolves.
                inputFilterArr[0] = aboutEarbudsActivity.deviceInfoListener;
                BluetoothDevice device = AddressUtils.getBluetoothDevice(AppUtils.getCurrentDevice());
                inputFilterArr[1] = (device == null ? false : d_2.z0(device)) ? aboutEarbudsActivity.serialNumberHandler : aboutEarbudsActivity.cradleSerialHandler;
                editText.setFilters(inputFilterArr);
                // These private IME options turn off prediction and emoticon, image, sticker and
                // GIF input from the keyboard.
                aboutEarbudsActivity.unusedEditText.setPrivateImeOptions("inputType=PredictionOff;disableEmoticonInput=true;disableImage=true;disableSticker=true;disableGifKeyboard=true");
                aboutEarbudsActivity.unusedEditText.addTextChangedListener(new w2_2(aboutEarbudsActivity,2));
                // Only plain spaces are stripped, so "   " gives false while "a b" gives true.
                // This flag decides whether the positive button starts out enabled.
                aboutEarbudsActivity.debugLogEnabled = aboutEarbudsActivity.unusedEditText.getText().toString().replaceAll(" ", "").length() > 0;
                AlertDialogBuilder builder = new AlertDialogBuilder(aboutEarbudsActivity);
                String string = aboutEarbudsActivity.getString(StringRes.about_earbuds_edit_title);
                AlertParams params = builder.params;
                params.title = string;
                params.view = view1;
                // Both buttons share one listener class: 0 just cancels, 1 applies the rename.
                builder.setNegativeButton(aboutEarbudsActivity.getApplicationContext().getString(StringRes.cancel), new EditDialogButtonListener(aboutEarbudsActivity, 0));
                builder.setPositiveButton(StringRes.about_earbuds_edit_rename, new EditDialogButtonListener(aboutEarbudsActivity, 1));
                params.onDismissListener = new ActivityDismissListener(aboutEarbudsActivity, 0);
                params.cancelable = true;
                AlertDialogWrapper alertDialogWrapper = builder.create();
                // The dialog is anchored to the tapped row only on large screens where Sem APIs
                // are available.
                if (AppUtils.isLargeScreen(aboutEarbudsActivity) && AppUtils.isSemAvailable()) {
                    alertDialogWrapper.semSetAnchor(view);
                }
                alertDialogWrapper.show();
                // The positive button is fetched after show() and enabled only if the prefilled
                // name had a non-space character.
                aboutEarbudsActivity.secondaryButton = alertDialogWrapper.getButton(DialogInterface.BUTTON_POSITIVE);
                aboutEarbudsActivity.secondaryButton.setEnabled(aboutEarbudsActivity.debugLogEnabled);
                // MultiTaskRunnable task 4 gets the input method manager and runs
                // performClickDelay milliseconds after being posted to the field.
                aboutEarbudsActivity.unusedEditText.postDelayed(new MultiTaskRunnable(aboutEarbudsActivity, 4, systemService), aboutEarbudsActivity.performClickDelay);
                break;
        }
    }
}
