// Stand-in for the vendor appcompat switch bar's listener (androidx.appcompat.widget.i4_2, the name the
// main family's build gives SeslSwitchBar's change listener; no registry serves it).
package androidx.appcompat.widget;

public interface i4_2 {
    void a(boolean checked);
}
