/*
 * Identifies which side, baseline or center of a widget an anchor belongs to.
 */
package layout.constraints;

/**
 * hasResolvedDependent switches on ordinals, so LEFT through BOTTOM must stay at 1 to 4.
 */
public enum AnchorType {
    NONE,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    BASELINE,
    CENTER,
    CENTER_X,
    CENTER_Y;
}
