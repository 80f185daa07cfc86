/*
 * Supplies the read-aloud filter choices to a spinner, one entry per ReadAloudFilter constant in
 * declaration order. The drop-down marks the entry at selectedPosition with the primary colour and
 * bold text, plus a tinted check mark where supported. Every other entry is reset to the normal
 * colour and style.
 */
package app.notification.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import res.ColorIds;
import res.DrawableIds;
import res.LayoutIds;
import util.AppUtils;

import java.util.Arrays;

public final class FilterSpinnerAdapter extends ArrayAdapter<ReadAloudFilter> {
    /**
     * Index 0 is the first enum constant, Allowed.
     */
    public static final int defaultValue = 0;
    /** Where the read-aloud screen keeps the chosen filter. */
    public static final String CURRENT_SELECTED_SPINNER_POSITION = "preference_notification.spinner_position";
    /**
     * Only getDropDownView reads this, so the owner must update it when the selection changes for
     * the highlight to follow.
     */
    public int selectedPosition = defaultValue;

    public FilterSpinnerAdapter(Context context) {
        super(context, LayoutIds.item_notification_spinner_normal);
        setDropDownViewResource(LayoutIds.item_notification_spinner_check);
        // Items follow declaration order, so positions 0, 1 and 2 are Allowed, Blocked and All,
        // and each label comes from ReadAloudFilter.toString.
        addAll(Arrays.asList(ReadAloudFilter.values()));
    }

    @Override // android.widget.ArrayAdapter, android.widget.SpinnerAdapter
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        boolean isCheckMarkSupported;
        boolean isCheckMarkSupported2;
        // The drop-down layout's root must be a CheckedTextView, or this cast throws.
        CheckedTextView checkedTextView = (CheckedTextView) super.getDropDownView(i, view, viewGroup);
        if (this.selectedPosition == i) {
            checkedTextView.setTextColor(getContext().getResources().getColor(ColorIds.colorPrimary));
            // Style 1 is Typeface.BOLD, kept on the row's current typeface.
            checkedTextView.setTypeface(checkedTextView.getTypeface(), 1);
            isCheckMarkSupported2 = AppUtils.isCheckMarkSupported();
            // The check mark is used only when AppUtils allows it and the API level is 27 or
            // higher.
            if (isCheckMarkSupported2 && Build.VERSION.SDK_INT > 26) {
                checkedTextView.setCheckMarkDrawable(getContext().getResources().getDrawable(DrawableIds.tw_common_list_ic_check));
                checkedTextView.setCheckMarkTintList(ColorStateList.valueOf(getContext().getResources().getColor(ColorIds.colorPrimary)));
                checkedTextView.setChecked(true);
            }
        } else {
            checkedTextView.setTextColor(getContext().getResources().getColor(ColorIds.title_text_normal_color));
            // Style 0 is Typeface.NORMAL, which undoes the bold that a recycled selected row may
            // still carry.
            checkedTextView.setTypeface(Typeface.create(checkedTextView.getTypeface(), 0), 0);
            isCheckMarkSupported = AppUtils.isCheckMarkSupported();
            if (isCheckMarkSupported && Build.VERSION.SDK_INT > 26) {
                // A recycled view can still hold the earlier check mark, so it is removed and
                // unchecked here.
                checkedTextView.setCheckMarkDrawable(null);
                checkedTextView.setChecked(false);
            }
        }
        return checkedTextView;
    }
}
