/*
 * Plays a list of Lottie raw resources in an endless loop, using its two LottieAnimationView
 * children in turn. When one view starts, the other is preloaded with the next resource; when it
 * ends, it is hidden and the other plays, so resource and view indices advance together. The list
 * comes either from comma-separated raw names in a styled attribute, resolved by reflection, or
 * from setAnimationList. A registered listener is told the index of each resource as it starts.
 */
package com.samsung.accessory.obsato.common.ui;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.accessory.pearlmgr.R;

import java.lang.reflect.Field;
import java.util.Arrays;

import braladex.android.util.Log;

public class LottieVIListView extends FrameLayout {
    public int[] mRawResList;      // Lottie res
    public String[] mRawNameList;  // Lottie res(name)
    public int mCurResIndex = 0;   // Lottie res index
    /**
     * Resource index held by the preloaded view, equal to (mCurResIndex + 1) modulo the list
     * length.
     */
    public int mNextResIndex = 0;
    public int mCurViewIndex = 0;  // Lottie View index
    public int mNextViewIndex = 0;

    public boolean mStopped = true;
    public LottieVIStartListener mLottieVIStartListener;

    public interface LottieVIStartListener {
        void onAnimationStart(int animIndex);
    }

    public LottieVIListView(Context context) {
        super(context);
        init(context, null);
    }

    public LottieVIListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public final void init(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LottieVIListView);
            try {
                Log.d("Pearl_LottieVIListView", "init() : " + typedArray.getString(1));
                final String rawNames = typedArray.getString(1);
                // Names are split on commas without trimming, so each one must match a raw field
                // name exactly.
                if(rawNames != null) {
                    mRawNameList = rawNames.split(",");
                }

                if(mRawNameList != null) {
                    mRawResList = new int[mRawNameList.length];
                    for(int i = 0; i < mRawNameList.length; i++) {
                        int resID = getResId(mRawNameList[i], R.raw.class);
                        Log.d("Pearl_LottieVIListView", "resID : " + resID);
                        // One unresolved name discards the whole list and leaves mRawResList null;
                        // later loads then throw, and the exception is caught.
                        if (resID == -1) {
                            Log.d("Pearl_LottieVIListView", "raw is null");
                            mRawResList = null;
                            break;
                        }
                        mRawResList[i] = resID;
                    }
                }

                // Attribute 0 defaults to true, which makes mStopped false, so the first resource
                // plays straight away.
                mStopped = !typedArray.getBoolean(0, true);

                Log.d("Pearl_LottieVIListView", "mRawFileList : " + Arrays.toString(mRawNameList));
            } finally {
                typedArray.recycle();
            }
        }

        // Both views always exist; indices 0 and 1 alternate as the current view and the next
        // view.
        addView(new LottieAnimationView(context));
        addView(new LottieAnimationView(context));

        final float duration_ratio = getAnimatorDurationScale(context);
        // With the system animator scale at 0, the chaining listener is not attached, so playback
        // never advances to the next resource and the start listener is never called.
        if (duration_ratio != 0f) {
            ((LottieAnimationView)getChildAt(0)).addAnimatorListener(onAnimationListener);
            ((LottieAnimationView)getChildAt(1)).addAnimatorListener(onAnimationListener);
        }

        if(!mStopped) {
            reset();
            playAnimation();
        }
    }

    public void setLottieAnimationStartListener(LottieVIStartListener lottieVIStartListener) {
        mLottieVIStartListener = lottieVIStartListener;
    }

    /**
     * Loads the current resource into the current view at its first frame and shows it without
     * playing.
     */
    public final void initAnimation() {
        try {
            ((LottieAnimationView)getChildAt(mCurViewIndex)).setAnimation(mRawResList[mCurResIndex]);
            ((LottieAnimationView)getChildAt(mCurViewIndex)).setProgress(0);    // to draw 1frame.
            getChildAt(mCurViewIndex).setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void preloadAnimation() {
        try {
            // Three resources cycle 0, 1, 2, 0 while the views alternate 0, 1, 0; an empty list
            // makes the modulo throw, and the exception is caught.
            mNextResIndex = (mCurResIndex + 1) % mRawResList.length;
            mNextViewIndex = (mCurViewIndex + 1) % 2;
            ((LottieAnimationView)getChildAt(mNextViewIndex)).setAnimation(mRawResList[mNextResIndex]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playAnimation() {
        try {
            getChildAt(mCurViewIndex).setVisibility(VISIBLE);
            ((LottieAnimationView)getChildAt(mCurViewIndex)).playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns to resource 0 in view 0; both views are hidden and cancelled first so no old frame
     * or playback remains; playback is not started.
     */
    public void reset() {
        Log.d("Pearl_LottieVIListView", "reset()");
        mCurResIndex = 0;
        mCurViewIndex = 0;
        clearView();
        cancelAnimation();
        initAnimation();
    }

    public final void clearView() {
        getChildAt(0).setVisibility(INVISIBLE);
        getChildAt(1).setVisibility(INVISIBLE);
    }

    public void cancelAnimation() {
        try {
            ((LottieAnimationView)getChildAt(0)).cancelAnimation();
            ((LottieAnimationView)getChildAt(1)).cancelAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The new list shows its first frame only; playAnimation must be called to run it.
     */
    public void setAnimationList(int[] rawResList) {
        mRawResList = rawResList;
        reset();
    }

    public final Animator.AnimatorListener onAnimationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            Log.d("Pearl_LottieVIListView", "mCurResIndex : " + mCurResIndex);
            if (mLottieVIStartListener != null) {
                mLottieVIStartListener.onAnimationStart(mCurResIndex);
            }
            // Preloading at start gives the next view the whole run to load before onAnimationEnd
            // switches to it.
            preloadAnimation();
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Hides the finished view and plays the preloaded one, which keeps the loop going.
            getChildAt(mCurViewIndex).setVisibility(INVISIBLE);
            mCurResIndex = mNextResIndex;
            mCurViewIndex = mNextViewIndex;
            playAnimation();
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    };

    public static int getResId(String resName, Class<?> resType) {
        try {
            final Field field = resType.getDeclaredField(resName);
            // The object argument is ignored for a static field; any lookup failure returns -1.
            return field.getInt(field);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static float getAnimatorDurationScale(Context context) {
        // Falls back to 1, normal speed, when the global setting is absent.
        return Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
    }

}
