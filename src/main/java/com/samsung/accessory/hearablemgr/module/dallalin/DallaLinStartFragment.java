/*
 * First test page: shows the intro text and a button that asks the activity to start the test on
 * page 2. The activity moves the pager only if audio focus is granted, so a tap can have no
 * visible effect.
 */
package com.samsung.accessory.hearablemgr.module.dallalin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.accessory.pearlmgr.R;

public class DallaLinStartFragment extends Fragment {
    public final DallaLinActivity activity;

    /**
     * The activity is supplied by the adapter and fixed for the fragment's life, unlike the choice
     * page, which rebinds it in onAttach.
     */
    public DallaLinStartFragment(DallaLinActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hearing_test_start, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView text_button = view.findViewById(R.id.text_auto_adjust_test_button);
        text_button.setText(R.string.test_my_hearing);
        FrameLayout layout_option = view.findViewById(R.id.layout_auto_adjust_test_button);
        layout_option.setOnClickListener(v -> startTest());

        StringBuilder contents = new StringBuilder(getString(R.string.depending_on_your_hearing));

        TextView text_contents = view.findViewById(R.id.text_auto_adjust_test_contents);
        text_contents.setText(contents);
    }

    public final void startTest() {
        // Passes through the activity's focus check instead of calling goToPage directly.
        activity.startTest(2);
    }
}
