/*
 * Holds the four test pages, built once in fixed order: start, choice, step 1 and step 2.
 * createFragment returns these same instances rather than new ones, and positions must stay within
 * 0 to 3.
 */
package com.samsung.accessory.hearablemgr.module.dallalin;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class DallaLinAdapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> mViewPagerFragments = new ArrayList<>();

    public DallaLinAdapter(DallaLinActivity testActivity) {
        super(testActivity);

        mViewPagerFragments.add(new DallaLinStartFragment(testActivity));
        mViewPagerFragments.add(new DallaLinFragment(testActivity));
        mViewPagerFragments.add(new DallaLinStep1Fragment(testActivity));
        mViewPagerFragments.add(new DallaLinStep2Fragment(testActivity));
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Positions match the activity's page indexes: goToPage(2) shows the step-1 page.
        return mViewPagerFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mViewPagerFragments.size();
    }
}
