/*
 * Static helpers that fill the software version and charging case rows of the about screen.
 * initCaseInfo stores the case views in static fields, so it must run before
 * updateCaseSerialNumber or updateCaseSwVersion, and the fields always point at the most recently
 * created screen. Each update reads the current value from the core service's earbuds info and
 * hides its row when that value is null.
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import android.view.View;
import android.widget.TextView;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.pearlmgr.R;

public class AboutEarbudsActivityUtil {
    public static TextView caseLabel;
    public static TextView caseSerialNumber;
    public static TextView caseSwVersion;
    public static View layoutCaseSerialNumber;

    public static void updateSWVersion(TextView sw_version){
        // A missing version is shown as an empty string, so in DM mode the text ends in just
        // ".DM".
        String earbudsSWVersion = Application.getCoreService().getEarBudsInfo().earbudsVersion != null ?
                Application.getCoreService().getEarBudsInfo().earbudsVersion : "";
        if (Application.getCoreService().sppInfo.dmMode != 0) {
            // Any non-zero dmMode appends the suffix. For example, version "X1" becomes "X1.DM".
            earbudsSWVersion += ".DM";
        }
        sw_version.setText(String.format("%s : %s", Application.getContext().getString(R.string.earbuds_version), earbudsSWVersion));
    }

    public static void initCaseInfo(View rootView){
        caseLabel = rootView.findViewById(R.id.label_cradle);
        caseLabel.setText(Application.getContext().getString(R.string.case_version) + " : ");

        layoutCaseSerialNumber = rootView.findViewById(R.id.layout_case_serial_number);
        caseSerialNumber = rootView.findViewById(R.id.case_serial_number);
        caseSwVersion = rootView.findViewById(R.id.case_sw_version);
    }

    public static void updateCaseSerialNumber() {
        String case_serial_number = Application.getCoreService().getEarBudsInfo().caseSerialNumber;

        if (case_serial_number != null) {
            caseSerialNumber.setText(case_serial_number);
        }
        // The label and the serial row share one visibility, so both disappear together when no
        // case serial is known.
        caseLabel.setVisibility(case_serial_number != null ? View.VISIBLE : View.GONE);
        layoutCaseSerialNumber.setVisibility(case_serial_number != null ? View.VISIBLE : View.GONE);
    }

    public static void updateCaseSwVersion(){
        String caseSWVersion = Application.getCoreService().getEarBudsInfo().caseSwVersion;

        if (caseSWVersion != null) {
            caseSwVersion.setText(String.format("%s : %s", Application.getContext().getString(R.string.case_version), caseSWVersion));
        }
        // When the version is null the old text is kept but hidden, so a stale value never shows.
        caseSwVersion.setVisibility(caseSWVersion != null ? View.VISIBLE : View.GONE);
    }
}
