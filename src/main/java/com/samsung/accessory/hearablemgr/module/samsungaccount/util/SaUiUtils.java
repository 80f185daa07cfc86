/*
 * Builds Samsung account UI pieces: a bottom-anchored dialog for the signed-in profile, and a
 * display name plus picture for an account row. getFormattedNameAndImage reads the names from the
 * profile service on Samsung devices, or from stored preferences elsewhere, and passes them
 * through getFormattedName. getFormattedName orders family and given names by the device's first
 * preferred language. It uses hasCjkCharactersOnly, backed by the static Unicode block lists, to
 * decide whether a space goes between them. The dialog's sign-out button hands off to
 * SaWebViewRelayActivity in sign_out mode.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.module.samsungaccount.view.webview.SaWebViewRelayActivity;
import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class SaUiUtils {
    /**
     * Block lists read by hasCjkCharactersOnly; a code point passes when its block is in any of
     * the three lists, so which list holds a block does not matter there.
     */
    public static ArrayList<Character.UnicodeBlock> koreanUnicodeBlocks = new ArrayList<>();
    public static ArrayList<Character.UnicodeBlock> chineseUnicodeBlocks = new ArrayList<>();
    public static ArrayList<Character.UnicodeBlock> japaneseUnicodeBlocks = new ArrayList<>();
    static {
        koreanUnicodeBlocks.add(Character.UnicodeBlock.HANGUL_SYLLABLES);
        koreanUnicodeBlocks.add(Character.UnicodeBlock.HANGUL_JAMO);
        koreanUnicodeBlocks.add(Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO);

        japaneseUnicodeBlocks.add(Character.UnicodeBlock.KATAKANA);
        japaneseUnicodeBlocks.add(Character.UnicodeBlock.HIRAGANA);
        japaneseUnicodeBlocks.add(Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS);

        chineseUnicodeBlocks.add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS);
        chineseUnicodeBlocks.add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A);
        chineseUnicodeBlocks.add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B);
        chineseUnicodeBlocks.add(Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION);
        chineseUnicodeBlocks.add(Character.UnicodeBlock.CJK_RADICALS_SUPPLEMENT);
        chineseUnicodeBlocks.add(Character.UnicodeBlock.CJK_COMPATIBILITY);
        chineseUnicodeBlocks.add(Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS);
        chineseUnicodeBlocks.add(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS);
        chineseUnicodeBlocks.add(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT);
    }

    /**
     * The message is filled from SaCommonUtils.getLoginId and getBlueToothAliasName; the positive
     * button starts sign-out, the neutral button opens the account web page, and cancel only
     * dismisses.
     */
    public static void showProfileClickPopUp( @NonNull Context context) {
        SALog.i("SaUiUtils", "showProfileClickPopUp");

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(context.getString(R.string.samsung_account));
        String content = context.getString(R.string.manage_samsung_account_text,
                SaCommonUtils.getLoginId(context), SaCommonUtils.getBlueToothAliasName(context));
        alertDialogBuilder.setMessage(content);

        alertDialogBuilder.setPositiveButton(context.getString(R.string.mobile_networks_remove_profile_btn_text),
                (dialog, which) -> {
                    dialog.dismiss();
                    // The relay activity reads this mode extra in handleRequestMode, and the value
                    // must be exactly sign_out to reach startSignOut.
                    Intent intent = new Intent(context, SaWebViewRelayActivity.class);
                    intent.putExtra("mode", "sign_out");
                    context.startActivity(intent);
                });

        alertDialogBuilder.setNegativeButton(context.getString(R.string.cancel_dialog_button),
                (dialog, which) -> dialog.dismiss());

        alertDialogBuilder.setNeutralButton(context.getString(R.string.manage_button),
                (dialog, which) -> {
                    dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://account.samsung.com"));
                        // If no app can open the web link the failure is only logged, and the
                        // dialog has already been dismissed.
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                            SALog.e("SaUiUtils", "showProfileClickPopUp: No browser apps is available");
                        }
                });

        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
        // The window is adjusted after show(), pinning the dialog to the screen bottom at full
        // width and content height.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Pair handed to the getFormattedNameAndImage callback: the formatted name and the profile
     * picture URL.
     */
    public static class SamsungAccountItemData {
        public String titleText;
        public String profilePictureUrl;

        public SamsungAccountItemData(String titleText, String profilePictureUrl) {
            this.titleText = titleText;
            this.profilePictureUrl = profilePictureUrl;
        }
    }

    /**
     * On Samsung devices the callback runs from the SaProfileServiceUtil.getProfileData consumer
     * with the service's names and picture; otherwise it runs at once with values from
     * helper.userInfoPref.
     */
    public static void getFormattedNameAndImage(@NonNull Context context,
                                                         @NonNull SaProfileServiceUtil.ProfileConsumer<SamsungAccountItemData> callback) {
        SALog.i("SaUiUtils", "getFormattedDisplayName");
        SaDataHelper helper = new SaDataHelper(context);

        if (Util.isSamsungDevice()) {
            SaProfileServiceUtil.getProfileData(Application.getContext(), data
                    -> callback.accept(
                            new SaUiUtils.SamsungAccountItemData(
                                            SaUiUtils.getFormattedName(data.givenName, data.familyName),
                                            data.profilePicture)));
        } else {
            callback.accept(new SaUiUtils.SamsungAccountItemData(
                            SaUiUtils.getFormattedName(helper.userInfoPref.getGivenName(),
                                    helper.userInfoPref.getFamilyName()),
                            helper.userInfoPref.getProfilePicture()));
        }
    }

    /**
     * Returns the app's account label when both parts are null or empty. Example: given Min and
     * family Kim under first language ko gives Kim Min, and under en gives Min Kim; with family
     * null the join gives Min plus a space, which trim removes.
     */
    public static String getFormattedName( String givenName, String familyName) {
        SALog.i("SaUiUtils", "getFormattedName");
        final String seperator = " ";

        if (TextUtils.isEmpty(givenName) && TextUtils.isEmpty(familyName)) {
            return Application.getContext().getString(R.string.samsung_account);
        }
        // Nulls become empty so the concatenation and hasCjkCharactersOnly never receive null.
        givenName = givenName == null ? "" : givenName;
        familyName = familyName == null ? "" : familyName;

        //family name -> given name
        Set<Locale> familyNameFirstLocales = new HashSet<>();
        familyNameFirstLocales.add(new Locale("ko")); //KO
        familyNameFirstLocales.add(new Locale("zh")); //ZH
        familyNameFirstLocales.add(new Locale("ja")); //JA
        familyNameFirstLocales.add(new Locale("th")); //TH
        familyNameFirstLocales.add(new Locale("vi")); //VI
        familyNameFirstLocales.add(new Locale("hu")); //HU
        String currentLangCountryCode = LocaleList.getDefault().get(0).getLanguage();
        // Only the language is compared, so ko-KR and plain ko both match the ko entry and the
        // region never matters.
        boolean familyNameFirst = familyNameFirstLocales.contains(new Locale(currentLangCountryCode));
        // The space is dropped only when both parts are non-empty and made wholly of CJK letters;
        // an empty part makes hasCjkCharactersOnly false, so a space is kept and later trimmed.
        String separator = (SaUiUtils.hasCjkCharactersOnly(givenName) && SaUiUtils.hasCjkCharactersOnly(familyName))
                ? "" : seperator;
        SALog.i("SaUiUtils", "is family name first: " + familyNameFirst);
        return familyNameFirst ? (familyName + separator + givenName).trim()
                : (givenName + separator + familyName).trim();
    }

    /**
     * Walks by code point, so a supplementary character such as one from CJK Extension B is tested
     * as a single letter. Any non-letter (a space, digit or punctuation mark) or a letter outside
     * the listed blocks gives false, and an empty string is false too.
     */
    public static Boolean hasCjkCharactersOnly(String str) {
        if (str.isEmpty()) {
            return false;
        }
        int i = 0;
        while (i < str.length()) {
            int codePoint = str.codePointAt(i);
            if (!Character.isLetter(codePoint)) {
                return false;
            }
            Character.UnicodeBlock block = Character.UnicodeBlock.of(codePoint);
            if (!chineseUnicodeBlocks.contains(block)
                    && !koreanUnicodeBlocks.contains(block)
                    && !japaneseUnicodeBlocks.contains(block)) {
                return false;
            }
            i += Character.charCount(codePoint);
        }
        return true;
    }
}
