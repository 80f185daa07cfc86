package tips;

import android.graphics.drawable.Drawable;

/**
 * One entry of the tips list: its id (the page the tips and manual screen opens at), title,
 * description and thumbnail.
 */
public class TipItem {

    public final int id;
    public final String title;
    public final String description;
    public final Drawable thumbnail;

    public TipItem(int id, String title, String description, Drawable thumbnail) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.thumbnail = thumbnail;
    }
}
