/*
 * When the overridden a receives a scroll state of 0, it asks the stored snapHelper for a view
 * using the stored layout manager and turns that view into a position with t0_2.M. It then logs
 * the position, calls d on the tips adapter of the CardTips holder when there is one, and
 * highlights the matching dot in dotContainer. The dot index wraps with modulo, so pages beyond
 * the dot count still map to a dot. All state comes from the constructor, and every field is
 * final.
 */
package homeui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.c0_2;
import androidx.recyclerview.widget.t0_2;
import androidx.recyclerview.widget.y0_2;

import com.samsung.accessory.obsato.module.home.card.CardTips;

import tips.CardTipsHolder;

import logutil.LogUtil;

public final class CardTipsSnapListener extends y0_2 {
    public final CardTips cardTips;
    public final LinearLayout dotContainer;
    public final int dotResId;
    public final t0_2 layoutManager;
    public final c0_2 snapHelper;

    public CardTipsSnapListener(CardTips cardTips, LinearLayout dotContainer, int dotResId, LinearLayoutManager layoutManager, c0_2 snapHelper) {
        this.cardTips = cardTips;
        this.dotContainer = dotContainer;
        this.dotResId = dotResId;
        this.layoutManager = layoutManager;
        this.snapHelper = snapHelper;
    }

    @Override
    public final void a(RecyclerView recyclerView, int newState) {
        // Only react once scrolling has come to rest
        if (newState != 0) {
            return;
        }
        c0_2 helper = this.snapHelper;
        t0_2 manager = this.layoutManager;
        View snapView = helper.e(manager);
        int position = t0_2.M(snapView);
        LogUtil.log("", position, "Snapped Item Position:");
        CardTipsHolder cardTipsHolder = this.cardTips.holder;
        // The holder can be null; then the adapter call is skipped but the dots below are still
        // updated.
        if (cardTipsHolder != null) {
            cardTipsHolder.tipsAdapter.d();
        }
        ViewGroup viewGroup = this.dotContainer;
        // With zero or one dot there is nothing to choose between, so the selection state is left
        // as it is.
        if (viewGroup.getChildCount() > 1) {
            // Example: position 7 with 3 dots gives index 1, so only the second dot is selected
            // and the other two are cleared.
            int selectedIndex = position % viewGroup.getChildCount();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                viewGroup.getChildAt(i).setSelected(i == selectedIndex);
            }
        }
    }
}
