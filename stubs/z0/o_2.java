package z0;

/**
 * Stand-in for compose-ui's PointerInputChange. Kept: the app's line reads its position and previous position,
 * which are Offset value classes, read through getPosition-F1C5BW0 and getPreviousPosition-F1C5BW0, names Java
 * code can't write. Called members only.
 */
public class o_2 {
    public long c;
    public long g;
    public final androidx.compose.ui.input.pointer.ConsumedData l = new androidx.compose.ui.input.pointer.ConsumedData();
    public boolean down;

    public boolean a() {
        return down;
    }
}
