// Stand-in for the vendor appcompat switch bar (androidx.appcompat.widget.SeslSwitchBar, no registry
// serves it): the on/off bar at the top of a settings screen, a row with one switch that tells its
// listeners when the user or the code turns it. a/b/c are the names the main family's build calls
// addOnSwitchChangeListener/isChecked/removeOnSwitchChangeListener by.
package androidx.appcompat.widget;

import android.content.Context;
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
        addView(w);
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
// Stand-in for the vendor appcompat switch bar (androidx.appcompat.widget.SeslSwitchBar, not served
// by any registry): a bar holding one switch. A user's change and setChecked tell the listeners;
// setCheckedInternal changes the state without telling them. b() is isChecked(), a()/c() add and
// remove a minified-name listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class SeslSwitchBar extends LinearLayout {
    public interface OnSwitchChangeListener {
        void onSwitchChanged(SwitchCompat switchView, boolean isChecked);
    }

    public final SwitchCompat switchView;
    public final ArrayList<OnSwitchChangeListener> switchListeners = new ArrayList<>();
    public final ArrayList<i4_2> listeners = new ArrayList<>();
    private boolean silent;

    public SeslSwitchBar(Context context) {
        this(context, null);
    }

    public SeslSwitchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        switchView = new SwitchCompat(context);
        addView(switchView);
        switchView.setOnCheckedChangeListener((button, checked) -> {
            if (silent) {
                return;
            }
            for (OnSwitchChangeListener listener : new ArrayList<>(switchListeners)) {
                listener.onSwitchChanged(switchView, checked);
            }
            for (i4_2 listener : new ArrayList<>(listeners)) {
                listener.a(checked);
            }
        });
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public void setCheckedInternal(boolean checked) {
        silent = true;
        switchView.setChecked(checked);
        silent = false;
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public boolean b() {
        return isChecked();
    }

    public void a(i4_2 listener) {
        listeners.add(listener);
    }

    public void c(i4_2 listener) {
        listeners.remove(listener);
    }

    public void addOnSwitchChangeListener(OnSwitchChangeListener listener) {
        switchListeners.add(listener);
    }

    public void removeOnSwitchChangeListener(OnSwitchChangeListener listener) {
        switchListeners.remove(listener);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }

    @Override
    public boolean performClick() {
        switchView.toggle();
        return super.performClick();
    }
}
