/*
 * Contract for a source of clip content: its description, content object, URI, preview URI and a
 * way to clear it.
 */
package app.bridge;

import android.content.ClipDescription;
import android.net.Uri;

public interface ClipContentSource {
    ClipDescription getClipDescription();

    Object getContent();

    Uri getUri();

    void clear();

    Uri getPreviewUri();
}
