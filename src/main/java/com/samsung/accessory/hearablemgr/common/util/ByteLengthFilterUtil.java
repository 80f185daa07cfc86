/*
 * Limits edited text to a maximum encoded byte length as an Android InputFilter, counting bytes
 * with the platform default charset. The filter method works out how many bytes are left once the
 * replaced span of the existing text is removed. It then rejects, accepts or shortens the incoming
 * text. Example: maxBytes 10, dest "abcdefgh" (8 bytes), inserting "xyz" gives keep 2, so "xy" is
 * returned.
 */
package com.samsung.accessory.hearablemgr.common.util;

import android.text.InputFilter;
import android.text.Spanned;

import braladex.android.util.Log;

public class ByteLengthFilterUtil implements InputFilter {
    public int maxBytes = 0;

    public ByteLengthFilterUtil(int bytes) {
        maxBytes = bytes;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty source starting at zero, as in a plain deletion, is accepted unchanged by
        // returning null.
        if (start==0 && end==0)
            return null;

        Log.d("Pearl_ByteLengthFilterUtil", "filter - source : " + source +", start : "+
                start + ", end : " + end + ", dest :" + dest +
                ", dstart " + dstart + ",dend : " + dend);

        // Bytes still allowed: the maximum minus the bytes of dest that survive once the span
        // dstart to dend is replaced.
        int keep = maxBytes - (getByteLength(dest) - getByteLength(dest.subSequence(dstart, dend)));
        Log.d("Pearl_ByteLengthFilterUtil", "filter - keep : " + keep +
                ", maxBytes : " + maxBytes +
                ", getByteLength(dest) : " + getByteLength(dest) +
                ", dest.subSequence(dstart, dend) :" + dest.subSequence(dstart, dend) +
                ", getByteLength(dest.subSequence(dstart, dend)) " + getByteLength(dest.subSequence(dstart, dend)));

        if (keep <= 0) {
            // No room left, so the whole input is dropped.
            return "";
        } else if (keep >= getByteLength(source)) {
            Log.d("Pearl_ByteLengthFilterUtil", "filter - getByteLength(source) : " + getByteLength(source));
            return null; // keep original
        } else {
            Log.d("Pearl_ByteLengthFilterUtil", "filter - source.subSequence(start, end) : " + source.subSequence(start, end));
            // longest prefix that fits in the remaining bytes, without splitting a surrogate pair
            int cut = start;
            while (cut < end && getByteLength(source.subSequence(start, cut + 1)) <= keep) {
                cut++;
            }
            if (cut > start && Character.isHighSurrogate(source.charAt(cut - 1))) {
                cut--;
            }
            return source.subSequence(start, cut); // truncate
        }
    }

    public final int getByteLength(CharSequence s) {
        int i =0;
        try {
            // Counts with the default charset, so a multibyte character adds several bytes; on an
            // exception the count stays 0.
            i = s.toString().getBytes().length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }
}
