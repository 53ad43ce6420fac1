/*
 * Assigns HatchTankButton's root layout, icon and text views from the source view. It also loads
 * the button's four text colors and five backgrounds from resources. setButtonType and
 * setIsAvailable choose from these colors and backgrounds.
 */
package io.telvolin.android.widget;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telvolin.android.R;

/**
 * Instantiated binding class for {@link HatchTankButton}
 */
public class HatchTankButton_ViewBinding implements Unbinder {

  private HatchTankButton target;

  @UiThread public HatchTankButton_ViewBinding(HatchTankButton target) {
    this(target, target);
  }

  @UiThread public HatchTankButton_ViewBinding(HatchTankButton target, View source) {
    this.target = target;

    target.mRootView =
        Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", LinearLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIcon'", ImageView.class);
    // Each lookup fails when the layout lacks a view with that id, since all three views are
    // required.
    target.mText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mText'", TextView.class);

    // Colors and drawables are resolved with the source view's context, so they follow that
    // context's theme and configuration.
    Context context = source.getContext();
    target.mTextColorPrimary = ContextCompat.getColor(context, R.color.textColorTankButtonPrimary);
    target.mTextColorSecondary =
        ContextCompat.getColor(context, R.color.textColorTankButtonSecondary);
    target.mTextColorMediaPicker =
        ContextCompat.getColor(context, R.color.textColorTankButtonMediaPicker);
    target.mTextColorDisabled =
        ContextCompat.getColor(context, R.color.textColorTankButtonDisabled);

    target.mPrimaryDrawable =
        ContextCompat.getDrawable(context, R.drawable.bg_hatchtank_button_primary);
    target.mSecondaryDrawable =
        ContextCompat.getDrawable(context, R.drawable.bg_hatchtank_button_secondary);
    target.mMediaPickerDrawable =
        ContextCompat.getDrawable(context, R.drawable.bg_hatchtank_button_mediapicker);
    target.mResetDrawable = ContextCompat.getDrawable(context, R.drawable.bg_hatchtank_button_reset);
    target.mDisabledDrawable =
        ContextCompat.getDrawable(context, R.drawable.bg_hatchtank_button_disabled);
  }

  /**
   * Only the three view fields are cleared; the loaded colors and drawables stay on the button. A
   * second call throws.
   */
  @CallSuper @Override public void unbind() {
    HatchTankButton target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRootView = null;
    target.mIcon = null;
    target.mText = null;
  }
}
