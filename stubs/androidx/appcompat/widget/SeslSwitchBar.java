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
