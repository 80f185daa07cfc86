/*
 * Detects hiragana and maps it to katakana by a fixed code-point shift, and checks whether the
 * device default locale language is Japanese. Characters outside the hiragana range pass through
 * unchanged, so a mixed string is converted only in part.
 */
package com.samsung.accessory.obsato.core.searchable.enhancedsearch;

import android.util.Log;

import java.util.Locale;

public class JapaneseCharacter {
    private static final String TAG = "Pearl_[SEARCH]_JapaneseCharacter";

    public static char toKatakana(char s) {
        int c = s;
        if (isHiragana((char) c)) {
            // Katakana lies 96 code points above hiragana.
            c = c + 96;
        }
        return (char) c;
    }

    public static boolean isJapanLanguage() {
        if (Locale.getDefault().getLanguage().equals("ja"))
            return true;
        return false;
    }

    public static boolean isHiraganaLanguage(String s) {
        if (s == null || s.length() == 0)
            return false;
        // Only the first character is examined, so a string that begins with hiragana counts even
        // if the rest is Latin text.
        char c = s.charAt(0);
        if (isJapanLanguage() && isHiragana(c))
            return true;
        return false;
    }

    public static String convertHiraganaToKatakana(String s) {

        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            b.append(toKatakana(s.charAt(i)));
        }
        Log.i(TAG, "convert " + s + "to " + b.toString());

        return b.toString();
    }

    public static boolean isHiragana(char c) {
        return (0x3041 <= c) && (c <= 0x309e);
    }
}
