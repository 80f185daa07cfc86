/*
 * Switch that stays unclickable while disabled: setClickable grants clickability only if the
 * switch is enabled at the moment of the call.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class CustomSwitch extends SwitchCompat {
  public CustomSwitch(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setClickable(boolean clickable) {
    super.setClickable(clickable && isEnabled());
  }
}
