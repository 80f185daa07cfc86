package braladex.android.os;

/** The user id of this process (android.os.UserHandle.myUserId, hidden on plain Android). */
public class UserHandle {
    public static final int PER_USER_RANGE = 100000;

    public static int myUserId() {
        return android.os.Process.myUid() / PER_USER_RANGE;
    }
}
