/*
 * Contract the terms screen delegates to: building its views, refreshing them, handling continue
 * and choosing the layout.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions;

import android.os.Bundle;

public interface TermsAndConditionsActivityImpl {
    void onCreate(Bundle savedInstanceState);
    void updateUI();
    void onClickContinue();

    int getLayoutResourceId();
}
