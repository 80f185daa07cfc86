/*
 * Feeds the tip pages to a ViewPager2 as a looping run of seven fragments built once. Slot 0
 * repeats slot 5 and slot 6 repeats slot 1, so the activity can jump from an end copy to its real
 * page without a visible break.
 */
package com.samsung.accessory.hearablemgr.module.tipsmanual;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import com.samsung.accessory.obsato.module.tipsmanual.TipsPairingFragment;
import com.samsung.accessory.obsato.module.tipsmanual.TipsUseTouchpadFragment;

public class TipsAdapter extends FragmentStateAdapter {

    /**
     * The real pages are slots 1 to 5, and the two outer slots are copies.
     */
    public final ArrayList<Fragment> mViewPagerFragments;

    public TipsAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);

        mViewPagerFragments = new ArrayList<>();

        mViewPagerFragments.add(new TipsHealthyUseFragment());
        mViewPagerFragments.add(new TipsHowToWearFragment());
        mViewPagerFragments.add(new TipsUseTouchpadFragment());
        mViewPagerFragments.add(new TipsAddWidgetFragment());
        mViewPagerFragments.add(new TipsPairingFragment());
        mViewPagerFragments.add(new TipsHealthyUseFragment());
        mViewPagerFragments.add(new TipsHowToWearFragment());
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mViewPagerFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mViewPagerFragments.size();
    }

    /**
     * Searches only the real slots 1 to 5 and returns the first class-name match, or 1 if nothing
     * matches; a how-to-wear name therefore gives 1, never its copy at 6.
     */
    public int getItemId(String classpath) {
        int index = 1;
        for (int i = 1; i < mViewPagerFragments.size() - 1; i++) {
            if (classpath.equals(mViewPagerFragments.get(i).getClass().getName())) {
                index = i;
                break;
            }
        }

        return index;
    }
}
