/*
 * Static helpers that call two Android platform methods: one on a notification channel and one on
 * editor info.
 */
package app.bridge;

import android.app.NotificationChannel;
import android.view.inputmethod.EditorInfo;

public abstract class PlatformCompat {
    public static void checkImportantConversation(NotificationChannel channel) {
        channel.isImportantConversation();
    }

    public static void setSurroundingSubText(EditorInfo editorInfo, CharSequence charSequence) {
        // The 0 is passed as the start offset of the sub-text within the editor's full text.
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }
}
