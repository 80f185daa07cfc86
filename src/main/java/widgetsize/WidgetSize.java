package widgetsize;

import java.util.ArrayList;
import java.util.List;

/** One widget size, a single bit of the mask a widget provider declares (32 and 64 are the preview-only bits). */
public final class WidgetSize {
    /** The value read when a provider declares no size. */
    public static final int DEFAULT_VALUE = 0;

    public final int value;

    public WidgetSize(int value) {
        this.value = value;
    }

    /** The sizes whose bits are set in mask, lowest first. */
    public static List<WidgetSize> fromMask(int mask) {
        ArrayList<WidgetSize> sizes = new ArrayList<>();
        for (int bit = 1; bit != 0 && bit <= mask; bit <<= 1) {
            if ((mask & bit) != 0) {
                sizes.add(new WidgetSize(bit));
            }
        }
        return sizes;
    }

    @Override
    public String toString() {
        return "WidgetSize(" + value + ")";
    }
}
