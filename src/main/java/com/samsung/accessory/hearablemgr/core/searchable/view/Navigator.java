/*
 * Builds and launches intents for search results. Fragment screens open inside
 * TipsAndUserManualActivity, which gets the target class name in the "class" extra, while
 * activities open directly with the same extra. Every intent suppresses the transition animation,
 * and an optional IntentHandler adds the caller's extras after the built-in ones, so it can
 * overwrite them.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.obsato.module.tipsmanual.TipsAndUserManualActivity;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;

import braladex.android.util.Log;


public abstract class Navigator {

  /**
   * The context is cast to Activity, so any other Context throws ClassCastException; the result
   * comes back to that activity under request code 77.
   */
  public static void startSearchActivity(Context context) {
    ((Activity)context).startActivityForResult(new Intent(context, SearchResultActivity.class), 77);
  }


  public static void startSearchFragment(Context context, Class cls, IntentHandler intentHandler, boolean z) {
    // This one class name takes the direct-activity path and always gets the new-task flag; every
    // other class goes through the host activity with the caller's flag choice.
    if (cls.getName().equals("com.samsung.accessory.obsato.module.tipsmanual.TipsListActivity")) {
      context.startActivity(getActivityIntent(context, cls, intentHandler, true));
    }
    else {
      context.startActivity(getFragmentIntentHandler(context, cls, intentHandler, z));
    }
  }

  public static Intent getFragmentIntentHandler(Context context, Class cls, IntentHandler intentHandler, boolean z) {
    Intent intent = new Intent(context, TipsAndUserManualActivity.class);
    intent.putExtra("class", cls.getName());
    SearchLog.d("Pearl_Navigator",  "fragmentClass.getName() : " + cls.getName());
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    if (z) {
      intent.addFlags(268435456);
    }
    if (intentHandler != null) {
      intentHandler.addDataToIntent(intent);
    }
    return intent;
  }

  public static void startSearchActivity(Context context, Class cls, IntentHandler intentHandler) {
    context.startActivity(getActivityIntent(context, cls, intentHandler, true));
  }

  /**
   * When z is true the intent gets FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity
   * is started from a non-Activity context.
   */
  public static Intent getActivityIntent(Context context, Class cls, IntentHandler intentHandler, boolean z) {
    Log.d("Pearl_Navigator",  "getSecondLvlIntent");
    Intent intent = new Intent(context, cls);
    intent.putExtra("class", cls.getName());
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    if (z) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    if (intentHandler != null) {
      intentHandler.addDataToIntent(intent);
    }
    return intent;
  }

  /**
   * Marks the launch as coming from search and passes the clicked item id in the extras; the
   * new-task flag is always set here.
   */
  public static void startSearchActivityWithClickID(Context context, Class cls, String str) {
    Intent intent = new Intent(context, cls);
    Bundle bundle = new Bundle();
    bundle.putBoolean("launch_type_search", true);
    bundle.putString("click_id", str);
    intent.putExtras(bundle);
    intent.putExtra("class", cls.getName());
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public interface IntentHandler {
    void addDataToIntent(Intent intent);
  }

}
