package androidx.appcompat.widget;

import android.bluetooth.BluetoothDevice;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.module.aboutmenu.AboutEarbudsActivity;

import java.nio.charset.Charset;

import app.consent.AddressUtils;
import compat.NotificationDefaults;
import res.ColorIds;
import util.AppUtils;

/**
 * The app's text watcher (not a library class). Kind 2: the rename field of the about-earbuds
 * dialog; Rename is enabled while the name has a non-space character, and the error line is
 * cleared once the name is under the length limit and holds no invalid character.
 */
public final class w2_2 implements TextWatcher {
    public final AboutEarbudsActivity activity;
    public final int kind;

    public w2_2(AboutEarbudsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = activity.unusedEditText.getText().toString();
        BluetoothDevice device = AddressUtils.getBluetoothDevice(AppUtils.getCurrentDevice());
        // Names the earbuds can take over the remote-name channel are limited in bytes, others in
        // characters.
        int length = (device != null && d_2.z0(device)) ? text.getBytes(Charset.defaultCharset()).length : text.length();
        activity.debugLogEnabled = text.replaceAll(" ", "").length() > 0;
        activity.secondaryButton.setEnabled(activity.debugLogEnabled);
        if (length < activity.unusedCounter && !activity.editMode) {
            activity.unusedEditText.getBackground().clearColorFilter();
            activity.unusedText.setVisibility(View.INVISIBLE);
            activity.unusedEditText.setBackgroundTintList(ColorStateList.valueOf(
                    NotificationDefaults.getColor(activity.getApplicationContext(), ColorIds.edit_text_normal_under_line_color)));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
