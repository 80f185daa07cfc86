// Stand-in for the vendor appcompat switch bar (androidx.appcompat.widget.SeslSwitchBar, no registry
// serves it): the on/off bar at the top of a settings screen, a row with one switch that tells its
// listeners when the user or the code turns it. a/b/c are the names the main family's build calls
// addOnSwitchChangeListener/isChecked/removeOnSwitchChangeListener by.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SeslSwitchBar extends LinearLayout {
    public final SeslToggleSwitch w;
    public final List<OnSwitchChangeListener> listeners = new ArrayList<>();
    public final List<i4_2> changeListeners = new ArrayList<>();

    public interface OnSwitchChangeListener {
        void onSwitchChanged(SwitchCompat switchView, boolean isChecked);
    }

    public SeslSwitchBar(Context context) {
        this(context, null);
    }

    public SeslSwitchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        w = new SeslToggleSwitch(context);
        // The bar's label (android:text in the layout) is shown by the switch, which fills the bar.
        TypedArray label = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        w.setText(label.getText(0));
        label.recycle();
        addView(w, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        w.setOnCheckedChangeListener((button, isChecked) -> {
            for (OnSwitchChangeListener listener : new ArrayList<>(listeners)) {
                listener.onSwitchChanged(w, isChecked);
            }
            for (i4_2 listener : new ArrayList<>(changeListeners)) {
                listener.a(isChecked);
            }
        });
        setOnClickListener(view -> w.toggle());
    }

    public void addOnSwitchChangeListener(OnSwitchChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnSwitchChangeListener(OnSwitchChangeListener listener) {
        listeners.remove(listener);
    }

    public void a(i4_2 listener) {
        changeListeners.add(listener);
    }

    public void c(i4_2 listener) {
        changeListeners.remove(listener);
    }

    public boolean isChecked() {
        return w.isChecked();
    }

    public boolean b() {
        return isChecked();
    }

    public void setChecked(boolean checked) {
        w.setChecked(checked);
    }

    /** Sets the state without telling the listeners. */
    public void setCheckedInternal(boolean checked) {
        List<OnSwitchChangeListener> saved = new ArrayList<>(listeners);
        List<i4_2> savedChange = new ArrayList<>(changeListeners);
        listeners.clear();
        changeListeners.clear();
        w.setChecked(checked);
        listeners.addAll(saved);
        changeListeners.addAll(savedChange);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        w.setEnabled(enabled);
    }
}
