// Stand-in for the vendor appcompat touch-target delegate (SeslTouchTargetDelegate, not served by any
// registry), as the app names it: how far a view's touch area reaches past each of its edges.
package app.touch;

public final class TouchArea {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    private TouchArea(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static TouchArea of(int left, int top, int right, int bottom) {
        return new TouchArea(left, top, right, bottom);
    }
}
