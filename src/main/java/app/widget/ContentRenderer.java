/*
 * A two-argument callback that draws one of two sections of a WidgetContent. s unboxes its second
 * argument and passes it on, but the drawing uses the changedFlags stored at construction. Variant
 * 0 draws the primary section and any other variant draws the secondary one.
 */
package app.widget;

public final class ContentRenderer extends rj.h_2 implements qj.e_2 {
    public final int variant;
    public final WidgetContent content;
    public final int changedFlags;

    public ContentRenderer(WidgetContent content, int changedFlags, int variant) {
        super(2);
        this.variant = variant;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object s(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                renderContent((c0.j_2) obj, ((Number) obj2).intValue());
                return ej.n_2.a;
            default:
                renderContent((c0.j_2) obj, ((Number) obj2).intValue());
                return ej.n_2.a;
        }
    }

    public final void renderContent(c0.j_2 composer, int changed) {
        switch (this.variant) {
            case 0:
                // Setting the lowest bit turns, for example, 6 into 7 before D1 receives it; the
                // changed argument is not used.
                this.content.renderPrimary(composer, com.bumptech.glide.d_2.D1(this.changedFlags | 1));
                return;
            default:
                this.content.renderSecondary(composer, com.bumptech.glide.d_2.D1(this.changedFlags | 1));
                return;
        }
    }
}
