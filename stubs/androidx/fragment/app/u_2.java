package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.fragment's Fragment under its minified name: the served Fragment has the
 * lifecycle under its public names, the app's fragments override the minified ones (z = onCreate,
 * A = onCreateView, G = onResume, F = onPause, J = onStop, i = the activity, X = the "called"
 * flag), so this class passes each lifecycle call on to them; called members only.
 */
public class u_2 extends Fragment {
    public boolean X;

    public void z(Bundle savedInstanceState) {
        this.X = true;
    }

    public View A(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void G() {
        this.X = true;
    }

    public void F() {
        this.X = true;
    }

    public void J() {
        this.X = true;
    }

    public FragmentActivity i() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        z(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return A(inflater, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        G();
    }

    @Override
    public void onPause() {
        super.onPause();
        F();
    }

    @Override
    public void onStop() {
        super.onStop();
        J();
    }
}
