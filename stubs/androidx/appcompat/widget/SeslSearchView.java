// Stand-in for the vendor appcompat search view (no registry serves it; the vendor's build replaces
// androidx.appcompat.widget.SearchView under that very name, so it stands here under the Sesl name its
// other widgets carry): androidx's search view plus what the search screen reads of the vendor's. S is
// the up button left of the field (id search_back_btn), C0 whether voice input is on, J0 the voice-input
// package whose version the screen checks, p() whether voice input supports the system locale.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.samsung.accessory.pearlmgr.R;

public class SeslSearchView extends SearchView {
    public static final String J0 = "com.samsung.android.svoiceime";
    public boolean C0;
    public final ImageView S;

    public SeslSearchView(Context context) {
        this(context, null);
    }

    public SeslSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        S = new ImageView(context);
        S.setId(R.id.search_back_btn);
        S.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        addView(S, 0, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** No locale list of the vendor's voice input here: every system locale counts as supported. */
    public boolean p() {
        return true;
    }
}
