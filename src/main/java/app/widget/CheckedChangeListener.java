/*
 * Handles the two switches of the widget settings screen: variant 0 is the background switch and
 * any other variant is the theme switch. Each branch first stores the new checked state in the
 * owner's widgetInfo. The owner's views and the preview are updated after that, so they read the
 * new state. The theme branch also turns the manual theme buttons on or off and dims them to
 * match, then repaints the preview background.
 */
package app.widget;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import app.noise.WidgetInfo;
import app.noise.WidgetUtil;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int variant;
    public final WidgetSettingBaseActivity owner;

    public CheckedChangeListener(WidgetSettingBaseActivity widgetSettingBaseActivity, int variant) {
        this.variant = variant;
        this.owner = widgetSettingBaseActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (this.variant) {
            case 0: {
                WidgetInfo widgetInfo = this.owner.widgetInfo;
                if_.h_2.q(widgetInfo);
                widgetInfo.showBackground = checked;
                // Unlike the theme branch, this always redraws through updatePreview, with no
                // choice of legacy path.
                this.owner.setBackgroundVisible(checked);
                this.owner.updatePreview();
                return;
            }
            default: {
                WidgetInfo widgetInfo = this.owner.widgetInfo;
                if_.h_2.q(widgetInfo);
                widgetInfo.themeMatchPhone = checked;
                this.owner.getApplicationContext();
                if (WidgetUtil.supportsThemeMode()) {
                    // Following the phone theme locks the manual theme buttons.
                    View lightThemeButton = this.owner.lightThemeButton;
                    if_.h_2.q(lightThemeButton);
                    // For example, checked true makes both theme buttons disabled and drawn at 0.4
                    // alpha; checked false makes them enabled at full alpha.
                    boolean selectable = !checked;
                    lightThemeButton.setEnabled(selectable);
                    View darkThemeButton = this.owner.darkThemeButton;
                    if_.h_2.q(darkThemeButton);
                    darkThemeButton.setEnabled(selectable);
                    View lightView = this.owner.lightThemeButton;
                    if_.h_2.q(lightView);
                    WidgetInfo currentInfo = this.owner.widgetInfo;
                    if_.h_2.q(currentInfo);
                    // themeMatchPhone was set to checked above, so this and the dark button's
                    // alpha resolve to the same value.
                    lightView.setAlpha(currentInfo.themeMatchPhone ? 0.4F : 1.0F);
                    View darkView = this.owner.darkThemeButton;
                    if_.h_2.q(darkView);
                    WidgetInfo latestInfo = this.owner.widgetInfo;
                    if_.h_2.q(latestInfo);
                    darkView.setAlpha(!latestInfo.themeMatchPhone ? 1.0F : 0.4F);
                    // Here the preview path is chosen by WidgetUtil.useNewPreview, not by the SDK
                    // check used in ButtonClickListener.
                    if (WidgetUtil.useNewPreview()) {
                        this.owner.updatePreview();
                    } else {
                        this.owner.updatePreviewLegacy();
                    }
                }
                // The preview background is reapplied even when theme mode is unsupported, so the
                // stored flag still affects the preview.
                FrameLayout layout = this.owner.previewLayout;
                this.owner.getApplicationContext();
                WidgetInfo previewInfo = this.owner.widgetInfo;
                if_.h_2.q(previewInfo);
                WidgetUtil.applyPreviewBackground(layout, WidgetUtil.previewBackgroundFor(previewInfo));
                return;
            }
        }
    }
}
