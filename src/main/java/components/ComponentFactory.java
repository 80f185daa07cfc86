package components;

import android.util.Log;

import com.android.volley.Response;

/**
 * Response listener shared by several requests; kind selects the branch. Kind 3 is the consent
 * message to the parent (app.consent.ParentMessageRequest): a success is only logged.
 */
public final class ComponentFactory implements Response.Listener {
    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onResponse(Object response) {
        switch (kind) {
            case 3:
                Log.i("Pearl_SendLMSHelper", "Success to send Message to parent");
                return;
            default:
                return;
        }
    }
}
