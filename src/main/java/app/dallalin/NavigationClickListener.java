/*
 * Routes taps for the type 0 comparison. Previous goes back through onNextClicked, next moves to
 * page 3 (the second comparison in TipsPagerAdapter's list), and the option taps select sample 3
 * or sample 4.
 */
package app.dallalin;

import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final AutoAdjustSoundTestFragment fragment;

    public NavigationClickListener(AutoAdjustSoundTestFragment test, int action) {
        this.action = action;
        this.fragment = test;
    }

    @Override
    public final void onClick(View view) {
        // 0: previous, 1: next, 2: first option, otherwise: second option
        int value = action;
        AutoAdjustSoundTestFragment fragment1 = fragment;
        switch (value){
            case 0: {
                // For type 0 this lands on page 0 or page 1, depending on adaptiveSoundType.
                fragment1.onNextClicked();
                return;
            }
            case 1: {
                fragment1.activity.goToPage(3);
                return;
            }
            case 2: {
                fragment1.showStep3();
                return;
            }
            default:{
                fragment1.showStep4();
                return;
            }
        }
    }
}
