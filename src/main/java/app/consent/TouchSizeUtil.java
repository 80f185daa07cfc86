package app.consent;

import com.samsung.accessory.obsato.Application;

/**
 * Helpers for expanding the touch area of a view.
 */
public abstract class TouchSizeUtil {
    public static final boolean debugEnabled = Application.isDebuggable;

    /**
     * Returns size, capped at maxSize when one is given, so clampMax(5, 9) is 5.
     */
    public static int clampMax(Integer maxSize, int size) {
        return maxSize != null ? (int) Math.min(maxSize, size) : size;
    }
}
