package searchresult;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.picker.widget.e_2;

import app.persistence.TaggedHolder;
import app.search3.SearchableHomeView;
import app.search3.SearchableSettingsView;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;

import search.SearchTask;


/**
 * Presenter of the search screen. Searches run as SearchTasks on workerHandler's thread; every
 * change of the screen goes through resultHandler (an e_2 of kind 4) on the thread that built the
 * presenter, so build it on the UI thread. Result categories: 0 menus (homesView), 1 device
 * settings (settingsView), 2 tips (tipsView).
 */
public final class SearchResultPresenter {
    public final SearchResultView view;
    public final Context context;
    public final HandlerThread handlerThread;
    public final Handler workerHandler;
    public e_2 resultHandler;
    public final TaggedHolder viewsListener;
    public String query;
    public SearchTask searchTask;
    public SearchTask tagSearchTask;
    public SearchableHomeView homesView;
    public SearchableSettingsView settingsView;
    public SearchableSettingsView tipsView;

    /**
     * Attaches itself to the screen (its presenter field).
     */
    public SearchResultPresenter(SearchResultView view, Context context) {
        this.context = context;
        this.view = view;
        this.resultHandler = new e_2(this);
        ((SearchResultActivity) view).presenter = this;
        handlerThread = new HandlerThread("SearchResultHandlerThread");
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());
        viewsListener = new TaggedHolder(this);
    }

    /**
     * Debounced: each call replaces the pending start, so the search runs 500 ms after the last
     * change of the query.
     */
    public void startSearch(String query) {
        d_2.q0("Pearl_SearchResultPresenter", "startSearch: query: " + query);
        this.query = query;
        resultHandler.removeMessages(0);
        resultHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Cancels what has not reached the screen yet; a search already running still posts its
     * results.
     */
    public void stopSearch() {
        d_2.q0("Pearl_SearchResultPresenter", "stopSearch()");
        if (resultHandler != null) {
            resultHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Removes the cards of one category from the screen (message 6).
     */
    public void clearCategory(int category) {
        Bundle data = new Bundle();
        data.putInt("category", category);
        Message message = new Message();
        message.what = 6;
        message.setData(data);
        e_2 handler = resultHandler;
        if (handler != null) {
            handler.sendMessage(message);
        }
    }
}
