// Stand-in for the appcompat alert dialog's internal controller (AlertController, not public API),
// as ActionClickListener type 0 names it: the three buttons, the message each sends when clicked,
// and the handler that dismisses the dialog (message 1).
package app.receiver;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

public class DialogController {
    public final DialogInterface dialog;
    public Button positiveButton;
    public Message positiveMessage;
    public Button negativeButton;
    public Message negativeMessage;
    public Button neutralButton;
    public Message neutralMessage;
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1) {
            ((DialogInterface) message.obj).dismiss();
        }
        return true;
    });

    public DialogController(DialogInterface dialog) {
        this.dialog = dialog;
    }
}
