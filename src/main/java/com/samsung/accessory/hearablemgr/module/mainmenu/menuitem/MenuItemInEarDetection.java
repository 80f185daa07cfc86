/*
 * Wires the in-ear detection settings row. init may swap the row title and sets the wrapper
 * visible or gone from the IN_EAR_DETECTION flag. A tap logs an analytics event, then either shows
 * a snackbar while a call is active or opens InEarDetectionActivity. What counts as a call depends
 * on whether the earbud info reports multipoint support. updateUI is empty.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu.menuitem;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.obsato.common.ui.SingleSnackbar;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.obsato.module.mainmenu.InEarDetectionActivity;
import com.samsung.accessory.pearlmgr.R;

public class MenuItemInEarDetection implements MenuItemOfSettings {
    public Fragment mOwner;

    public MenuItemInEarDetection(Fragment owner) {
        this.mOwner = owner;
    }

    @Override
    public void init(View root) {
        // The title is replaced with the in_ear_detection string only when AUTO_PAUSE_RESUME is
        // present; otherwise the title from the layout stays.
        if (FeatureManager.has(Feature.AUTO_PAUSE_RESUME)) {
            ((TextView) root.findViewById(R.id.text_title_in_ear_detection)).setText(R.string.in_ear_detection);
        }
        root.findViewById(R.id.layout_visible_in_ear_detection).setVisibility(isVisibility() ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.layout_item_in_ear_detection).setOnClickListener(
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        SamsungAnalyticsUtil.sendEvent(SA.Event.IN_EAR_DETECTION, SA.Screen.EARBUDS_SETTINGS);
                        // With multipoint, a call on another connected device also counts
                        boolean isCallingCheck = false;
                        // The earbud info is looked up on each tap, not at init, so the multipoint
                        // flag is read when the user taps.
                        if (Application.getCoreService().getEarBudsInfo().supportMultipoint) {
                            // Example: with multipoint, Util.isCalling() false but
                            // budInCallState() true still blocks the tap, while without multipoint
                            // the same state lets the screen open.
                            isCallingCheck = Util.isCalling() || Application.getCoreService().getEarBudsInfo().budInCallState();
                        } else {
                            isCallingCheck = Util.isCalling();
                        }

                        if (isCallingCheck) {
                            SingleSnackbar.show(mOwner.getActivity(), mOwner.getString(R.string.cant_change_settings_during_a_call));
                            return;
                        }
                        mOwner.startActivity(
                                new Intent(mOwner.getActivity(), InEarDetectionActivity.class));
                    }
                }
        );
    }

    @Override
    public void updateUI() {
    }

    public boolean isVisibility() {
        return FeatureManager.has(Feature.IN_EAR_DETECTION);
    }
}
