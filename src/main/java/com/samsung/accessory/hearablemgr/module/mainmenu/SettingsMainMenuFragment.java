/*
 * Builds the earbuds settings main menu: ten menu-item objects are created in onCreate, bound to
 * the inflated layout in onCreateView through MenuItemOfSettingsUtil.init, and refreshed on each
 * onResume through MenuItemOfSettingsUtil.updateUI. The hearing-enhancement and labs rows are
 * handled here directly: a click handler opens HearingEnhancementsActivity, and the summary texts
 * for both rows are rebuilt from string resources on every resume, joined by a separator that
 * depends on the locale. updateUI greys out the whole menu and dims each icon while the core
 * service reports no connection. mView is set in onCreateView, so updateUI and the resume helpers
 * rely on that having run first.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import bluetooth.filter.GameModeManager;
import pearl.CoreService;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemAmbientSoundDuringCalls;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemEarbudFitTest;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemEqualizer;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemInEarDetection;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemLabs;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemOfSettings;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemOfSettingsUtil;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemReadNotificationsAloud;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemReset;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemSeamlessEarbudConnection;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemSoundDetect;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemVoiceWakeUp;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;
import com.samsung.accessory.obsato.module.mainmenu.HearingEnhancementsActivity;

public class SettingsMainMenuFragment extends Fragment {
    public View mView;
    /**
     * Starts as an empty array so the field is not null before onCreate replaces it with the real
     * list.
     */
    public MenuItemOfSettings mMenuItems[] = new MenuItemOfSettings[] { };

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // Built here rather than in the field initializer because each item's constructor receives
        // this fragment. The array must exist before onCreateView passes it to
        // MenuItemOfSettingsUtil.init.
        mMenuItems = new MenuItemOfSettings[] {
                new MenuItemEqualizer( this),
                new MenuItemEarbudFitTest(this),
                new MenuItemReadNotificationsAloud(this),
                new MenuItemVoiceWakeUp(this),
                new MenuItemAmbientSoundDuringCalls(this),
                new MenuItemSeamlessEarbudConnection(this),
                new MenuItemInEarDetection(this),
                new MenuItemSoundDetect( this),
                new MenuItemLabs( this),
                new MenuItemReset( this),
        };
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.main_menu_contents, container, false);

        initHearingEnhancements( mView);

        MenuItemOfSettingsUtil.init(mMenuItems, mView);

        return mView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d("Pearl_SettingsMainMenuFragment", "onResume");
        super.onResume();
        // Both summaries are rebuilt on every resume, so they pick up a language or feature change
        // made while this screen was hidden.
        updatedHearingEnhancement( mView);
        updatedLabs( mView);

        MenuItemOfSettingsUtil.updateUI(mMenuItems);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void updateUI() {
        CoreService service = Application.getCoreService();
        // Acts on the parent of mView, so the whole container and all its children are enabled or
        // disabled together. mView must already be attached to a parent when this runs.
        UiUtil.setEnabledWithChildren((ViewGroup)mView.getParent(), service.isConnected());

        // Set icon alpha
        mView.findViewById(R.id.image_icon_equalizer).setAlpha(service.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_notification).setAlpha(service.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_welnetix_wake_up).setAlpha(service.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_seamless_connection).setAlpha(service.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_in_ear_detection).setAlpha(service.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_360_audio).setAlpha(service.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_fit_test).setAlpha(service.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_during_calls).setAlpha(service.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_labs).setAlpha(service.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_reset).setAlpha(service.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_hearing_enhancement).setAlpha(!service.isConnected() ? 0.4f : 1.0f);
    }

    public final void initHearingEnhancements( View view) {
        // A click first logs the analytics event for the earbuds settings screen and then starts
        // the hearing enhancements activity.
        view.findViewById(R.id.layout_item_hearing_enhancement).setOnClickListener( new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                SamsungAnalyticsUtil.sendEvent( SA.Event.HEARING_ENHANCEMENTS, SA.Screen.EARBUDS_SETTINGS);
                startActivity( new Intent( getActivity(), HearingEnhancementsActivity.class));
            }
        });
    }

    public void updateEqualizerDescription() {
    }

    public void updatedHearingEnhancement( View view) {
        String optionList;

        // The English check runs after this one, so its separator wins if both checks are true.
        if (Util.isJapaneseOrChineseLanguage()) {
            optionList = "、 ";
        } else {
            optionList = "  •  ";
        }

        if( Util.isEnglishLanguage()) {
            // Example: with the titles A, B and C in English, the summary reads "A , B , C"; in
            // Japanese or Chinese it reads "A、 B、 C".
            optionList = " , ";
        }

        // This summary always has three parts, so the separator appears exactly twice.
        String soundBalance = Application.getContext().getString(R.string.advanced_sound_balance);
        String text = soundBalance;
        text += optionList;
        String voiceEnhancer = Application.getContext().getString(R.string.noise_controls_with_one_earbud_title);
        text += voiceEnhancer;
        text += optionList;
        String customizeAmbientSound = Application.getContext().getString(R.string.customize_ambient_sound);
        text += customizeAmbientSound;

        TextView descriptionTextView = (TextView)view.findViewById(R.id.text_description_hearing_enhancement);
        descriptionTextView.setText(text);
    }

    public final void updatedLabs( View view) {
        String optionList;

        if (Util.isJapaneseOrChineseLanguage()) {
            optionList = "、 ";
        } else {
            optionList = "  •  ";
        }

        if( Util.isEnglishLanguage()) {
            optionList = " , ";
        }

        // Parts are added only for supported features, and the separator is inserted only when
        // something is already in the text. If no feature is supported, the summary is set to an
        // empty string.
        String text = "";
        if (GameModeManager.isSupported()) {
            text += Application.getContext().getString(R.string.settings_game_mode_title);
        }

        if( FeatureManager.has(Feature.EXTRA_CLEAR_CALL_SOUND)) {
            // Example: game mode is not supported but both other features are, and the locale is
            // neither English nor CJK. The result is "clear call  •  enhancements", with no
            // leading separator.
            if( text.length() > 0) {
                text += optionList;
            }
            String clearCall = Application.getContext().getString(R.string.labs_extra_clear_call_sound_title);
            text += clearCall;
        }

        if( FeatureManager.has(Feature.EXTRA_HEARING_ENHANCEMENT_LV5) ) {
            if( text.length() > 0) {
                text += optionList;
            }
            String enhancements = Application.getContext().getString(R.string.advanced_hearing_enhancements);
            text += enhancements;
        }

        TextView descriptionTextView = (TextView)view.findViewById(R.id.text_description_labs);
        descriptionTextView.setText(text);
    }
}
