package app.listeners;

import android.view.View;

import app.listeners2.OnSingleClickListener;

import com.samsung.accessory.obsato.module.aboutmenu.LegalInformationActivity;

/**
 * Toggles one agreement check box and mirrors its state to the other box and the confirm button.
 */
public final class ToggleAllClickListener extends OnSingleClickListener {
    /**
     * kind 0 is driven by checkBoxA and any other value by checkBoxB. Both branches leave the two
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
                activity.checkBoxA.toggle();
                boolean checked = activity.checkBoxA.isChecked();
                activity.unusedFlagB = checked;
                activity.unusedFlagA = checked;
                activity.checkBoxA.setChecked(checked);
                activity.checkBoxB.setChecked(checked);
                // legalButton must already be set, or this throws NullPointerException.
                activity.legalButton.setEnabled(checked);
                return;
            }
            default: {
                activity.checkBoxB.toggle();
                boolean checked = activity.checkBoxB.isChecked();
                activity.unusedFlagA = checked;
                activity.unusedFlagB = checked;
                activity.checkBoxA.setChecked(checked);
                activity.checkBoxB.setChecked(checked);
                activity.legalButton.setEnabled(checked);
                return;
            }
        }
    }
}
