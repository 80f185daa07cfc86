/*
 * Shows the first DallaLin page: one paragraph of text and a test button whose tap is handled by
 * ClickHandler with the value 9 and this fragment. The activity reference comes either from the
 * constructor or, when the host is a DallaLinActivity, from onAttach.
 */
package app.dallalin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.clicks.ClickHandler;
import com.samsung.accessory.obsato.module.dallalin.DallaLinActivity;

import res.IdRes;
import res.LayoutIds;
import res.StringRes;

public final class StartFragment extends Fragment {
    public DallaLinActivity activity;

    /**
     * The public no-argument form lets the fragment framework re-create this fragment; activity
     * then stays null until onAttach sets it.
     */
    public StartFragment() {
    }

    public StartFragment(DallaLinActivity hearingtestactivity){
        activity = hearingtestactivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves activity as it was.
        if (context instanceof DallaLinActivity) {
            activity = (DallaLinActivity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle savedInstanceState) {
        return layoutinflater.inflate(LayoutIds.fragment_hearing_test_start, viewgroup, false);
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        StringBuilder stringbuilder = new StringBuilder();
        String depend = getString(StringRes.depending_on_your_hearing);
        stringbuilder.append(depend);
        CharSequence contents = (CharSequence)stringbuilder;
        ((TextView)v.findViewById(IdRes.text_auto_adjust_test_contents)).setText(contents);
        ((TextView)v.findViewById(IdRes.text_auto_adjust_test_button)).setText(StringRes.test_my_hearing);
        ((FrameLayout)v.findViewById(IdRes.layout_auto_adjust_test_button)).setOnClickListener(new ClickHandler(9, this));
    }
}
