package search;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.picker.widget.e_2;

import app.search3.SearchableHomeView;
import searchresult.SearchResultPresenter;
import app.search3.SearchableSettingsView;

import com.bumptech.glide.d_2;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SettingsItem;
import com.samsung.accessory.obsato.core.searchable.db.SearchProviderOperationHelper;
import com.samsung.accessory.obsato.core.searchable.enhancedsearch.FuzzySearch;

import res.DrawableIds;
import res.IdRes;
import res.StringRes;

import java.util.HashSet;
import java.util.List;

/**
 * One search run on the presenter's worker thread. Kind 0 searches titles and subtitles, with a
 * typo-corrected candidate word for queries of three or more characters; kind 1 searches tags
 * with the query as given. Either first clears the screen's cards (message 1), then reads menus
 * (category 0), device settings (1) and tips (2).
 */
public final class SearchTask implements Runnable {
    public final SearchResultPresenter presenter;
    public final int kind;
    public String query;

    /**
     * Kind 0 trims the query unless that would leave it empty.
     */
    public SearchTask(SearchResultPresenter presenter, String query, int kind) {
        this.presenter = presenter;
        this.kind = kind;
        this.query = kind == 0 && !query.trim().isEmpty() ? query.trim() : query;
    }

    @Override
    public void run() {
        // The screen's onDestroy clears the presenter's handler: a run after it posts nothing, one
        // under way keeps the handler it took.
        e_2 resultHandler = presenter.resultHandler;
        if (resultHandler == null) {
            return;
        }
        resultHandler.sendEmptyMessage(1);
        SearchProviderOperationHelper db = SearchProviderOperationHelper.getInstance();
        String shownQuery = query;
        List<SettingsItem> menus;
        List<SettingsItem> devices;
        List<SettingsItem> tips;
        if (kind == 0) {
            String lowerQuery = query.toLowerCase();
            FuzzySearch.CandidateWord candidate = new FuzzySearch.CandidateWord(lowerQuery, false, false);
            if (lowerQuery.length() > 2) {
                candidate = FuzzySearch.findCandidate(lowerQuery, new HashSet<>(db.getIndexedWordList(lowerQuery)));
            }
            d_2.q0("Pearl_SearchResultPresenter", String.format("Candidate word detected. Candidate word %s when query %s", candidate, query));
            Bundle data = new Bundle();
            data.putBoolean("visibility", candidate.isTypoError());
            data.putString("query", candidate.getQuery());
            Message message = new Message();
            message.what = 2;
            message.setData(data);
            resultHandler.removeMessages(2);
            resultHandler.sendMessage(message);
            shownQuery = candidate.getQuery();
            menus = db.getSearchResultList(candidate, 0);
            devices = db.getSearchResultList(candidate, 1);
            tips = db.getSearchResultList(candidate, 2);
        } else {
            menus = db.getSearchTagList(query, 0);
            devices = db.getSearchTagList(query, 1);
            tips = db.getSearchTagList(query, 2);
        }
        if (menus.isEmpty() && devices.isEmpty() && tips.isEmpty()) {
            d_2.F1("Pearl_SearchResultPresenter", "menus query result for tag is empty");
            presenter.clearCategory(0);
            presenter.clearCategory(1);
            presenter.clearCategory(2);
            resultHandler.sendEmptyMessage(5);
            return;
        }
        // Messages 7, 3 and 4 read homesView, settingsView and tipsView, so each is assigned before
        // its createData sends the message.
        if (!menus.isEmpty()) {
            markFirstOfDepth(menus);
            presenter.homesView = new SearchableHomeView(presenter.context, presenter.viewsListener, resultHandler);
            presenter.homesView.appsSetupList = toRows(menus);
            presenter.homesView.createData(shownQuery);
        }
        if (!devices.isEmpty()) {
            markFirstOfDepth(devices);
            presenter.settingsView = new SearchableSettingsView(presenter.context, presenter.viewsListener, resultHandler);
            presenter.settingsView.settingsItems = toRows(devices);
            presenter.settingsView.createData(shownQuery);
        }
        if (!tips.isEmpty()) {
            markFirstOfDepth(tips);
            SearchableSettingsView tipsView = new SearchableSettingsView(presenter.context, presenter.viewsListener, resultHandler);
            ((TextView) tipsView.rootView.findViewById(IdRes.title_setting_text)).setText(StringRes.tips_title);
            ((ImageView) tipsView.rootView.findViewById(IdRes.search_group_icon)).setImageResource(DrawableIds.home_settings_ic_tips_inline_que);
            tipsView.message = 4;
            tipsView.settingsItems = toRows(tips);
            presenter.tipsView = tipsView;
            tipsView.createData(shownQuery);
        }
    }

    /**
     * The database's items as the result views' rows: the same fields under the row's names (the
     * screen class in summary, the depth in value, menu type, id and state in iconId, flags and
     * order, the click id in tag, the control state in type, the icon in extra, the depths and
     * whether the first depth shows).
     */
    public static java.util.ArrayList<settings.SettingsItem> toRows(List<SettingsItem> items) {
        java.util.ArrayList<settings.SettingsItem> rows = new java.util.ArrayList<>();
        for (SettingsItem item : items) {
            settings.SettingsItem row = new settings.SettingsItem();
            row.title = item.title;
            row.subtitle = item.subtext;
            row.path = item.path;
            row.value = item.depth;
            row.summary = item.fragment;
            row.extra = item.icon;
            row.iconId = item.menuType;
            row.flags = item.menuId;
            row.order = item.state;
            row.tag = item.clickId;
            row.type = item.controlState;
            row.firstDepth = item._1stDepth;
            row.secondDepth = item._2ndDepth;
            row.enabled = item._1stDepthValid;
            rows.add(row);
        }
        return rows;
    }

    /**
     * Flags the first item of each distinct first depth; the others keep their flag.
     */
    public static void markFirstOfDepth(List<SettingsItem> items) {
        HashSet<String> seen = new HashSet<>();
        for (SettingsItem item : items) {
            if (seen.add(item.get_1stDepth())) {
                item.set_1stDepthValid(true);
            }
        }
    }
}
