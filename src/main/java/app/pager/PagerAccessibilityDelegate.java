/*
 * Supplies accessibility node info, events and actions for one of several widgets, chosen by an
 * integer kind fixed at construction, with target holding the widget that the callbacks read and
 * drive. Each callback switches on kind, first lets the original or base delegate fill in the
 * defaults, and then adjusts the result for that widget. For the pager kind, the node offers
 * page-by-page scrolling, performs it, and reports its page count and current item on events. For
 * the dismissible bar kind, it offers and handles a dismiss action. The target must be of the type
 * its kind expects, since each case casts it without checking.
 */
package app.pager;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import delegates.AccessibilityDelegateBase;
import nodeinfo.NodeAction;
import nodeinfo.NodeInfoWrapper;
import snackbar.BottomBar;
import snackbar.TransientBar;

public final class PagerAccessibilityDelegate extends AccessibilityDelegateBase {
    // kind selects the host: 0 ViewPager, 1 toggle group, 2 checkable image button,
    // 3 navigation menu item, 4 dismissible bar
    public final int kind;
    /**
     * The widget acted on; it is cast to the type that kind selects, so a mismatch fails with
     * ClassCastException when a callback runs.
     */
    public final Object target;

    public PagerAccessibilityDelegate(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper info) {
        boolean z;
        int itemCount;
        AccessibilityNodeInfo nodeInfo = info.platformInfo;
        int kind = this.kind;
        Object target = this.target;
        View.AccessibilityDelegate superDelegate = originalDelegate;
        switch (kind) {
            case 0: {
                superDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                info.setClassName("androidx.viewpager.widget.ViewPager");
                ViewPager viewPager = (ViewPager) target;
                PagerAdapterBase adapter = viewPager.mAdapter;
                // A pager counts as scrollable only with more than one page; no adapter, or a
                // count of 0 or 1, leaves it unscrollable.
                if ((adapter != null && adapter.getCount() > 1)) {
                    z = true;
                } else {
                    z = false;
                }
                info.setScrollable(z);
                // Action 4096 is offered only when a forward move is possible, which matches how
                // performAccessibilityAction turns it into mCurItem + 1; 8192 below pairs the same
                // way with the backward check and mCurItem - 1.
                if (viewPager.canScrollHorizontally(1)) {
                    info.addAction(4096);
                }
                if (viewPager.canScrollHorizontally(-1)) {
                    info.addAction(8192);
                    return;
                }
                return;
            }
            case 1: {
                superDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) target;
                int i2 = MaterialButtonToggleGroup.F;
                materialButtonToggleGroup.getClass();
                // The loop finds the button's index among the visible MaterialButton children
                // before it: for children A (visible), B (hidden) and C with view C, A is counted
                // and B skipped, giving index 1.
                if (view instanceof MaterialButton) {
                    itemCount = 0;
                    for (int i3 = 0; i3 < materialButtonToggleGroup.getChildCount(); i3++) {
                        if (materialButtonToggleGroup.getChildAt(i3) == view) {
                            info.setCollectionItemInfo(app.adapter.ServiceHolder.createCollectionItemInfo(false, 0, 1, itemCount, 1, ((MaterialButton) view).isChecked()));
                            return;
                        }
                        if ((materialButtonToggleGroup.getChildAt(i3) instanceof MaterialButton) && materialButtonToggleGroup.isChildVisible(i3)) {
                            itemCount++;
                        }
                    }
                }
                // Reached when view is not found among the group's children or is not a
                // MaterialButton, so the item is reported with index -1.
                itemCount = -1;
                info.setCollectionItemInfo(app.adapter.ServiceHolder.createCollectionItemInfo(false, 0, 1, itemCount, 1, ((MaterialButton) view).isChecked()));
                return;
            }
            case 2: {
                superDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                CheckableImageButton checkableImageButton = (CheckableImageButton) target;
                // Both checkable and checked come from the target button, not from view.
                nodeInfo.setCheckable(checkableImageButton.checkable);
                nodeInfo.setChecked(checkableImageButton.isChecked());
                return;
            }
            case 3: {
                superDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                nodeInfo.setCheckable(((NavigationMenuItemView) target).checkable);
                return;
            }
            case 4: {
                superDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                // Action 1048576 is the one that performAccessibilityAction handles for this kind
                // by dismissing the bar.
                info.addAction(1048576);
                nodeInfo.setDismissable(true);
                return;
            }
            default: {
                // Kinds above 4 get only the default action on top of the base info.
                superDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                info.addActionItem(NodeAction.DEFAULT_ACTION);
                return;
            }
        }
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        PagerAdapterBase adapter;
        boolean z;
        switch (this.kind) {
            case 0: {
                super.onInitializeAccessibilityEvent(view, event);
                event.setClassName("androidx.viewpager.widget.ViewPager");
                ViewPager viewPager = (ViewPager) this.target;
                PagerAdapterBase adapter2 = viewPager.mAdapter;
                if (adapter2 != null && adapter2.getCount() > 1) {
                    z = true;
                } else {
                    z = false;
                }
                event.setScrollable(z);
                // The item count and a from/to range collapsed onto the current item are filled in
                // only for events of type 4096, and only when an adapter is set.
                if (event.getEventType() == 4096 && (adapter = viewPager.mAdapter) != null) {
                    event.setItemCount(adapter.getCount());
                    event.setFromIndex(viewPager.mCurItem);
                    event.setToIndex(viewPager.mCurItem);
                    return;
                }
                return;
            }
            case 2: {
                super.onInitializeAccessibilityEvent(view, event);
                event.setChecked(((CheckableImageButton) this.target).isChecked());
                return;
            }
            default:
                super.onInitializeAccessibilityEvent(view, event);
                return;
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        int kind = this.kind;
        Object target = this.target;
        boolean z = true;
        switch (kind) {
            case 0: {
                // The base delegate gets the first chance; the pager handles the two scroll
                // actions itself only when the base declined, and returns false if the page cannot
                // move that way or the action is any other.
                if (!super.performAccessibilityAction(view, i, bundle)) {
                    if (i == 4096) {
                        ViewPager viewPager = (ViewPager) target;
                        if (!viewPager.canScrollHorizontally(1)) {
                            z = false;
                        } else {
                            viewPager.setCurrentItem(viewPager.mCurItem + 1);
                        }
                    } else if (i != 8192) {
                        z = false;
                    } else {
                        ViewPager viewPager2 = (ViewPager) target;
                        if (!viewPager2.canScrollHorizontally(-1)) {
                            z = false;
                        } else {
                            viewPager2.setCurrentItem(viewPager2.mCurItem - 1);
                        }
                    }
                }
                return z;
            }
            case 4: {
                // Dismiss is handled here and always reports success; other actions go to the base
                // delegate.
                if (i == 1048576) {
                    ((BottomBar) ((TransientBar) target)).dispatchDismiss(3);
                } else {
                    z = super.performAccessibilityAction(view, i, bundle);
                }
                return z;
            }
            default: {
                return super.performAccessibilityAction(view, i, bundle);
            }
        }
    }
}
