package androidx.compose.ui.platform;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The hidden View members that force a display list refresh, looked up once: K is
 * updateDisplayListIfDirty, L is mRecreateDisplayList. M: the lookup ran; N: it failed.
 */
public final class g2_2 {
    public static Method K;
    public static Field L;
    public static boolean M;
    public static boolean N;
}
