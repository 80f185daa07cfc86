package callbacks;

/** What a bottom sheet's insets listener works on: the sheet's behavior, and whether it follows the gesture insets. */
public final class BottomSheetHolder {
    public Object behavior;
    public boolean gestureInsetsEnabled;
}
