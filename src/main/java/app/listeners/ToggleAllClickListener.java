package app.listeners;

import android.view.View;

import app.listeners2.OnSingleClickListener;

import com.samsung.accessory.obsato.module.aboutmenu.LegalInformationActivity;

/**
 * Toggles one agreement check box and mirrors its state to the other box and the confirm button.
 */
public final class ToggleAllClickListener extends OnSingleClickListener {
    /**
     * kind 0 is driven by firstItemCheckBox and any other value by allCheckBox. Both branches leave the two
     * boxes, both flags and the confirm button in the same state.
     */
    public final int kind;
    public final LegalInformationActivity activity;

    public ToggleAllClickListener(LegalInformationActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSingleClick(View view) {
        int kind = this.kind;
        LegalInformationActivity activity = this.activity;
        switch (kind) {
            case 0: {
                activity.firstItemCheckBox.toggle();
                boolean checked = activity.firstItemCheckBox.isChecked();
                activity.firstItemAgreed = checked;
                activity.diagnosticAgreed = checked;
                activity.firstItemCheckBox.setChecked(checked);
                activity.allCheckBox.setChecked(checked);
                // legalButton must already be set, or this throws NullPointerException.
                activity.legalButton.setEnabled(checked);
                return;
            }
            default: {
                activity.allCheckBox.toggle();
                boolean checked = activity.allCheckBox.isChecked();
                activity.diagnosticAgreed = checked;
                activity.firstItemAgreed = checked;
                activity.firstItemCheckBox.setChecked(checked);
                activity.allCheckBox.setChecked(checked);
                activity.legalButton.setEnabled(checked);
                return;
            }
        }
    }
}
