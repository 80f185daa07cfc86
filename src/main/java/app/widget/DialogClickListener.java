/*
 * A dialog button listener whose variant alone decides the outcome: variant 0 closes the settings
 * screen and any other variant saves the settings.
 */
package app.widget;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final WidgetSettingBaseActivity owner;

    public DialogClickListener(WidgetSettingBaseActivity widgetSettingBaseActivity, int variant) {
        this.variant = variant;
        this.owner = widgetSettingBaseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The pressed button index is ignored, so the same listener gives the same action for
        // every button.
        switch (this.variant) {
            case 0:
                this.owner.finish();
                return;
            default:
                this.owner.saveSettings();
                return;
        }
    }
}
