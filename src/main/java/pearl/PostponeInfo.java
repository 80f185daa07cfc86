package pearl;

import app.message.BaseMessage;

/**
 * A listener that CoreService hands every message read from the earbuds.
 */
public interface PostponeInfo {
    void onSppMessage4(BaseMessage message);
}
