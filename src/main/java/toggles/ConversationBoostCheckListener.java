package toggles;

import android.util.Log;
import android.widget.CompoundButton;

import com.samsung.accessory.obsato.module.mainmenu.CustomizeSoundActivity;

/**
 * Checked-change listener of the customise-sound screen's switches; kind selects the branch.
 * Kind 4 is the conversation boost switch: the setting is stored and goes to the earbuds with the
 * other customise-sound values through the screen's delayed send.
 */
public final class ConversationBoostCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public ConversationBoostCheckListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 4: {
                CustomizeSoundActivity activity = (CustomizeSoundActivity) target;
                Log.i("Pearl_CustomizeSoundActivity", "Conversation boost : " + isChecked);
                activity.settings.conversationBoost = isChecked;
                activity.delayedUpdater.trigger();
                return;
            }
            default:
                return;
        }
    }
}
