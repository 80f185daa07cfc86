package engine;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * One load from the source: the fetch running now, the data waiting to be cached, and whom to tell.
 */
public final class LoadRequest {
    public ModelLoader.LoadData loadData;
    public Helper helper;
    public Object dataToCache;
    public FetcherReadyCallback callback;
    public Key originalKey;

    /** The options of the load this request serves. */
    public static final class Helper {
        public DiskCacheStrategy diskCacheStrategy;
    }
}
