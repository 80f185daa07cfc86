package compat;

import android.widget.EdgeEffect;

/** EdgeEffect calls from API 31, where the edge stretches. */
public final class EdgeEffectApi31 {
    public static float onPullDistance(EdgeEffect effect, float deltaDistance, float displacement) {
        return effect.onPullDistance(deltaDistance, displacement);
    }

    public static float getDistance(EdgeEffect effect) {
        return effect.getDistance();
    }
}
