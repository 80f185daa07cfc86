/*
 * Runs the earbud fit check screen as a four-state machine (TUTORIAL, READY, CHECKING, RESULT).
 * The button's click handler and the broadcast receiver choose the next state, and updateState
 * routes to one UI method per state; each UI method sets the field state as its last step. A check
 * sends an enable option message through the core service and animates the progress bar for 4
 * seconds. The earbud result is then handled at animation end or when the result broadcast
 * arrives, with a further 5-second timeout if nothing has come. clearProgress is the shared
 * teardown step, and the receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.obsato.common.ui.SingleSnackbar;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import app.message.SingleOptionMessage;
import app.base.ConnectionActivity;
import com.samsung.accessory.hearablemgr.module.home.card.CardFitTest;
import com.samsung.accessory.obsato.module.tipsmanual.TipsAndUserManualActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class FitTestActivity extends ConnectionActivity {
    private static final String TAG = "Pearl_FitTestActivity";

    public FrameLayout mFitTestButtonLayout;
    public LinearLayout mFitTestProgressLayout;
    public ProgressBar mFitTestProgress;
    public TextView mFitTestStateText;
    public TextView mFitTestLink;
    public TextView mFitTestButton;
    public TextView mFitTestDeviceLeftResultText;
    public TextView mFitTestDeviceRightResultText;
    public ImageView mFitTestLeftImage;
    public ImageView mFitTestRightImage;
    public ImageView mFitTestWebLinkBackgroundImage;
    public ImageView mFitTestWebLinkImage;
    public View mVoiceAssistantLeftView;
    public View mVoiceAssistantRightView;

    /**
     * Drives the 4-second progress animation of a check. It is null until the first startFitTest
     * and stays set afterwards, so callers test isRunning as well as null.
     */
    public ValueAnimator valueAnimator;
    /**
     * Computed once in init. It picks whether the top page is TUTORIAL or READY, sets the READY
     * button label, and decides whether the help link may appear.
     */
    public boolean isSupportedTutorial;
    /**
     * Per-earbud result codes read from the earbud info: 1 counts as a good fit and 2 as a failed
     * check. Any other value is shown as a poor fit, e.g. left 1 and right 3 gives the left-good,
     * right-poor text.
     */
    public final int RESULT_GOOD = 1;
    public final int RESULT_FAIL = 2;

    /**
     * Holds the 5-second timeout posted when the animation ends without a result. clearProgress
     * removes it and stopFitTest runs when it fires.
     */
    public final Handler timeOutHandler = new Handler();
    /**
     * Set by the result broadcast while the animation still runs, so onAnimationEnd processes the
     * result at once instead of posting the timeout. Both clearProgress and runResultProcess reset
     * it.
     */
    public boolean isReceivedResult = false;

    public enum State {
        TUTORIAL, // 0
        READY, // 1
        CHECKING, // 2
        RESULT, // 3
    }

    /**
     * Null until initView runs from onCreate. Because the UI methods assign it last, it still
     * holds the previous state while updateState is working.
     */
    public State state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate()");
        setContentView(R.layout.activity_fit_test);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // init must come before initView, because every UI method uses the views and the tutorial
        // flag that init sets.
        init();
        initView();
        initListener();
        registerReceiver();
        CardFitTest.setDoNotShow();
    }

    @Override
    public void onResume() {
        super.onResume();
        SamsungAnalyticsUtil.sendPage("269");
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops broadcasts from changing state during teardown; clearProgress
        // then stops any running check and sends the disable message.
        unregisterReceiver();
        clearProgress();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        SamsungAnalyticsUtil.sendEvent("1000", "269");
        finish();
        return super.onSupportNavigateUp();
    }

    private void init() {
        mFitTestWebLinkBackgroundImage = findViewById(R.id.image_web_link_background);
        mFitTestWebLinkImage = findViewById(R.id.image_web_link);
        mFitTestLeftImage = findViewById(R.id.image_fit_test_left);
        mFitTestRightImage = findViewById(R.id.image_fit_test_right);
        mFitTestDeviceLeftResultText = findViewById(R.id.text_fit_test_left_result);
        mFitTestDeviceRightResultText = findViewById(R.id.text_fit_test_right_result);
        mFitTestStateText = findViewById(R.id.text_fit_test_state);
        mFitTestLink = findViewById(R.id.text_fit_test_link);
        mFitTestProgressLayout = findViewById(R.id.layout_fit_test_progress);
        mFitTestProgress = findViewById(R.id.progress_fit_test);
        mFitTestButtonLayout = findViewById(R.id.layout_fit_test_button);
        mFitTestButton = findViewById(R.id.text_fit_test_button);
        mVoiceAssistantLeftView = findViewById(R.id.view_va_earbud_left);
        mVoiceAssistantRightView = findViewById(R.id.view_va_earbud_right);
        // The tutorial is offered only when the feature is present and the country check returns
        // false.
        isSupportedTutorial = FeatureManager.has(Feature.FIT_TEST_TUTORIAL) == true
                && Util.isChina(Util.getCountryIso()) == false; // not support tutorial for China
    }

    public final void initView() {
        initLinkImage();
        initLinkText();
        goToTopPage();
    }

    public final void initLinkImage() {
        mFitTestWebLinkImage.setOnClickListener(v -> {
            startWebView(FitTestActivity.this);
            SamsungAnalyticsUtil.sendEvent("2392", "269");
        });
        mFitTestWebLinkImage.setContentDescription(getString(R.string.fit_test_check_your_earbud_fit));
    }
    
    public final void startWebView(Activity activity) {
        // A negative value from getActiveNetworkInfo is read as no network, so the dialog is shown
        // instead of opening the web page.
        int shIP = Util.getActiveNetworkInfo();
        if (shIP < 0) {
            showNoNetworkDialog(activity);
        } else {
            Intent intent = new Intent(this, HowToWearWebViewActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Takes the activity as a parameter, so it needs no instance of this class. The OK button only
     * cancels the dialog.
     */
    public static void showNoNetworkDialog(final Activity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.no_network_connect));
        builder.setMessage(activity.getString(R.string.couldnt_find_networks));
        builder.setPositiveButton(activity.getString(R.string.ok), (dialogInterface, i) -> dialogInterface.cancel());
        builder.show();
    }

    public final void initLinkText() {
        SpannableString fitSpannableText = new SpannableString(getString(R.string.fit_test_link));
        // The underline spans the whole string, from index 0 to its length.
        fitSpannableText.setSpan(new UnderlineSpan(), 0, fitSpannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mFitTestLink.setText(fitSpannableText);
        mFitTestLink.setOnClickListener(v -> {
            SamsungAnalyticsUtil.sendEvent("2391", "269");
            Intent intent = new Intent(this, TipsAndUserManualActivity.class);
            // With CLEAR_TOP, if the manual screen is already in the task, the activities above it
            // are removed instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
    }

    public final void initListener() {
        // One button serves all four states, so its action depends on the current state field.
        mFitTestButton.setOnClickListener(v -> {
            switch (state) {
                // Leaving the tutorial skips READY when both earbuds are already worn and starts
                // the check at once; otherwise READY waits for them.
                case TUTORIAL:
                    Log.d(TAG, "Tutorial end");
                    if (isBothWearing()) {
                        startFitTest();
                    } else {
                        updateState(State.READY);
                    }
                    SamsungAnalyticsUtil.sendEvent("2393", "269");
                    break;
                case READY:
                    Log.d(TAG, "Checking start");
                    SamsungAnalyticsUtil.sendEvent("2389", "269");
                    startFitTest();
                    break;
                // Stopping returns to the top page through clearProgress, which sends the disable
                // message if the animation or timeout was still pending.
                case CHECKING:
                    Log.d(TAG, "Checking stop");
                    stopFitTest();
                    break;
                case RESULT:
                    Log.d(TAG, "Checking retry");
                    SamsungAnalyticsUtil.sendEvent(SA.Event.EARBUDS_FIT_TEST_RETRY, "269");
                    // Retry follows the same rule as leaving the tutorial: start directly if both
                    // earbuds are worn, else go to READY.
                    if (isBothWearing()) {
                        startFitTest();
                    } else {
                        updateState(State.READY);
                    }
                    break;
            }
        });
        // Taps on the surrounding layout are forwarded to the button, so both areas share the
        // state switch above.
        mFitTestButtonLayout.setOnClickListener(v -> mFitTestButton.performClick());
    }

    public void updateState(State newState) {
        Log.d(TAG, "updateState " + newState);

        // TUTORIAL and READY first abandon any running check. CHECKING and RESULT keep the
        // progress, because startFitTest creates the animator after this call and RESULT follows a
        // finished check.
        switch (newState) {
            case TUTORIAL:
                clearProgress();
                tutorialUI();
                break;
            case READY:
                clearProgress();
                readyUI();
                break;
            case CHECKING:
                checkUI();
                break;
            case RESULT:
                resultUI();
                break;
            default:
                clearProgress();
                tutorialUI();
        }
    }

    public final void goToTopPage() {
        if (isSupportedTutorial) {
            updateState(State.TUTORIAL);
        } else {
            updateState(State.READY);
        }
    }

    public final void clearProgress() {
        // removeAllListeners runs before cancel because cancel would otherwise trigger
        // onAnimationEnd, which would process a result or post the timeout for a check being
        // abandoned.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            Log.d(TAG, "clearProgress() checking is canceled");
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
            sendFitTestSppMessage(false);
        }

        // Runnables posted with postDelayed carry message code 0, so this detects a pending
        // timeout; cancelling it also sends the disable message.
        if (timeOutHandler.hasMessages(0)) {
            Log.d(TAG, "clearProgress() timeOutHandler is canceled");
            timeOutHandler.removeCallbacksAndMessages(null);
            sendFitTestSppMessage(false);
        }

        // Resetting the bar and the flag here means the next check starts at 0 with no stale
        // result.
        mFitTestProgress.setProgress(0);
        isReceivedResult = false;
    }

    public final void tutorialUI() {
        setStateText(R.string.fit_test_check_your_earbud_fit);
        showWebLinkImage(true);
        showLinkText(false);
        showCheckProgress(false);
        showEarbudsImage(false);
        showButton(true);
        showResultText(false);
        setButtonText(R.string.fit_test_start);
        setButtonActivate(false);
        state = State.TUTORIAL;
    }

    public final void readyUI() {
        setStateText(R.string.go_to_a_quiet_place_and_put_in_your_earbuds);
        showWebLinkImage(false);
        showLinkText(false);
        showCheckProgress(false);
        showEarbudsImage(true);
        showButton(true);
        showResultText(true);
        // With the tutorial on, READY leads onward from the tutorial and says Next; without it,
        // READY is the first page and says Start.
        setButtonText(isSupportedTutorial ? R.string.next : R.string.fit_test_start);
        setButtonActivate(false);

        // This may disable and dim the button when an earbud is not worn, overriding the plain
        // style set above.
        updateWearingUI();

        // Resets the colours left over from a previous poor-fit result.
        mFitTestLeftImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.fit_test_text_normal_color));
        mFitTestRightImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.fit_test_text_normal_color));
        mFitTestDeviceLeftResultText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.fit_test_text_normal_color));
        mFitTestDeviceRightResultText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.fit_test_text_normal_color));
        state = State.READY;
    }

    public final void showCheckProgress(boolean visible) {
        mFitTestProgressLayout.setVisibility(visible? View.VISIBLE : View.INVISIBLE);
    }

    public final void startFitTest() {
        // On multipoint earbuds a call on the earbuds side also counts; otherwise only the phone
        // call state is checked.
        boolean isCalling = (Application.getCoreService().getEarBudsInfo().supportMultipoint) ? (Util.isCalling() || Application.getCoreService().getEarBudsInfo().budInCallState()) : Util.isCalling();
        if (isCalling) {
            Log.d(TAG, "startFitTest() fail : device is calling");
            SingleSnackbar.show(this, R.string.cant_check_fit_during_call);
            return;
        }
        // The animator runs from 0 to the bar maximum, e.g. with a maximum of 100 the bar steps
        // from 0 to 100 over 4000 ms.
        final int MAX = mFitTestProgress.getMax();
        final int DURATION = 4000;

        // The CHECKING UI is set before the animator exists, so updateState must not clear
        // progress for this state.
        updateState(State.CHECKING);

        valueAnimator = ValueAnimator.ofInt(0, MAX);
        valueAnimator.setDuration(DURATION);
        valueAnimator.addUpdateListener(animation -> mFitTestProgress.setProgress((Integer)animation.getAnimatedValue()));
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The enable message is sent only once the animation really starts, tying the
                // earbud check to the visible progress.
                sendFitTestSppMessage(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isReceivedResult == true) {
                    runResultProcess();
                } else {
                    Log.d(TAG, "is not received result for 4 seconds. start time out handler");
                    // Without a result the total wait is up to 9 seconds after the start; on
                    // expiry the disable message is sent and stopFitTest returns to the top page.
                    timeOutHandler.postDelayed(() -> {
                            Log.d(TAG,"Time out!!! It doesn't receive result about check the fit. Go to ready page");
                            sendFitTestSppMessage(false);
                            stopFitTest();
                        }, 5000);
                }
            }
        });
        valueAnimator.start();
    }

    public final void stopFitTest() {
        clearProgress();
        goToTopPage();
    }

    public final void sendFitTestSppMessage(boolean enable) {
        Log.d(TAG, "sendFitTestSppMessage : " + enable);
        // The same option message is sent with 1 to start and 0 to stop the check; clearProgress,
        // the timeout and runResultProcess send the 0 form.
        SingleOptionMessage msg = new SingleOptionMessage((byte) 0x9D, enable? (byte) 0x01 : (byte) 0x00);
        Application.getCoreService().sendSppMessage(msg);
    }

    public final void updateWearingUI() {
        // Each side counts as worn only while the core service is connected, so a disconnect shows
        // both as not in ear.
        boolean wearingL = Application.getCoreService().isConnected()
                && Application.getCoreService().getEarBudsInfo().wearingL;
        boolean wearingR = Application.getCoreService().isConnected()
                && Application.getCoreService().getEarBudsInfo().wearingR;

        mFitTestLeftImage.setAlpha(wearingL ? 1f : 0.4f);
        mFitTestRightImage.setAlpha(wearingR ? 1f : 0.4f);
        mFitTestDeviceLeftResultText.setText(wearingL ? R.string.in_ear : R.string.not_in_ear);
        mFitTestDeviceRightResultText.setText(wearingR ? R.string.in_ear : R.string.not_in_ear);
        // The check can start only when both earbuds are worn; the layout's alpha then follows the
        // button, 1 when enabled and 0.4 when not.
        mFitTestButton.setEnabled(wearingL && wearingR);
        mFitTestButtonLayout.setEnabled(wearingL && wearingR);
        mFitTestButtonLayout.setAlpha(mFitTestButton.isEnabled() ? 1f : 0.4f);

        // Called after the texts are set, so the accessibility labels use the new in-ear wording.
        updateVA();
    }

    public final void checkUI() {
        setStateText(R.string.keep_your_earbuds_in);
        showWebLinkImage(false);
        showLinkText(false);
        showCheckProgress(true);
        showEarbudsImage(true);
        showButton(true);
        showResultText(false);
        setButtonText(R.string.settings_find_my_gear_btn_stop);
        // Passing true gives the grey text and grey shape used for the Stop button while checking.
        setButtonActivate(true);

        mFitTestLeftImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.fit_test_text_normal_color));
        mFitTestRightImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.fit_test_text_normal_color));
        mFitTestDeviceLeftResultText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.fit_test_text_normal_color));
        mFitTestDeviceRightResultText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.fit_test_text_normal_color));
        state = State.CHECKING;
    }

    public void resultUI() {
        showWebLinkImage(false);
        showLinkText(true);
        showCheckProgress(false);
        showEarbudsImage(true);
        showButton(true);
        showResultText(true);
        setButtonText(R.string.retry);
        setButtonActivate(false);

        // updateResultUI runs after the generic layout, so a good fit on both sides can still hide
        // the button and the link.
        updateResultUI();
        state = State.RESULT;
    }

    public final void setButtonText(int textId) {
        mFitTestButton.setText(textId);
    }

    public final void setButtonActivate(boolean isActivate) {
        mFitTestButton.setTextColor(ContextCompat.getColor(getApplicationContext(),
                isActivate ? R.color.color_button_text_grey : R.color.color_button_text));
        mFitTestButtonLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(),
                isActivate ? R.drawable.button_shape_grey : R.drawable.button_shape));
    }

    public final void showEarbudsImage(boolean visible) {
        findViewById(R.id.text_fit_test_left).setVisibility(visible? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.text_fit_test_right).setVisibility(visible? View.VISIBLE : View.INVISIBLE);
        mFitTestLeftImage.setVisibility(visible? View.VISIBLE : View.INVISIBLE);
        mFitTestRightImage.setVisibility(visible? View.VISIBLE : View.INVISIBLE);
    }

    public final void showButton(boolean visible) {
        mFitTestButtonLayout.setVisibility(visible? View.VISIBLE : View.INVISIBLE);
    }

    public final void showWebLinkImage(boolean visible) {
        mFitTestWebLinkBackgroundImage.setVisibility(visible? View.VISIBLE : View.GONE);
        mFitTestWebLinkImage.setVisibility(visible? View.VISIBLE : View.GONE);
        Log.d(TAG, "Show Web Link Image : " + visible);
        // The web-link images become GONE when hidden, so the state text's top constraint moves
        // from the link background to the progress layout to keep it anchored.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mFitTestStateText.getLayoutParams();
        layoutParams.topToBottom = visible ? R.id.image_web_link_background : R.id.layout_fit_test_progress;
        mFitTestStateText.setLayoutParams(layoutParams);
    }

    public final void showLinkText(boolean visible) {
        // The help link shows only when the tutorial is unsupported and the caller asks for it, so
        // with the tutorial on it never appears.
        mFitTestLink.setVisibility((!isSupportedTutorial && visible) ? View.VISIBLE : View.GONE);
    }

    public final void showResultText(boolean visible) {
        mFitTestDeviceLeftResultText.setVisibility(visible? View.VISIBLE : View.INVISIBLE);
        mFitTestDeviceRightResultText.setVisibility(visible? View.VISIBLE : View.INVISIBLE);
    }

    public final void updateResultUI() {
        boolean isFitGoodLeft = Application.getCoreService().getEarBudsInfo().fitTestLeftResult == RESULT_GOOD;
        boolean isFitGoodRight = Application.getCoreService().getEarBudsInfo().fitTestRightResult == RESULT_GOOD;

        // Both good hides Retry and the link. A single good side picks the matching one-sided
        // message, and neither good picks the both-poor message.
        if (isFitGoodLeft && isFitGoodRight) {
            setStateText(R.string.you_have_got_a_good_fit);
            showButton(false);
            showLinkText(false);
        } else if (isFitGoodLeft) {
            setStateText(R.string.ear_adaptation_poor_fit_left_good_right_poor);
        } else if (isFitGoodRight) {
            setStateText(R.string.ear_adaptation_poor_fit_left_poor_right_good);
        } else {
            setStateText(R.string.ear_adaptation_poor_fit_left_poor_right_poor);
        }

        mFitTestLeftImage.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                isFitGoodLeft ? R.color.fit_test_text_normal_color : R.color.fit_test_text_loose_color));
        mFitTestRightImage.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                isFitGoodRight ? R.color.fit_test_text_normal_color : R.color.fit_test_text_loose_color));
        mFitTestDeviceLeftResultText.setTextColor(ContextCompat.getColor(getApplicationContext(),
                isFitGoodLeft ? R.color.fit_test_text_normal_color : R.color.fit_test_text_loose_color));
        mFitTestDeviceRightResultText.setTextColor(ContextCompat.getColor(getApplicationContext(),
                isFitGoodRight ? R.color.fit_test_text_normal_color : R.color.fit_test_text_loose_color));

        mFitTestDeviceLeftResultText.setText(isFitGoodLeft ? R.string.good_fit : R.string.poor_fit);
        mFitTestDeviceRightResultText.setText(isFitGoodRight ? R.string.good_fit : R.string.poor_fit);

        // Records each side's outcome as a status value of 1 for good and 0 otherwise.
        SamsungAnalyticsUtil.setStatusInt("SET0014", isFitGoodLeft? 1 : 0);
        SamsungAnalyticsUtil.setStatusInt("SET0015", isFitGoodRight? 1 : 0);

        updateVA();
    }

    public final void updateVA() {
        // Spoken labels are the result text prefixed with L or R, so they track whichever text was
        // set last.
        mVoiceAssistantLeftView.setContentDescription("L " + mFitTestDeviceLeftResultText.getText());
        mVoiceAssistantRightView.setContentDescription("R " + mFitTestDeviceRightResultText.getText());
    }

    public final void setStateText(int text) {
        mFitTestStateText.setText(text);
    }

    public final void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CHECK_THE_FIT_OF_EARBUDS_RESULT");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
        registerReceiver(mReceiver, filter);
    }

    public final void unregisterReceiver() {
        unregisterReceiver(mReceiver);
    }

    /**
     * Runs on the main thread, which the UI methods and the state field rely on.
     */
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() : " + intent.getAction());
            switch (intent.getAction()) {
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                    // In READY a status update refreshes the worn indicators; during CHECKING
                    // removing either earbud abandons the check through READY. The other states
                    // ignore it.
                    switch (state) {
                        case READY:
                            updateWearingUI();
                            break;
                        case CHECKING:
                            if (!isBothWearing()) {
                                updateState(State.READY);
                            }
                            break;
                    }
                    break;
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
                    // Finishing leads to onDestroy, which unregisters this receiver and stops any
                    // running check.
                    finish();
                    break;
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
                    // Only the phone call state is tested here, and only during CHECKING;
                    // returning to the top page clears the progress and sends the disable message.
                    if (Util.isCalling() && state == State.CHECKING) {
                        SingleSnackbar.show(FitTestActivity.this, R.string.cant_check_fit_during_call);
                        goToTopPage();
                    }
                    break;
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CHECK_THE_FIT_OF_EARBUDS_RESULT":
                    // Results outside CHECKING are ignored, e.g. one arriving after the user
                    // pressed Stop.
                    if (state != State.CHECKING) {
                        Log.d(TAG, "is not checking.. state : " + state);
                        break;
                    }
                    // While the animation runs, the result is only flagged; onAnimationEnd
                    // processes it so the bar always completes.
                    if (valueAnimator != null && valueAnimator.isRunning()) {
                        isReceivedResult = true;
                        break;
                    }
                    // After the animation, the result arrives during the 5-second wait, so the
                    // pending timeout is removed before processing.
                    timeOutHandler.removeCallbacksAndMessages(null);
                    runResultProcess();
                    break;
            }
        }
    };

    public final boolean isBothWearing() {
        // Unlike updateWearingUI, this does not check the connection state.
        return Application.getCoreService().getEarBudsInfo().wearingL
                && Application.getCoreService().getEarBudsInfo().wearingR;
    }

    public final void showFailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getApplicationContext().getString(R.string.cant_check_earbud_fit));
        builder.setMessage(getApplicationContext().getString(R.string.there_is_too_much_noise));
        // The dialog has no buttons and is shown over the top page that the caller switches to.
        builder.show();
    }

    public final void runResultProcess() {
        // Cleared first so a later check does not see this result as already received.
        isReceivedResult = false;
        // A failed check on either side (code 2) shows the noise dialog and returns to the top
        // page; otherwise the per-side fit is shown.
        if (Application.getCoreService().getEarBudsInfo().fitTestLeftResult == RESULT_FAIL
                || Application.getCoreService().getEarBudsInfo().fitTestRightResult == RESULT_FAIL) {
            showFailDialog();
            goToTopPage();
        } else {
            updateState(State.RESULT);
        }
        // The disable message is sent after either outcome, ending the check on the earbuds.
        sendFitTestSppMessage(false);
    }

}
