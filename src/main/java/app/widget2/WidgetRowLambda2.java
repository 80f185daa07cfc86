/*
 * Draws one row of widget items during composition. It can place a divider before the first item
 * and after the last. For each position from 1 to itemCount it picks an item type: position 1
 * takes firstItemType, and later positions use their own number. From that type it derives the
 * background bitmap, icon, description, highlight and click intent, then calls drawBackground.
 * Device state is read live from Application.coreService, NoiseModeHelper and WidgetUtil on every
 * composition.
 */
package app.widget2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;

import com.samsung.accessory.obsato.Application;

import broadcast.BroadcastSender;
import app.listeners.AppHelper;
import app.noise.NoiseModeHelper;
import app.noise.WidgetInfo;
import app.noise.WidgetUtil;
import res.DrawableIds;
import res.StringRes;

public final class WidgetRowLambda2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final boolean showDividers;

    public final float edgeWidth;

    public final WidgetContent2 content;

    public final float dividerWidth;

    public final float itemSize;

    public final int itemCount;

    public final float cornerRadius;

    public final int firstItemType;

    public WidgetRowLambda2(boolean showDividers, float edgeWidth, WidgetContent2 content, float dividerWidth, float itemSize, int itemCount, float cornerRadius, int firstItemType) {
        super(2);
        this.showDividers = showDividers;
        this.edgeWidth = edgeWidth;
        this.content = content;
        this.dividerWidth = dividerWidth;
        this.itemSize = itemSize;
        this.itemCount = itemCount;
        this.cornerRadius = cornerRadius;
        this.firstItemType = firstItemType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl skipComposer;
        Composer composer = (Composer) obj;
        // When the flags masked with 11 equal exactly 2 and getSkipping() is true, only skipToGroupEnd() runs and nothing
        // is drawn.
        if ((((Number) obj2).intValue() & 11) == 2 && (skipComposer = (ComposerImpl) composer).z()) {
            skipComposer.S();
        } else {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // The leading divider and the item loop each get their own replaceable group, so the
            // two parts' slots stay apart when the divider is present in one composition and
            // absent in another.
            composerImpl.startReplaceableGroup(999045998);
            float edge = this.edgeWidth;
            boolean dividers = this.showDividers;
            float height = this.itemSize;
            float width = this.dividerWidth;
            WidgetContent2 widgetContent2 = this.content;
            // edgeWidth only decides whether the outer dividers appear, and it must be above 0.
            // Their size always comes from dividerWidth and itemSize, used as width and height.
            if (dividers && edge > 0.0f) {
                new WidgetContent()
                        .AdaptiveSpacer(widgetContent2.isDarkTheme, AppHelper.applyFixedSize(AppHelper.fixedWidthModifier(width), height), androidx.compose.foundation.layout.c_2.e(width, height), composerImpl, 0, 0);
            }
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(999046311);
            int count = this.itemCount;
            // Positions run from 1 to itemCount inclusive: itemCount 3 gives 1, 2 and 3, and
            // itemCount 0 or below draws no items.
            int end = count + 1;
            for (int position = 1; position < end; position++) {
                float size = this.itemSize;
                float radius = this.cornerRadius;
                float scale = WidgetContent2.defaultScale;
                Context context = widgetContent2.context;
                int firstType = this.firstItemType;
                boolean active = BroadcastSender.isItemActive(context, position == 1 ? firstType : position);
                // Both arms of this conditional make the same call. An active item gets
                // getBackgroundColor(true) and 100 as the last argument; an inactive one gets
                // getBackgroundColor(false) twice and 15.
                Bitmap background = active ? BroadcastSender.createItemBackground(size, size, scale, radius, widgetContent2.getBackgroundColor(active), widgetContent2.getBackgroundColor(false), active ? 100 : 15)
                        : BroadcastSender.createItemBackground(size, size, scale, radius, widgetContent2.getBackgroundColor(active), widgetContent2.getBackgroundColor(false), active ? 100 : 15);
                // With firstItemType 3, positions 1, 2 and 3 map to types 3, 2 and 3. The same
                // mapping is repeated below for the highlight, the description and the intent.
                int iconType = position == 1 ? firstType : position;
                int widgetIconRes;
                // Type 2 always uses the touch icon, and type 3 asks WidgetUtil. Type 1 reads the
                // mode from NoiseModeHelper, while any type other than 1, 2 or 3 reads
                // deviceState.noiseControlMode directly. For both, mode 1 gives widget_ic_anc and
                // mode 2 widget_ic_ambient_sound; mode 0, any other mode or a device that is not
                // ready gives widget_ic_noise_control.
                if (iconType != 1) {
                    if (iconType != 2) {
                        if (iconType != 3) {
                            if (!Application.coreService.isDeviceReady()) {
                                widgetIconRes = DrawableIds.widget_ic_noise_control;
                            } else {
                                int mode = Application.coreService.deviceState.noiseControlMode;
                                widgetIconRes = mode != 0
                                        ? mode != 1
                                        ? mode != 2 ? DrawableIds.widget_ic_noise_control : DrawableIds.widget_ic_ambient_sound
                                        : DrawableIds.widget_ic_anc : DrawableIds.widget_ic_noise_control;
                            }
                        } else {
                            widgetIconRes = WidgetUtil.getWidgetIconRes();
                        }
                    } else {
                        widgetIconRes = DrawableIds.widget_ic_touch_controls;
                    }
                } else if (!Application.coreService.isDeviceReady()) {
                    widgetIconRes = DrawableIds.widget_ic_noise_control;
                } else {
                    int mode = NoiseModeHelper.getMode();
                    widgetIconRes = mode != 0
                            ? mode != 1 ? mode != 2 ? DrawableIds.widget_ic_noise_control : DrawableIds.widget_ic_ambient_sound
                            : DrawableIds.widget_ic_anc : DrawableIds.widget_ic_noise_control;
                }
                int itemType = position == 1 ? firstType : position;
                Context context2 = widgetContent2.context;
                // Repeats the isItemActive call made for the bitmap, with the same context and
                // type.
                boolean highlighted = BroadcastSender.isItemActive(context2, itemType);
                int descriptionType = position == 1 ? firstType : position;
                String string;
                // The noise title follows the live mode only while connected. Mode 1 gives the
                // noise-reduction title and mode 2 ambient sound; mode 0, any other mode or a
                // disconnected device gives the generic noise-controls text.
                if (WidgetUtil.isConnected()) {
                    int noiseMode = Application.coreService.deviceState.noiseControlMode;
                    if (noiseMode != 0) {
                        if (noiseMode != 1) {
                            if (noiseMode != 2) {
                                string = context2.getString(StringRes.noise_controls);
                            } else {
                                string = context2.getString(StringRes.settings_ambient_sound);
                            }
                        } else {
                            string = context2.getString(StringRes.settings_noise_reduction_title);
                        }
                    } else {
                        string = context2.getString(StringRes.noise_controls);
                    }
                } else {
                    string = context2.getString(StringRes.noise_controls);
                }
                String string2 = context2.getString(StringRes.widget_touch_controls);
                String string3 = context2.getString(StringRes.advanced_spatial_audio);
                String noiseDescription;
                // While the title is still the generic text, the description is that text, ", "
                // and the off string. Otherwise it is the generic title, ", " and the mode name,
                // with the off string used instead if isConnected() now returns false.
                if (AppHelper.equalsNullSafe(string, context2.getString(StringRes.noise_controls))) {
                    noiseDescription = p3.c2_2.l(string, ", ", context2.getString(StringRes.va_off));
                } else {
                    String title = context2.getString(StringRes.noise_controls);
                    if (!WidgetUtil.isConnected()) {
                        string = context2.getString(StringRes.va_off);
                    }
                    noiseDescription = p3.c2_2.l(title, ", ", string);
                }
                // Touch controls read as on only when connected and touchControlsEnabled is true.
                String touchDescription = p3.c2_2.l(string2, ", ",
                        context2.getString(WidgetUtil.isConnected() && Application.coreService.deviceState.touchControlsEnabled ? StringRes.va_on : StringRes.va_off));
                // The spatial audio text reads as on only when connected and isSpatialAudioOn() is
                // true, and it is then passed through appendHeadTrackingState.
                String description = WidgetUtil.appendHeadTrackingState(context2,
                        string3 + ", " + context2.getString(WidgetUtil.isConnected() && WidgetUtil.isSpatialAudioOn() ? StringRes.va_on : StringRes.va_off))
                        .toString();
                // All three descriptions are built for every item, but only the one matching its
                // type is kept: 1 noise, 2 touch, 3 spatial audio. Any other type gets an empty
                // description.
                if (descriptionType != 1) {
                    if (descriptionType != 2) {
                        if (descriptionType != 3) {
                            description = "";
                        }
                    } else {
                        description = touchDescription;
                    }
                } else {
                    description = noiseDescription;
                }
                int intentType = position == 1 ? firstType : position;
                WidgetInfo widgetInfo = widgetContent2.widgetState;
                // The click intent is built per type and carries widgetState.id and the provider
                // class, so widgetState must not be null here.
                Intent intent = BroadcastSender.createItemIntent(context2, intentType, widgetInfo.id, widgetContent2.widgetProviderClass);
                // Draws the item at itemSize using the icon, bitmap, highlight, description and
                // intent chosen above, with fixed flags 2359360 and 0.
                this.content.drawBackground(widgetIconRes, background, this.itemSize, highlighted, description, intent, composerImpl, 2359360, 0);
                composerImpl.startReplaceableGroup(999048055);
                // Dividers go only between items, because position < count skips the last one:
                // itemCount 3 gets dividers after positions 1 and 2. The enclosing group opens on
                // every iteration, so the group structure stays the same whether or not the
                // divider draws.
                if (position < count && dividers) {
                    composerImpl.startReplaceableGroup(999049114);
                    new WidgetContent()
                            .AdaptiveSpacer(widgetContent2.isDarkTheme, AppHelper.applyFixedSize(AppHelper.fixedWidthModifier(width), height), androidx.compose.foundation.layout.c_2.e(width, height), composerImpl, 0, 0);
                    composerImpl.endReplaceableGroup();
                }
                composerImpl.endReplaceableGroup();
            }
            composerImpl.endReplaceableGroup();
            // Trailing divider, drawn under the same condition as the leading one, after the
            // loop's group has closed.
            if (dividers && edge > 0.0f) {
                new WidgetContent()
                        .AdaptiveSpacer(widgetContent2.isDarkTheme, AppHelper.applyFixedSize(AppHelper.fixedWidthModifier(width), height), androidx.compose.foundation.layout.c_2.e(width, height), composerImpl, 0, 0);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
