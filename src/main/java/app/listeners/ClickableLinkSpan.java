/*
 * Clickable text span whose click action and link colour depend on type, with target cast to the
 * activity that type expects. Type 0 opens the fit test screen from the ambient-volume screen. Any
 * other type opens the phone's call settings at the READ_CALLER_NAME_ALOUD key from the
 * notification detail screen. Only type 1 recolours the link; other types keep the default link
 * drawing.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.samsung.accessory.obsato.module.aboutmenu.EnhancementAmbientVolumeActivity;
import com.samsung.accessory.obsato.module.mainmenu.FitTestActivity;
import com.samsung.accessory.obsato.module.notification.NotificationDetailActivity;

import app.notification.NotificationUtil;

import app.receiver.RpcResponse;

public final class ClickableLinkSpan extends ClickableSpan {
    public final RpcResponse target;
    public final int type;

    /**
     * type decides which activity class target must be; a mismatch only fails with
     * ClassCastException on click.
     */
    public ClickableLinkSpan(RpcResponse target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Log.d("Pearl_EnhancementAmbientVolumeActivity", "clickableSpan");
                EnhancementAmbientVolumeActivity enhancementAmbientVolumeActivity = (EnhancementAmbientVolumeActivity) this.target;
                Intent intent = new Intent(enhancementAmbientVolumeActivity.getApplicationContext(), (Class<?>) FitTestActivity.class);
                // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so an existing fit test screen in the task
                // is brought back with the screens above it closed, rather than a new one being
                // stacked.
                intent.addFlags(67108864);
                enhancementAmbientVolumeActivity.startActivity(intent);
                return;
            default:
                Context context = ((NotificationDetailActivity) this.target).activity;
                String tag = NotificationUtil.TAG;
                try {
                    // If no app handles this action, startActivity throws; the catch turns the
                    // click into a printed stack trace and nothing else.
                    Intent callSettingsIntent = new Intent("com.samsung.android.app.telephonyui.action.OPEN_CALL_SETTINGS");
                    callSettingsIntent.putExtra("root_key", "READ_CALLER_NAME_ALOUD");
                    context.startActivity(callSettingsIntent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.type) {
            case 1:
                super.updateDrawState(textPaint);
                // -7829368 is 0xFF888888, an opaque grey. It is set after the default link paint,
                // so it overrides that colour.
                textPaint.setColor(-7829368);
                break;
            default:
                super.updateDrawState(textPaint);
                break;
        }
    }
}
