/*
 * Fills ChangePasswordFragment's four view fields when constructed with the fragment and its root
 * view, and clears them in unbind. findRequiredViewAsType looks up each id under source and casts
 * it to InputView or HatchTankButton; it fails with the quoted field name if a view is missing or
 * has another type. The target reference is held until unbind, which nulls it first, so a second
 * unbind throws IllegalStateException instead of clearing twice.
 */
package io.telvolin.android.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telvolin.android.R;
import io.telvolin.android.widget.HatchTankButton;
import io.telvolin.android.widget.InputView;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  @UiThread
  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
    this.target = target;

    target.mCurrentPassword = Utils.findRequiredViewAsType(source, R.id.ivCurrentPassword, "field 'mCurrentPassword'", InputView.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.ivNewPassword, "field 'mNewPassword'", InputView.class);
    target.mConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.ivConfirmNewPassword, "field 'mConfirmNewPassword'", InputView.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'mSubmitButton'", HatchTankButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentPassword = null;
    target.mNewPassword = null;
    target.mConfirmNewPassword = null;
    target.mSubmitButton = null;
  }
}
