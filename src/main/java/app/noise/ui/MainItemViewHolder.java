/*
 * Row holder for a plain search result. The constructor finds its views once, and bind fills them
 * from a SettingsItem with the query highlighted in the title. bind then installs a fresh click
 * listener and touch listener that carry the current item and TaggedHolder. Holders are reused, so
 * bind sets both outcomes of each visibility choice, and a row keeps none of the state of the item
 * it showed before.
 */
package app.noise.ui;

import android.os.Handler;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.d_2;

import app.observable.SearchUtil;
import app.persistence.TaggedHolder;
import res.IdRes;
import settings.SettingsItem;
import util.CommonUtil;

public final class MainItemViewHolder extends BaseViewHolder {
    public final LinearLayout clickableLayout;
    public final LinearLayout firstDepthLayout;
    public final View dividerView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView pathNameView;

    public MainItemViewHolder(View view) {
        super(view);
        d_2.q0("Pearl_MainItemViewHolder", "MainItemViewHolder Creation");
        View findViewById = view.findViewById(IdRes.clickable_layout);
        this.clickableLayout = (LinearLayout) findViewById;
        View findViewById2 = view.findViewById(IdRes.menu_title);
        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(IdRes.menu_subtitle);
        this.subtitleView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(IdRes.menu_path_name);
        this.pathNameView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(IdRes.item_divider_view);
        this.dividerView = findViewById5;
        View findViewById6 = view.findViewById(IdRes._1st_depth_layout);
        this.firstDepthLayout = (LinearLayout) findViewById6;
    }

    @Override
    public final void bind(SettingsItem settingsItem, String query, TaggedHolder listener) {
        // highlightQuery builds the styled title from the typed query and the item's title.
        Spanned spanned = CommonUtil.highlightQuery(this.context, query, settingsItem.title);
        TextView textView = this.titleView;
        textView.setText(spanned);
        String str = settingsItem.secondDepth;
        TextView textView2 = this.subtitleView;
        // An empty or null second-depth text hides the subtitle (8 is GONE). Otherwise the
        // subtitle is shown (0 is VISIBLE) with that text.
        if (TextUtils.isEmpty(str)) {
            textView2.setVisibility(8);
        } else {
            textView2.setVisibility(0);
            textView2.setText(str);
        }
        View view = this.firstDepthLayout;
        View view2 = this.dividerView;
        // The enabled flag chooses between two layouts. Enabled shows the first-depth path and
        // hides the divider; disabled hides the path block and shows the divider, so exactly one
        // of the two is visible.
        if (settingsItem.enabled) {
            view.setVisibility(0);
            this.pathNameView.setText(settingsItem.firstDepth);
            view2.setVisibility(8);
        } else {
            view.setVisibility(8);
            view2.setVisibility(0);
        }
        // New listeners replace those from the previous bind, so a click acts on the item now
        // shown. Touch type 0 selects TouchListener's first branch.
        this.clickableLayout.setOnClickListener(new MainItemClickListener(this, listener, settingsItem));
        this.clickableLayout.setOnTouchListener(new TouchListener(listener, 0));
        Handler handler = SearchUtil.mainHandler;
        // Alpha is reset to fully opaque on every bind.
        textView.setAlpha(1.0f);
    }
}
