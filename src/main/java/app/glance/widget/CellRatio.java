package app.glance.widget;

/**
 * One launcher grid's cell size as fractions of the screen's width and height (in dp), in
 * portrait and in landscape, and the dimen resource holding the icon size fraction.
 */
public final class CellRatio {
    public final float portWidthRatio;
    public final float portHeightRatio;
    public final float landWidthRatio;
    public final float landHeightRatio;
    public final int iconRatioRes;

    public CellRatio(float portWidthRatio, float portHeightRatio, float landWidthRatio, float landHeightRatio, int iconRatioRes) {
        this.portWidthRatio = portWidthRatio;
        this.portHeightRatio = portHeightRatio;
        this.landWidthRatio = landWidthRatio;
        this.landHeightRatio = landHeightRatio;
        this.iconRatioRes = iconRatioRes;
    }
}
