/*
 * Forwards a pull to EdgeEffect.onPull(float, float), which exists from API 21.
 */
package compat;

import android.widget.EdgeEffect;

/** EdgeEffect calls before API 31. */
public final class EdgeEffectApi21 {
    public static void onPull(EdgeEffect effect, float deltaDistance, float displacement) {
        effect.onPull(deltaDistance, displacement);
    }
}
