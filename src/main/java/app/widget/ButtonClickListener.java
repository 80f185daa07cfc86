/*
 * One listener class serves several controls of the widget settings screen, and the variant given
 * at construction picks the action on each click. Colour variants write a style code into the
 * owner's shared widgetInfo, then ask the owner to refresh its selection marks and redraw the
 * preview. That order matters because the preview is drawn from the value just written. Other
 * variants hand the click to one of the owner's switches, close the screen or save.
 */
package app.widget;

import android.os.Build;
import android.view.View;

import app.noise.WidgetInfo;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's life; every variant above 7 falls through to the save branch.
     */
    public final int variant;
    public final WidgetSettingBaseActivity owner;

    public ButtonClickListener(WidgetSettingBaseActivity widgetSettingBaseActivity, int variant) {
        this.variant = variant;
        this.owner = widgetSettingBaseActivity;
    }

    // Cases 0 to 4 pick a colour style, 5 and 6 forward the click to a switch, 7 closes, the rest saves.
    @Override
    public final void onClick(View view) {
        // The variant and style codes do not match one to one: variant 0 sets style 0, 1 sets 2, 2
        // sets 1, 3 sets 4 and 4 sets 3.
        switch (this.variant) {
            case 0: {
                WidgetInfo widgetInfo = this.owner.widgetInfo;
                if_.h_2.q(widgetInfo);
                widgetInfo.colorStyle = 0;
                this.owner.refreshColorSelection();
                // SDK_INT above 34 means API 35 or later takes updatePreview; API 34 and below
                // take the legacy redraw.
                if (Build.VERSION.SDK_INT > 34) {
                    this.owner.updatePreview();
                } else {
                    this.owner.updatePreviewLegacy();
                }
                return;
            }
            case 1: {
                WidgetInfo widgetInfo = this.owner.widgetInfo;
                if_.h_2.q(widgetInfo);
                widgetInfo.colorStyle = 2;
                this.owner.refreshColorSelection();
                if (Build.VERSION.SDK_INT > 34) {
                    this.owner.updatePreview();
                } else {
                    this.owner.updatePreviewLegacy();
                }
                return;
            }
            case 2: {
                WidgetInfo widgetInfo = this.owner.widgetInfo;
                if_.h_2.q(widgetInfo);
                widgetInfo.colorStyle = 1;
                this.owner.refreshColorSelection();
                if (Build.VERSION.SDK_INT > 34) {
                    this.owner.updatePreview();
                } else {
                    this.owner.updatePreviewLegacy();
                }
                return;
            }
            case 3: {
                WidgetInfo widgetInfo = this.owner.widgetInfo;
                if_.h_2.q(widgetInfo);
                widgetInfo.colorStyle = 4;
                this.owner.refreshColorSelection();
                if (Build.VERSION.SDK_INT > 34) {
                    this.owner.updatePreview();
                } else {
                    this.owner.updatePreviewLegacy();
                }
                return;
            }
            case 4: {
                WidgetInfo widgetInfo = this.owner.widgetInfo;
                if_.h_2.q(widgetInfo);
                widgetInfo.colorStyle = 3;
                this.owner.refreshColorSelection();
                if (Build.VERSION.SDK_INT > 34) {
                    this.owner.updatePreview();
                } else {
                    this.owner.updatePreviewLegacy();
                }
                return;
            }
            case 5:
                // performClick runs the switch's own click handling, so its checked state and its
                // checked-change listener react as if the user had tapped it.
                this.owner.backgroundSwitch.performClick();
                return;
            case 6: {
                View themeSwitch = this.owner.themeSwitch;
                if_.h_2.q(themeSwitch);
                themeSwitch.performClick();
                return;
            }
            case 7:
                this.owner.finish();
                return;
            default:
                this.owner.saveSettings();
                return;
        }
    }
}
