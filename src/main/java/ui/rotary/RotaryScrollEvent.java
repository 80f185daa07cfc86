/*
 * An immutable value describing one rotary scroll: vertical and horizontal scroll pixels plus an
 * uptime timestamp. equals, hashCode and toString all use all three fields.
 */
package ui.rotary;

import hashing.HashCodes;

public final class RotaryScrollEvent {
    public RotaryScrollEvent(float verticalScrollPixels, float horizontalScrollPixels, long uptimeMillis) {
        this.verticalScrollPixels = verticalScrollPixels;
        this.horizontalScrollPixels = horizontalScrollPixels;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof RotaryScrollEvent)) return false;
        RotaryScrollEvent that = (RotaryScrollEvent) other;
        return that.verticalScrollPixels == verticalScrollPixels && that.horizontalScrollPixels == horizontalScrollPixels && that.uptimeMillis == uptimeMillis;
    }

    @Override
    public final int hashCode() {
        // The vertical hash times 31 and the horizontal value go through HashCodes.combineFloat,
        // and the uptime hash is added last.
        return Long.hashCode(this.uptimeMillis) + HashCodes.combineFloat(this.horizontalScrollPixels, Float.hashCode(this.verticalScrollPixels) * 31, 31);
    }

    @Override
    public final String toString() {
        return "RotaryScrollEvent(verticalScrollPixels=" + verticalScrollPixels + ",horizontalScrollPixels=" + horizontalScrollPixels + ",uptimeMillis=" + uptimeMillis
                + ")";
    }

    public final float verticalScrollPixels;

    public final float horizontalScrollPixels;

    public final long uptimeMillis;
}
