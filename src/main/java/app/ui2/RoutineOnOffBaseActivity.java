/*
 * Base for routine screens that configure an on/off value. onConfigView inflates the shared on/off
 * layout, places the window at the bottom and sets the title from titleRes. It then preselects a
 * radio button from the string passed in the launching intent. Finally it wires OK and Cancel to
 * RoutineOnOffClickListener with types 0 and 1.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import res.IdRes;
import res.LayoutIds;

import app.listeners.AppHelper;
import com.samsung.accessory.hearablemgr.core.bixbyroutine.RoutineConfigActivity;

public abstract class RoutineOnOffBaseActivity extends RoutineConfigActivity {
    public RadioButton onButton;
    public RadioButton offButton;
    public int titleRes;

    @Override
    public final void onConfigView() {
        this.setContentView(LayoutIds.activity_routine_config_onoff);
        // 80 is Gravity.BOTTOM
        this.getWindow().setGravity(80);
        // titleRes is read here, so a subclass has to assign it before onConfigView runs.
        this.setTitle(this.titleRes);
        View found = this.findViewById(IdRes.btn_on);
        // onButton and offButton are kept in fields because the OK handler later reads onButton's
        // checked state.
        this.onButton = (RadioButton)found;
        RadioButton button = (RadioButton)this.findViewById(IdRes.btn_off);
        this.offButton = button;
        found = this.findViewById(IdRes.btn_ok);
        TextView okButton = (TextView)found;
        found = this.findViewById(IdRes.btn_cancel);
        TextView cancelButton = (TextView)found;
        Intent intent = this.getIntent();
        String params = intent.getStringExtra("intent_params");
        // Only the exact strings "true" and "false" preselect a button. A missing extra or any
        // other value leaves the layout's default checked state.
        if(params != null) {
            if(AppHelper.equalsNullSafe(params, "true")) {
                RadioButton on = this.onButton;
                AppHelper.checkNotNullNpe(on);
                on.setChecked(true);
            } else if(AppHelper.equalsNullSafe(params, "false")) {
                button = this.offButton;
                AppHelper.checkNotNullNpe(button);
                button.setChecked(true);
            }
        }

        // On OK, type 0 logs the choice without closing; on Cancel, type 1 finishes the activity.
        okButton.setOnClickListener(new RoutineOnOffClickListener(this, 0));
        cancelButton.setOnClickListener(new RoutineOnOffClickListener(this, 1));
    }
}
